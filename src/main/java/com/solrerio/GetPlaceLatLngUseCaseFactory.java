/*
 * Supplies GetPlaceLatLngUseCase instances. Each get() builds a new use case from the PortfolioApp
 * the provider returns at that moment, runs the members injector on it and returns that same
 * instance.
 */
package com.solrerio;

import com.portfolio.platform.PortfolioApp;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class GetPlaceLatLngUseCaseFactory implements Factory<GetPlaceLatLngUseCase> {
    private final MembersInjector<GetPlaceLatLngUseCase> membersInjector;

    private final Provider<PortfolioApp> contextProvider;

    public GetPlaceLatLngUseCaseFactory(
            MembersInjector<GetPlaceLatLngUseCase> membersInjector,
            Provider<PortfolioApp> contextProvider) {
        // These asserts check only when the JVM runs with assertions enabled. Otherwise null
        // arguments are stored as given and fail later in get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public GetPlaceLatLngUseCase get() {
        // MembersInjectors.injectMembers passes the new instance to the injector and returns that
        // same object.
        return MembersInjectors.injectMembers(
                membersInjector, new GetPlaceLatLngUseCase(contextProvider.get()));
    }

    /**
     * A static shortcut that takes the same two arguments and only forwards them to the
     * constructor.
     */
    public static Factory<GetPlaceLatLngUseCase> create(
            MembersInjector<GetPlaceLatLngUseCase> membersInjector,
            Provider<PortfolioApp> contextProvider) {
        return new GetPlaceLatLngUseCaseFactory(membersInjector, contextProvider);
    }
}
