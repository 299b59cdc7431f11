/*
 * Dagger factory that builds a new OnboardingPresenter on each get() from the view the provider
 * returns, then runs the members injector on it. With OnboardingPresenterMembersInjector, that
 * step calls bindView, so the presenter is attached to its view before it is returned.
 */
package com.solrerio;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class OnboardingPresenterFactory implements Factory<OnboardingPresenter> {
    private final MembersInjector<OnboardingPresenter> membersInjector;

    private final Provider<OnboardingContract.OnboardingView> viewProvider;

    public OnboardingPresenterFactory(
            MembersInjector<OnboardingPresenter> membersInjector,
            Provider<OnboardingContract.OnboardingView> viewProvider) {
        // Checked only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public OnboardingPresenter get() {
        return MembersInjectors.injectMembers(
                membersInjector, new OnboardingPresenter(viewProvider.get()));
    }

    public static Factory<OnboardingPresenter> create(
            MembersInjector<OnboardingPresenter> membersInjector,
            Provider<OnboardingContract.OnboardingView> viewProvider) {
        return new OnboardingPresenterFactory(membersInjector, viewProvider);
    }
}
