package com.solrerio;

import com.portfolio.platform.PortfolioApp;

import dagger.internal.MembersInjectors;

/**
 * Factory for WeatherUseCase that passes in the application context and then runs member
 * injection.
 */
public final class WeatherUseCaseFactory implements dnr<WeatherUseCase> {
    private final dnp<WeatherUseCase> membersInjector;

    private final drs<PortfolioApp> contextProvider;

    public WeatherUseCaseFactory(
            dnp<WeatherUseCase> membersInjector,
            drs<PortfolioApp> contextProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public WeatherUseCase get() {
        // A new use case is created on every call. None is cached.
        return MembersInjectors.a(membersInjector, new WeatherUseCase(contextProvider.get()));
    }

    public static dnr<WeatherUseCase> create(
            dnp<WeatherUseCase> membersInjector,
            drs<PortfolioApp> contextProvider) {
        return new WeatherUseCaseFactory(membersInjector, contextProvider);
    }
}
