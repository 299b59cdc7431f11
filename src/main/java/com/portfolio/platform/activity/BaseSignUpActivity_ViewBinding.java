/*
 * Copies the sign-up layout's views onto the package-visible fields of a BaseSignUpActivity
 * subclass. The constructor looks each one up by id in the given root view and casts it, and
 * unbind() nulls the same fields and the kept target. The constructor needs the activity's layout
 * to already be in source, and unbind() may follow it just once, because a second call throws.
 */
package com.portfolio.platform.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.skagen.connected.R;

/**
 * Binds the sign-up form's views onto BaseSignUpActivity's fields and clears them in unbind(). A
 * binding can only be unbound once.
 */
public class BaseSignUpActivity_ViewBinding<T extends BaseSignUpActivity> implements Unbinder {
    /**
     * The activity whose fields were filled; it is null once unbind() has run, which is how a
     * repeated unbind is detected.
     */
    protected T target;

    /**
     * Each lookup uses Butter Knife's findRequiredViewAsType, which fails with the quoted field
     * description when the id is missing from source or the view is of another class, so all
     * seventeen ids must exist in the inflated layout.
     */
    public BaseSignUpActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_sign_up, "field 'scrollView'", ScrollView.class);
        target.etFisrtName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'etFisrtName'", EditText.class);
        target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'etLastName'", EditText.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etBirthDay = Utils.findRequiredViewAsType(source, R.id.et_birthday, "field 'etBirthDay'", EditText.class);
        target.tvFirstnameError = Utils.findRequiredViewAsType(source, R.id.tv_first_name_error, "field 'tvFirstnameError'", TextView.class);
        target.tvLastnameError = Utils.findRequiredViewAsType(source, R.id.tv_last_name_error, "field 'tvLastnameError'", TextView.class);
        target.tvEmailError = Utils.findRequiredViewAsType(source, R.id.tv_email_error, "field 'tvEmailError'", TextView.class);
        target.tvPasswordError = Utils.findRequiredViewAsType(source, R.id.tv_password_error, "field 'tvPasswordError'", TextView.class);
        target.tvBirthDayError = Utils.findRequiredViewAsType(source, R.id.tv_birthday_error, "field 'tvBirthDayError'", TextView.class);
        target.genderMale = Utils.findRequiredViewAsType(source, R.id.bt_sign_up_male, "field 'genderMale'", Button.class);
        target.genderFemale = Utils.findRequiredViewAsType(source, R.id.bt_sign_up_female, "field 'genderFemale'", Button.class);
        target.genderOther = Utils.findRequiredViewAsType(source, R.id.bt_sign_up_other, "field 'genderOther'", Button.class);
        target.createAccount = Utils.findRequiredViewAsType(source, R.id.bt_create_account, "field 'createAccount'", Button.class);
        target.cbPolily = Utils.findRequiredViewAsType(source, R.id.cb_policy, "field 'cbPolily'", CheckBox.class);
        target.cbDataSync = Utils.findRequiredViewAsType(source, R.id.cb_data_sync, "field 'cbDataSync'", CheckBox.class);
    }

    @Override
    public void unbind() {
        // Read into a local first so the null check and the clearing work on the same reference.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the fields drops the activity's references into the view tree, so no view is
        // reached through the activity after unbinding.
        target.scrollView = null;
        target.etFisrtName = null;
        target.etLastName = null;
        target.etEmail = null;
        target.etPassword = null;
        target.etBirthDay = null;
        target.tvFirstnameError = null;
        target.tvLastnameError = null;
        target.tvEmailError = null;
        target.tvPasswordError = null;
        target.tvBirthDayError = null;
        target.genderMale = null;
        target.genderFemale = null;
        target.genderOther = null;
        target.createAccount = null;
        target.cbPolily = null;
        target.cbDataSync = null;
        // Nulling target last marks the binding as spent, and the next unbind() call fails the
        // check above.
        this.target = null;
    }
}
