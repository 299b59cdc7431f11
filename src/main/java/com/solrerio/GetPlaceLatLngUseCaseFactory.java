package com.solrerio;

import com.portfolio.platform.PortfolioApp;

import dagger.internal.MembersInjectors;

/**
 * Factory for GetPlaceLatLngUseCase that passes in the application context and then runs member
 * injection.
 */
public final class GetPlaceLatLngUseCaseFactory implements dnr<GetPlaceLatLngUseCase> {
    private final dnp<GetPlaceLatLngUseCase> membersInjector;

    private final drs<PortfolioApp> contextProvider;

    public GetPlaceLatLngUseCaseFactory(
            dnp<GetPlaceLatLngUseCase> membersInjector,
            drs<PortfolioApp> contextProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public GetPlaceLatLngUseCase get() {
        // A new use case is created on every call. None is cached.
        return MembersInjectors.a(
                membersInjector, new GetPlaceLatLngUseCase(contextProvider.get()));
    }

    public static dnr<GetPlaceLatLngUseCase> create(
            dnp<GetPlaceLatLngUseCase> membersInjector,
            drs<PortfolioApp> contextProvider) {
        return new GetPlaceLatLngUseCaseFactory(membersInjector, contextProvider);
    }
}
