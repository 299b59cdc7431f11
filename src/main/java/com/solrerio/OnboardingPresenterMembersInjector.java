/*
 * Finishes an OnboardingPresenter after construction by calling bindView, which hands the
 * presenter to its view; a null presenter throws NullPointerException.
 */
package com.solrerio;

import dagger.MembersInjector;

public final class OnboardingPresenterMembersInjector implements MembersInjector<OnboardingPresenter> {
    @Override
    public void injectMembers(OnboardingPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.bindView();
    }

    public static MembersInjector<OnboardingPresenter> create() {
        return new OnboardingPresenterMembersInjector();
    }
}
