/*
 * Member injection for the onboarding presenter that only calls attachView, linking the presenter
 * back into its view.
 */
package com.solrerio;

import dagger.MembersInjector;

public final class LinkOnboardingPresenterMembersInjector implements MembersInjector<LinkOnboardingModePresenter> {
    @Override
    public void injectMembers(LinkOnboardingModePresenter instance) {
        // A null presenter fails fast rather than being skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.attachView();
    }

    public static MembersInjector<LinkOnboardingModePresenter> create() {
        return new LinkOnboardingPresenterMembersInjector();
    }
}
