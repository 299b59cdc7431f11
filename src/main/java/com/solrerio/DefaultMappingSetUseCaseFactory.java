package com.solrerio;

import com.portfolio.platform.data.source.MappingSetRepository;

import dagger.internal.MembersInjectors;

/**
 * Builds DefaultMappingSetUseCase from a provided repository and then runs the members injector on
 * it.
 */
public final class DefaultMappingSetUseCaseFactory implements dnr<DefaultMappingSetUseCase> {
    private final dnp<DefaultMappingSetUseCase> membersInjector;

    private final drs<MappingSetRepository> mappingSetRepositoryProvider;

    public DefaultMappingSetUseCaseFactory(
            dnp<DefaultMappingSetUseCase> membersInjector,
            drs<MappingSetRepository> mappingSetRepositoryProvider) {
        // These checks only run with assertions enabled; otherwise a null is kept and fails later.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert mappingSetRepositoryProvider != null;
        this.mappingSetRepositoryProvider = mappingSetRepositoryProvider;
    }

    @Override
    public DefaultMappingSetUseCase get() {
        // Each call creates a new use case rather than reusing one.
        return MembersInjectors.a(
                membersInjector,
                new DefaultMappingSetUseCase(mappingSetRepositoryProvider.get()));
    }

    public static dnr<DefaultMappingSetUseCase> create(
            dnp<DefaultMappingSetUseCase> membersInjector,
            drs<MappingSetRepository> mappingSetRepositoryProvider) {
        return new DefaultMappingSetUseCaseFactory(membersInjector, mappingSetRepositoryProvider);
    }
}
