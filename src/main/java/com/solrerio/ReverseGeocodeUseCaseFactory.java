package com.solrerio;

import com.portfolio.platform.PortfolioApp;

import dagger.internal.MembersInjectors;

/**
 * Factory for ReverseGeocodeUseCase that passes in the application context and then runs member
 * injection.
 */
public final class ReverseGeocodeUseCaseFactory implements dnr<ReverseGeocodeUseCase> {
    private final dnp<ReverseGeocodeUseCase> membersInjector;

    private final drs<PortfolioApp> contextProvider;

    public ReverseGeocodeUseCaseFactory(
            dnp<ReverseGeocodeUseCase> membersInjector,
            drs<PortfolioApp> contextProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public ReverseGeocodeUseCase get() {
        // A new use case is created on every call. None is cached.
        return MembersInjectors.a(
                membersInjector, new ReverseGeocodeUseCase(contextProvider.get()));
    }

    public static dnr<ReverseGeocodeUseCase> create(
            dnp<ReverseGeocodeUseCase> membersInjector,
            drs<PortfolioApp> contextProvider) {
        return new ReverseGeocodeUseCaseFactory(membersInjector, contextProvider);
    }
}
