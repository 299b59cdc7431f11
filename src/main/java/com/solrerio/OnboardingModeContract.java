/*
 * Pairs the onboarding presenter, whose one extra action stores a do-not-show-again choice, with
 * its view.
 */
package com.solrerio;

public interface OnboardingModeContract {

    public interface OnboardingModePresenterContract extends BasePresenter {
        void setDoNotShowAgain(boolean isDoNotShowAgain);
    }

    public interface OnboardingModeViewContract extends BaseView<OnboardingModePresenterContract> {
    }
}
