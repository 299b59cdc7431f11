/*
 * Declares the single injection entry point for a LinkOnboardingModeActivity.
 */
package com.solrerio;

import com.portfolio.platform.activity.link.LinkOnboardingModeActivity;

public interface LinkOnboardingModeActivityInjector {
    void inject(LinkOnboardingModeActivity linkOnboardingModeActivity);
}
