/*
 * Looks up the submit, left and right buttons and the view pager in the inflated layout and
 * assigns them to the fragment's fields. unbind sets all four fields to null and drops the target,
 * so a later unbind throws IllegalStateException.
 */
package com.portfolio.platform.fragment.linkslim;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.skagen.connected.R;

public class LinkSlimOnboardingViewpagerFragment_ViewBinding<T extends LinkSlimOnboardingViewpagerFragment>
        implements
        Unbinder {
    protected T target;

    public LinkSlimOnboardingViewpagerFragment_ViewBinding(T target, View source) {
        this.target = target;

        // The three buttons are fetched as plain Views without a type check, while only the pager
        // is checked against ViewPager.
        target.btnStartPairing = Utils.findRequiredView(source, R.id.bt_submit, "field 'btnStartPairing'");
        target.btnClose = Utils.findRequiredView(source, R.id.bt_left, "field 'btnClose'");
        target.btnSkip = Utils.findRequiredView(source, R.id.bt_right, "field 'btnSkip'");
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The null target marks bindings that were already cleared, so each binding object can be
        // unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnStartPairing = null;
        target.btnClose = null;
        target.btnSkip = null;
        target.viewPager = null;

        this.target = null;
    }
}
