/*
 * Binds the viewpager view to viewPager as a VerticalViewPager. unbind clears it along with the
 * held target, so a repeated unbind throws IllegalStateException.
 */
package com.portfolio.platform.fragment.goal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.portfolio.platform.view.VerticalViewPager;
import com.skagen.connected.R;

public class PastGoalViewpagerFragment_ViewBinding<T extends PastGoalViewpagerFragment> implements Unbinder {
    protected T target;

    public PastGoalViewpagerFragment_ViewBinding(T target, View source) {
        this.target = target;

        // This throws if the id is absent or its view has another type, and the message names
        // viewPager.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", VerticalViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.viewPager = null;

        this.target = null;
    }
}
