/*
 * Shows the onboarding screen for one link mode of a device. onCreate() reads the serial and
 * LinkMode from the intent and reuses or creates a LinkOnboardingModeFragment in the content
 * container. It then injects onboardingModePresenter with a module built from that fragment,
 * serial and mode.
 */
package com.portfolio.platform.activity.link;

import android.os.Bundle;

import com.solrerio.BaseActivity;
import com.solrerio.LinkOnboardingModePresenter;
import com.solrerio.LinkOnboardingModule;
import com.evlaria.frameworks.buttonservice.model.LinkMode;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.ui.link.LinkOnboardingModeFragment;
import com.skagen.connected.R;

public class LinkOnboardingModeActivity extends BaseActivity {

    public LinkOnboardingModePresenter onboardingModePresenter;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.base_activity);
        // The empty serial and RING_PHONE defaults apply only when there is no intent; when there
        // is an intent, a missing extra gives null instead.
        String serial = "";
        LinkMode linkMode = LinkMode.RING_PHONE;
        if (getIntent() != null) {
            serial = getIntent().getStringExtra("SERIAL");
            linkMode = (LinkMode) getIntent().getSerializableExtra("LINK_MODE");
        }
        // The null check keeps a restored fragment rather than adding a second one.
        LinkOnboardingModeFragment linkOnboardingModeFragment = (LinkOnboardingModeFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (linkOnboardingModeFragment == null) {
            linkOnboardingModeFragment = LinkOnboardingModeFragment.newInstance(serial, linkMode);
            addFragment(linkOnboardingModeFragment, R.id.content);
        }
        // Injects the presenter for this screen
        PortfolioApp.getInstance().getApplicationComponent().plus(new LinkOnboardingModule(linkOnboardingModeFragment, serial, linkMode)).inject(this);
    }
}
