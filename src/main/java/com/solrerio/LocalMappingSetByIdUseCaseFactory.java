package com.solrerio;

import com.portfolio.platform.data.source.MappingSetRepository;

import dagger.internal.MembersInjectors;

/**
 * Builds LocalMappingSetByIdUseCase from a provided repository and then applies the members
 * injector.
 */
public final class LocalMappingSetByIdUseCaseFactory implements dnr<LocalMappingSetByIdUseCase> {
    private final dnp<LocalMappingSetByIdUseCase> membersInjector;

    private final drs<MappingSetRepository> mappingSetRepositoryProvider;

    public LocalMappingSetByIdUseCaseFactory(
            dnp<LocalMappingSetByIdUseCase> membersInjector,
            drs<MappingSetRepository> mappingSetRepositoryProvider) {
        // These asserts guard only when assertions are on; otherwise a null fails on first use.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert mappingSetRepositoryProvider != null;
        this.mappingSetRepositoryProvider = mappingSetRepositoryProvider;
    }

    @Override
    public LocalMappingSetByIdUseCase get() {
        // Each call yields a new use case rather than a shared one.
        return MembersInjectors.a(
                membersInjector,
                new LocalMappingSetByIdUseCase(mappingSetRepositoryProvider.get()));
    }

    public static dnr<LocalMappingSetByIdUseCase> create(
            dnp<LocalMappingSetByIdUseCase> membersInjector,
            drs<MappingSetRepository> mappingSetRepositoryProvider) {
        return new LocalMappingSetByIdUseCaseFactory(membersInjector, mappingSetRepositoryProvider);
    }
}
