/*
 * Binds the required view with id btn_ok from a source view into the target's btnOk field as a
 * Button, and nulls that field again on unbind.
 */
package com.portfolio.platform.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.skagen.connected.R;

public class ContactEmailRemindActivity_ViewBinding<T extends AppNotificationRemindActivity> implements Unbinder {
    protected T target;

    public ContactEmailRemindActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding can be unbound
        // exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.btnOk = null;
        this.target = null;
    }
}
