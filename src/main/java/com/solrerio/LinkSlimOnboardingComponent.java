/*
 * Declares the injection entry point for LinkSlimOnboardingActivity.
 */
package com.solrerio;

import com.portfolio.platform.activity.linkslim.onboarding.LinkSlimOnboardingActivity;

public interface LinkSlimOnboardingComponent {
    void inject(LinkSlimOnboardingActivity onboardingActivity);
}
