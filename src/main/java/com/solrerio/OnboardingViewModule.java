/*
 * Holds the onboarding view passed in and returns it unchanged; null is not checked here.
 */
package com.solrerio;

public class OnboardingViewModule {

    private final OnboardingContract.OnboardingView view;

    public OnboardingViewModule(OnboardingContract.OnboardingView view) {
        this.view = view;
    }

    OnboardingContract.OnboardingView getView() {
        return this.view;
    }
}
