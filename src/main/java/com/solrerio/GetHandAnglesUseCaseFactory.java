package com.solrerio;

import com.portfolio.platform.data.source.HandAnglesRepository;

import dagger.internal.MembersInjectors;

/**
 * Creates a new GetHandAnglesUseCase on every get(). The repository is taken from its provider at
 * creation time.
 */
public final class GetHandAnglesUseCaseFactory implements dnr<GetHandAnglesUseCase> {
    private final dnp<GetHandAnglesUseCase> membersInjector;
    private final drs<HandAnglesRepository> handAnglesRepositoryProvider;

    public GetHandAnglesUseCaseFactory(dnp<GetHandAnglesUseCase> membersInjector, drs<HandAnglesRepository> handAnglesRepositoryProvider) {
        // Both asserts are checked only when assertions are enabled. A null repository provider
        // would otherwise fail with a NullPointerException in createUseCase().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert handAnglesRepositoryProvider != null;
        this.handAnglesRepositoryProvider = handAnglesRepositoryProvider;
    }

    @Override
    public GetHandAnglesUseCase get() {
        return createUseCase();
    }

    public GetHandAnglesUseCase createUseCase() {
        // The repository provider is read once per created use case, not once per factory.
        return MembersInjectors.a(membersInjector, new GetHandAnglesUseCase(handAnglesRepositoryProvider.get()));
    }

    public static dnr<GetHandAnglesUseCase> create(dnp<GetHandAnglesUseCase> membersInjector,
                                                   drs<HandAnglesRepository> handAnglesRepositoryProvider) {
        return new GetHandAnglesUseCaseFactory(membersInjector, handAnglesRepositoryProvider);
    }

}
