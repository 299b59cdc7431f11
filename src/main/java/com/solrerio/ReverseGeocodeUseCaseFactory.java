/*
 * Builds a fresh ReverseGeocodeUseCase on every get(), using the PortfolioApp fetched from the
 * provider at that moment. The instance is returned after the members injector has run on it.
 */
package com.solrerio;

import com.portfolio.platform.PortfolioApp;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ReverseGeocodeUseCaseFactory implements Factory<ReverseGeocodeUseCase> {
    private final MembersInjector<ReverseGeocodeUseCase> membersInjector;

    private final Provider<PortfolioApp> contextProvider;

    public ReverseGeocodeUseCaseFactory(
            MembersInjector<ReverseGeocodeUseCase> membersInjector,
            Provider<PortfolioApp> contextProvider) {
        // These are checked only when assertions are enabled. Without them, a null provider
        // surfaces later as an exception in get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public ReverseGeocodeUseCase get() {
        // injectMembers returns the same use case it was given, after the injector has processed
        // it.
        return MembersInjectors.injectMembers(
                membersInjector, new ReverseGeocodeUseCase(contextProvider.get()));
    }

    public static Factory<ReverseGeocodeUseCase> create(
            MembersInjector<ReverseGeocodeUseCase> membersInjector,
            Provider<PortfolioApp> contextProvider) {
        return new ReverseGeocodeUseCaseFactory(membersInjector, contextProvider);
    }
}
