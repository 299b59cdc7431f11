/*
 * Fills the onboardingModePresenter field of a LinkOnboardingModeActivity from a presenter
 * provider, mirroring the link activity injector.
 */
package com.solrerio;

import com.portfolio.platform.activity.link.LinkOnboardingModeActivity;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class LinkOnboardingModeActivityMembersInjector implements MembersInjector<LinkOnboardingModeActivity> {
    private final Provider<LinkOnboardingModePresenter> presenterProvider;

    public LinkOnboardingModeActivityMembersInjector(Provider<LinkOnboardingModePresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LinkOnboardingModeActivity> create(Provider<LinkOnboardingModePresenter> presenterProvider) {
        return new LinkOnboardingModeActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(LinkOnboardingModeActivity instance) {
        // Null instances are rejected with a NullPointerException instead of being ignored.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection asks the provider again rather than reusing a presenter from an earlier
        // injection.
        instance.onboardingModePresenter = this.presenterProvider.get();
    }
}
