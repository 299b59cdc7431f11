/*
 * ButterKnife binding that fills AppNotificationRemindActivity's btnOk from a view and clears it
 * again on unbind.
 */
package com.portfolio.platform.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.skagen.connected.R;

public class AppNotificationRemindActivity_ViewBinding<T extends AppNotificationRemindActivity> implements Unbinder {
    protected T target;

    public AppNotificationRemindActivity_ViewBinding(T target, View source) {
        this.target = target;
        // Throws if the view has no btn_ok child or that child is not a Button.
        target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one clears target below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.btnOk = null;
        this.target = null;
    }
}
