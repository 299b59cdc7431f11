package com.solrerio;

import com.portfolio.platform.data.source.MappingSetRepository;

import dagger.internal.MembersInjectors;

/**
 * Builds LocalFeatureMappingSetsUseCase from a provided repository and then applies the members
 * injector.
 */
public final class LocalFeatureMappingSetsUseCaseFactory implements dnr<LocalFeatureMappingSetsUseCase> {
    private final dnp<LocalFeatureMappingSetsUseCase> membersInjector;

    private final drs<MappingSetRepository> mappingSetRepositoryProvider;

    public LocalFeatureMappingSetsUseCaseFactory(
            dnp<LocalFeatureMappingSetsUseCase> membersInjector,
            drs<MappingSetRepository> mappingSetRepositoryProvider) {
        // Null checks depend on assertions being enabled at runtime.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert mappingSetRepositoryProvider != null;
        this.mappingSetRepositoryProvider = mappingSetRepositoryProvider;
    }

    @Override
    public LocalFeatureMappingSetsUseCase get() {
        // A new instance is created per call, each with whatever repository the provider returns.
        return MembersInjectors.a(
                membersInjector,
                new LocalFeatureMappingSetsUseCase(mappingSetRepositoryProvider.get()));
    }

    public static dnr<LocalFeatureMappingSetsUseCase> create(
            dnp<LocalFeatureMappingSetsUseCase> membersInjector,
            drs<MappingSetRepository> mappingSetRepositoryProvider) {
        return new LocalFeatureMappingSetsUseCaseFactory(membersInjector, mappingSetRepositoryProvider);
    }
}
