/*
 * Connects SettingProfileFragment to its inflated layout. The constructor, run by
 * ButterKnife.bind, looks up each view by ID, stores it in the fragment's fields and installs
 * listeners that call the fragment's handler methods. unbind undoes all of this. Every view that
 * received a listener is also kept in a private field here, because unbind must detach listeners
 * even from views the fragment holds no field for. The object is single-use: after unbind the
 * target is null, and a second unbind throws.
 */
package com.portfolio.platform.ui.setting.profile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.portfolio.platform.view.FlexibleEditText;
import com.skagen.connected.R;

/**
 * Typing the target as T lets the same binding serve subclasses of the fragment, since every write
 * goes through the inherited fields.
 */
public class SettingProfileFragment_ViewBinding<T extends SettingProfileFragment> implements Unbinder {
    /**
     * Becomes null in unbind and serves as the "already unbound" marker.
     */
    protected T target;
    /**
     * These view fields exist only so unbind can detach the listeners set on them.
     */
    private View viewFirstName;
    private View viewLastName;
    private View viewMale;
    private View viewFemale;
    private View viewOther;
    private View viewLeftButton;
    private View viewChangePassword;
    private View viewProfilePic;
    private View viewHeight;
    private View viewWeight;
    private View viewDeleteAccount;

    public SettingProfileFragment_ViewBinding(final T t, View view) {
        this.target = t;
        // The required-view lookups throw IllegalStateException, citing the description string,
        // when an ID is missing from the layout; castView also checks the type. A layout that
        // drops or retypes one of these views fails at bind time.
        t.mProfilePicIv = Utils.findRequiredViewAsType(view, R.id.iv_profile_pic, "field 'mProfilePicIv'", ImageView.class);
        View firstName = Utils.findRequiredView(view, R.id.et_first_name, "field 'mFirstNameEt' and method 'onFirstNameFocusChange'");
        t.mFirstNameEt = Utils.castView(firstName, R.id.et_first_name, "field 'mFirstNameEt'", FlexibleEditText.class);
        this.viewFirstName = firstName;
        // The focus listener fires on both gaining and losing focus; the fragment's handler acts
        // only on loss.
        firstName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean z) {
                t.onFirstNameFocusChange(z);
            }
        });
        View lastName = Utils.findRequiredView(view, R.id.et_last_name, "field 'mLastNameEt' and method 'onLastNameFocusChange'");
        t.mLastNameEt = Utils.castView(lastName, R.id.et_last_name, "field 'mLastNameEt'", EditText.class);
        this.viewLastName = lastName;
        lastName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean z) {
                t.onLastNameFocusChange(z);
            }
        });
        t.mEmailTv = Utils.findRequiredViewAsType(view, R.id.tv_email, "field 'mEmailTv'", TextView.class);
        t.mHeightTv = Utils.findRequiredViewAsType(view, R.id.tv_height, "field 'mHeightTv'", TextView.class);
        t.mWeightTv = Utils.findRequiredViewAsType(view, R.id.tv_weight, "field 'mWeightTv'", TextView.class);
        t.mBirthdayTv = Utils.findRequiredViewAsType(view, R.id.tv_birthday, "field 'mBirthdayTv'", TextView.class);
        t.mErrorInfoTv = Utils.findRequiredViewAsType(view, R.id.tv_birthday_error, "field 'mErrorInfoTv'", TextView.class);
        View male = Utils.findRequiredView(view, R.id.bt_male, "field 'mMaleBtn' and method 'onMaleButtonClick'");
        t.mMaleBtn = Utils.castView(male, R.id.bt_male, "field 'mMaleBtn'", Button.class);
        this.viewMale = male;
        // ButterKnife's DebouncingOnClickListener ignores a click that comes while an earlier
        // debounced click is still pending on the main thread, so a double tap does not run the
        // handler twice.
        male.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onMaleButtonClick();
            }
        });
        View female = Utils.findRequiredView(view, R.id.bt_female, "field 'mFemaleBtn' and method 'onFemaleButtonClick'");
        t.mFemaleBtn = Utils.castView(female, R.id.bt_female, "field 'mFemaleBtn'", Button.class);
        this.viewFemale = female;
        female.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onFemaleButtonClick();
            }
        });
        View other = Utils.findRequiredView(view, R.id.bt_other, "field 'mOtherBtn' and method 'onOtherButtonClick'");
        t.mOtherBtn = Utils.castView(other, R.id.bt_other, "field 'mOtherBtn'", Button.class);
        this.viewOther = other;
        other.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onOtherButtonClick();
            }
        });
        t.mEmailRl = Utils.findRequiredViewAsType(view, R.id.rl_email, "field 'mEmailRl'", RelativeLayout.class);
        t.mTitleTv = Utils.findRequiredViewAsType(view, com.skagen.connected.R.id.title, "field 'mTitleTv'", TextView.class);
        View leftButton = Utils.findRequiredView(view, R.id.left_button, "field 'mLeftBtn' and method 'onClickBackButton'");
        t.mLeftBtn = Utils.castView(leftButton, R.id.left_button, "field 'mLeftBtn'", ImageView.class);
        this.viewLeftButton = leftButton;
        leftButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onClickBackButton();
            }
        });
        View changePassword = Utils.findRequiredView(view, R.id.rl_change_password, "field 'rlChangePassword' and method 'onChangePasswordLayoutClick'");
        t.rlChangePassword = Utils.castView(changePassword, R.id.rl_change_password, "field 'rlChangePassword'", RelativeLayout.class);
        this.viewChangePassword = changePassword;
        changePassword.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onChangePasswordLayoutClick();
            }
        });
        // rl_profile_pic, rl_height, rl_weight and tv_delete_account are bound only to methods,
        // with no fragment field, so the fields here are the only references unbind can use.
        View profilePic = Utils.findRequiredView(view, R.id.rl_profile_pic, "method 'onProfilePictureClick'");
        this.viewProfilePic = profilePic;
        profilePic.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onProfilePictureClick();
            }
        });
        View height = Utils.findRequiredView(view, R.id.rl_height, "method 'onChangeHeightClick'");
        this.viewHeight = height;
        height.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onChangeHeightClick();
            }
        });
        View weight = Utils.findRequiredView(view, R.id.rl_weight, "method 'onChangeWeightClick'");
        this.viewWeight = weight;
        weight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onChangeWeightClick();
            }
        });
        View deleteAccount = Utils.findRequiredView(view, R.id.tv_delete_account, "method 'onDeleteAccountClick'");
        this.viewDeleteAccount = deleteAccount;
        deleteAccount.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onDeleteAccountClick();
            }
        });
    }

    @Override
    public void unbind() {
        T t = this.target;
        // A null target means unbind already ran, so a second call throws instead of dereferencing
        // the cleared view fields below.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the fragment's fields drops its references to the view tree; any later use of
        // them in the fragment gets null.
        t.mProfilePicIv = null;
        t.mFirstNameEt = null;
        t.mLastNameEt = null;
        t.mEmailTv = null;
        t.mHeightTv = null;
        t.mWeightTv = null;
        t.mBirthdayTv = null;
        t.mErrorInfoTv = null;
        t.mMaleBtn = null;
        t.mFemaleBtn = null;
        t.mOtherBtn = null;
        t.mEmailRl = null;
        t.mTitleTv = null;
        t.mLeftBtn = null;
        t.rlChangePassword = null;
        // Removing each listener also drops the anonymous listener's captured reference to the
        // fragment t.
        this.viewFirstName.setOnFocusChangeListener(null);
        this.viewFirstName = null;
        this.viewLastName.setOnFocusChangeListener(null);
        this.viewLastName = null;
        this.viewMale.setOnClickListener(null);
        this.viewMale = null;
        this.viewFemale.setOnClickListener(null);
        this.viewFemale = null;
        this.viewOther.setOnClickListener(null);
        this.viewOther = null;
        this.viewLeftButton.setOnClickListener(null);
        this.viewLeftButton = null;
        this.viewChangePassword.setOnClickListener(null);
        this.viewChangePassword = null;
        this.viewProfilePic.setOnClickListener(null);
        this.viewProfilePic = null;
        this.viewHeight.setOnClickListener(null);
        this.viewHeight = null;
        this.viewWeight.setOnClickListener(null);
        this.viewWeight = null;
        this.viewDeleteAccount.setOnClickListener(null);
        this.viewDeleteAccount = null;
        // Cleared last so that the null check at the top catches any later call.
        this.target = null;
    }
}
