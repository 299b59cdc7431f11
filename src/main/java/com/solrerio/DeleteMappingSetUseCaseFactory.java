package com.solrerio;

import com.portfolio.platform.data.source.MappingSetRepository;

import dagger.internal.MembersInjectors;

/**
 * Builds a new DeleteMappingSetUseCase on every get(). The repository is taken from its provider
 * at that moment, and the new instance goes with the members injector to MembersInjectors.a.
 */
public final class DeleteMappingSetUseCaseFactory implements dnr<DeleteMappingSetUseCase> {
    private final dnp<DeleteMappingSetUseCase> membersInjector;
    private final drs<MappingSetRepository> mappingSetRepositoryProvider;

    /**
     * The asserts only take effect when assertions are enabled at run time.
     */
    public DeleteMappingSetUseCaseFactory(dnp<DeleteMappingSetUseCase> membersInjector, drs<MappingSetRepository> mappingSetRepositoryProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert mappingSetRepositoryProvider != null;
        this.mappingSetRepositoryProvider = mappingSetRepositoryProvider;
    }

    @Override
    public DeleteMappingSetUseCase get() {
        return createUseCase();
    }

    public DeleteMappingSetUseCase createUseCase() {
        return MembersInjectors.a(membersInjector, new DeleteMappingSetUseCase(mappingSetRepositoryProvider.get()));
    }

    public static dnr<DeleteMappingSetUseCase> create(dnp<DeleteMappingSetUseCase> membersInjector, drs<MappingSetRepository> mappingSetRepositoryProvider) {
        return new DeleteMappingSetUseCaseFactory(membersInjector, mappingSetRepositoryProvider);
    }
}
