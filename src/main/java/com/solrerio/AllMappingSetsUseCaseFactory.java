package com.solrerio;

import com.portfolio.platform.data.source.MappingSetRepository;

import dagger.internal.MembersInjectors;

/**
 * Builds AllMappingSetsUseCase from a provided repository and then runs the members injector on
 * the new instance.
 */
public final class AllMappingSetsUseCaseFactory implements dnr<AllMappingSetsUseCase> {
    private final dnp<AllMappingSetsUseCase> membersInjector;

    private final drs<MappingSetRepository> mappingSetRepositoryProvider;

    public AllMappingSetsUseCaseFactory(
            dnp<AllMappingSetsUseCase> membersInjector,
            drs<MappingSetRepository> mappingSetRepositoryProvider) {
        // These asserts only fire with assertions enabled, so a null argument may otherwise
        // surface later on get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert mappingSetRepositoryProvider != null;
        this.mappingSetRepositoryProvider = mappingSetRepositoryProvider;
    }

    @Override
    public AllMappingSetsUseCase get() {
        // A fresh use case is built on every call, asking the provider for a repository each time.
        return MembersInjectors.a(
                membersInjector,
                new AllMappingSetsUseCase(mappingSetRepositoryProvider.get()));
    }

    public static dnr<AllMappingSetsUseCase> create(
            dnp<AllMappingSetsUseCase> membersInjector,
            drs<MappingSetRepository> mappingSetRepositoryProvider) {
        return new AllMappingSetsUseCaseFactory(membersInjector, mappingSetRepositoryProvider);
    }
}
