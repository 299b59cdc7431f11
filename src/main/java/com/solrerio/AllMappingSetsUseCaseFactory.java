/*
 * Builds AllMappingSetsUseCase instances for Dagger. Each get() takes a repository from the
 * provider, constructs a new use case, runs the members injector on it and then returns it.
 */
package com.solrerio;

import com.portfolio.platform.data.source.MappingSetRepository;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class AllMappingSetsUseCaseFactory implements Factory<AllMappingSetsUseCase> {
    private final MembersInjector<AllMappingSetsUseCase> membersInjector;

    private final Provider<MappingSetRepository> mappingSetRepositoryProvider;

    public AllMappingSetsUseCaseFactory(
            MembersInjector<AllMappingSetsUseCase> membersInjector,
            Provider<MappingSetRepository> mappingSetRepositoryProvider) {
        // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
        // stored and fails later with a NullPointerException in get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert mappingSetRepositoryProvider != null;
        this.mappingSetRepositoryProvider = mappingSetRepositoryProvider;
    }

    @Override
    public AllMappingSetsUseCase get() {
        return MembersInjectors.injectMembers(
                membersInjector,
                new AllMappingSetsUseCase(mappingSetRepositoryProvider.get()));
    }

    /**
     * Static entry point that just wraps the constructor.
     */
    public static Factory<AllMappingSetsUseCase> create(
            MembersInjector<AllMappingSetsUseCase> membersInjector,
            Provider<MappingSetRepository> mappingSetRepositoryProvider) {
        return new AllMappingSetsUseCaseFactory(membersInjector, mappingSetRepositoryProvider);
    }
}
