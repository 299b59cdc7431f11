/*
 * Supplies DeleteMappingSetUseCase to Dagger through the Factory interface, pairing a
 * MappingSetRepository Provider with a MembersInjector. The static create method builds the same
 * factory as the constructor and returns it as the Factory type.
 */
package com.solrerio;

import com.portfolio.platform.data.source.MappingSetRepository;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Builds a new DeleteMappingSetUseCase on every get(). The repository is taken from its provider
 * at that moment, and the new instance goes with the members injector to MembersInjectors.injectMembers.
 */
public final class DeleteMappingSetUseCaseFactory implements Factory<DeleteMappingSetUseCase> {
    private final MembersInjector<DeleteMappingSetUseCase> membersInjector;
    private final Provider<MappingSetRepository> mappingSetRepositoryProvider;

    public DeleteMappingSetUseCaseFactory(MembersInjector<DeleteMappingSetUseCase> membersInjector, Provider<MappingSetRepository> mappingSetRepositoryProvider) {
        // Java assertions run only with -ea. With them disabled, a null argument is stored and
        // surfaces as a NullPointerException at the first get(); with them enabled it fails here
        // with AssertionError.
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
        // The repository provider is asked once per call, so whether instances share a repository
        // depends on how that provider is scoped.
        return MembersInjectors.injectMembers(membersInjector, new DeleteMappingSetUseCase(mappingSetRepositoryProvider.get()));
    }

    public static Factory<DeleteMappingSetUseCase> create(MembersInjector<DeleteMappingSetUseCase> membersInjector, Provider<MappingSetRepository> mappingSetRepositoryProvider) {
        return new DeleteMappingSetUseCaseFactory(membersInjector, mappingSetRepositoryProvider);
    }
}
