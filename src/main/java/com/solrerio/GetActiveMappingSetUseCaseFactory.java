/*
 * Supplies GetActiveFavoriteMappingSetUseCase to Dagger through the Factory interface, combining a
 * Provider of MappingSetRepository with a MembersInjector. The static create method is a shortcut
 * for the constructor that returns the Factory type.
 */
package com.solrerio;

import com.portfolio.platform.data.source.MappingSetRepository;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Builds a new GetActiveFavoriteMappingSetUseCase on every get(). The repository is taken from its
 * provider at that moment, and the new instance goes with the members injector to
 * MembersInjectors.injectMembers.
 */
public final class GetActiveMappingSetUseCaseFactory implements Factory<GetActiveFavoriteMappingSetUseCase> {
    private final MembersInjector<GetActiveFavoriteMappingSetUseCase> membersInjector;
    private final Provider<MappingSetRepository> mappingSetRepositoryProvider;

    public GetActiveMappingSetUseCaseFactory(MembersInjector<GetActiveFavoriteMappingSetUseCase> membersInjector, Provider<MappingSetRepository> mappingSetRepositoryProvider) {
        // Java assertions run only with -ea. With them disabled, a null argument is stored and
        // fails later with NullPointerException at get(); with them enabled it fails here with
        // AssertionError.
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
        // The repository provider is asked once per call, so whether instances share a repository
        // depends on how that provider is scoped.
        return MembersInjectors.injectMembers(membersInjector, new GetActiveFavoriteMappingSetUseCase(mappingSetRepositoryProvider.get()));
    }

    public static Factory<GetActiveFavoriteMappingSetUseCase> create(MembersInjector<GetActiveFavoriteMappingSetUseCase> membersInjector, Provider<MappingSetRepository> mappingSetRepositoryProvider) {
        return new GetActiveMappingSetUseCaseFactory(membersInjector, mappingSetRepositoryProvider);
    }
}
