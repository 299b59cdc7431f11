/*
 * Extends the base binding: the base constructor binds the countdown button first, then this one
 * binds rlWrapper1 as a RelativeLayout and rlWrapper2 as a LinearLayout.
 */
package com.portfolio.platform.activity.countdown;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.skagen.connected.R;
import butterknife.internal.Utils;

public class CountDownActivity_ViewBinding<T extends CountDownActivity> extends BaseCountDownActivity_ViewBinding<T> {

    public CountDownActivity_ViewBinding(T target, View view) {
        super(target, view);
        target.rlWrapper1 = Utils.findRequiredViewAsType(view, R.id.rl_wrapper_1, "field 'rlWrapper1'", RelativeLayout.class);
        target.rlWrapper2 = Utils.findRequiredViewAsType(view, R.id.rl_wrapper_2, "field 'rlWrapper2'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // target is copied before super.unbind nulls this.target, so the subclass fields can still
        // be cleared afterwards.
        T target = this.target;
        super.unbind();
        target.rlWrapper1 = null;
        target.rlWrapper2 = null;
    }

}
