/*
 * Binds BaseCountDownActivity's countdown button: the constructor looks up the required
 * R.id.btn_countdown view as an ImageView, and unbind sets it back to null.
 */
package com.portfolio.platform.activity.countdown;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.skagen.connected.R;

public class BaseCountDownActivity_ViewBinding<T extends BaseCountDownActivity> implements Unbinder {

    protected T target;

    public BaseCountDownActivity_ViewBinding(T target, View view) {
        this.target = target;
        target.btnCountdown = Utils.findRequiredViewAsType(view, R.id.btn_countdown, "field 'btnCountdown'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first one cleared target.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        target.btnCountdown = null;

        this.target = null;
    }
}
