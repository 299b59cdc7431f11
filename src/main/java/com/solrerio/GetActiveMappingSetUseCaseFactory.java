package com.solrerio;

import com.portfolio.platform.data.source.MappingSetRepository;

import dagger.internal.MembersInjectors;

/**
 * Builds a new GetActiveFavoriteMappingSetUseCase on every get(). The repository is taken from its
 * provider at that moment, and the new instance goes with the members injector to
 * MembersInjectors.a.
 */
public final class GetActiveMappingSetUseCaseFactory implements dnr<GetActiveFavoriteMappingSetUseCase> {
    private final dnp<GetActiveFavoriteMappingSetUseCase> membersInjector;
    private final drs<MappingSetRepository> mappingSetRepositoryProvider;

    /**
     * The asserts only take effect when assertions are enabled at run time.
     */
    public GetActiveMappingSetUseCaseFactory(dnp<GetActiveFavoriteMappingSetUseCase> membersInjector, drs<MappingSetRepository> mappingSetRepositoryProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert mappingSetRepositoryProvider != null;
        this.mappingSetRepositoryProvider = mappingSetRepositoryProvider;
    }

    @Override
    public GetActiveFavoriteMappingSetUseCase get() {
        return createUseCase();
    }

    public GetActiveFavoriteMappingSetUseCase createUseCase() {
        return MembersInjectors.a(membersInjector, new GetActiveFavoriteMappingSetUseCase(mappingSetRepositoryProvider.get()));
    }

    public static dnr<GetActiveFavoriteMappingSetUseCase> create(dnp<GetActiveFavoriteMappingSetUseCase> membersInjector, drs<MappingSetRepository> mappingSetRepositoryProvider) {
        return new GetActiveMappingSetUseCaseFactory(membersInjector, mappingSetRepositoryProvider);
    }
}
