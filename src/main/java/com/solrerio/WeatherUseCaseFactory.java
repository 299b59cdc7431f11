/*
 * Supplies WeatherUseCase instances. Every get() reads the PortfolioApp from its provider,
 * constructs a new use case and runs the members injector on it before returning it.
 */
package com.solrerio;

import com.portfolio.platform.PortfolioApp;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class WeatherUseCaseFactory implements Factory<WeatherUseCase> {
    private final MembersInjector<WeatherUseCase> membersInjector;

    private final Provider<PortfolioApp> contextProvider;

    public WeatherUseCaseFactory(
            MembersInjector<WeatherUseCase> membersInjector,
            Provider<PortfolioApp> contextProvider) {
        // These null checks apply only when the JVM has assertions enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public WeatherUseCase get() {
        return MembersInjectors.injectMembers(membersInjector, new WeatherUseCase(contextProvider.get()));
    }

    /**
     * A static shortcut that takes the same two arguments as the constructor.
     */
    public static Factory<WeatherUseCase> create(
            MembersInjector<WeatherUseCase> membersInjector,
            Provider<PortfolioApp> contextProvider) {
        return new WeatherUseCaseFactory(membersInjector, contextProvider);
    }
}
