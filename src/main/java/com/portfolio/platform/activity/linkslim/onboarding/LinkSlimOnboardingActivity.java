/*
 * Shows the onboarding pager for the slim link flow. onCreate() adds a
 * LinkSlimOnboardingViewpagerFragment unless the fragment manager already has one in the content
 * container. It then injects the presenter through an OnboardingViewModule built from that
 * fragment, and onResume() sets this screen's status bar colour.
 */
package com.portfolio.platform.activity.linkslim.onboarding;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.solrerio.BaseActivity;
import com.solrerio.OnboardingPresenter;
import com.solrerio.OnboardingViewModule;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.fragment.linkslim.LinkSlimOnboardingViewpagerFragment;
import com.skagen.connected.R;

public class LinkSlimOnboardingActivity extends BaseActivity {
    /**
     * Set only by the inject call in onCreate().
     */
    public OnboardingPresenter presenter;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.base_activity);
        // After recreation the fragment manager restores the earlier fragment, so this null check
        // keeps a second pager from being added.
        LinkSlimOnboardingViewpagerFragment linkSlimOnboardingViewpagerFragment = (LinkSlimOnboardingViewpagerFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (linkSlimOnboardingViewpagerFragment == null) {
            linkSlimOnboardingViewpagerFragment = LinkSlimOnboardingViewpagerFragment.newInstance();
            addFragment(linkSlimOnboardingViewpagerFragment, LinkSlimOnboardingViewpagerFragment.TAG);
        }
        PortfolioApp.getInstance().getApplicationComponent().plus(new OnboardingViewModule(linkSlimOnboardingViewpagerFragment)).inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStatusBarColor(ContextCompat.getColor(this, R.color.status_color_activity_linkslim_onboarding));
    }
}
