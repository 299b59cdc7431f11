/*
 * Dagger factory that builds a fresh LocalFeatureMappingSetsUseCase on every get(). It gives the
 * use case the repository from the provider, then passes it through the members injector before
 * returning it.
 */
package com.solrerio;

import com.portfolio.platform.data.source.MappingSetRepository;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class LocalFeatureMappingSetsUseCaseFactory implements Factory<LocalFeatureMappingSetsUseCase> {
    private final MembersInjector<LocalFeatureMappingSetsUseCase> membersInjector;

    private final Provider<MappingSetRepository> mappingSetRepositoryProvider;

    public LocalFeatureMappingSetsUseCaseFactory(
            MembersInjector<LocalFeatureMappingSetsUseCase> membersInjector,
            Provider<MappingSetRepository> mappingSetRepositoryProvider) {
        // Only checked with assertions enabled, so nulls can be stored here and then fail in
        // get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert mappingSetRepositoryProvider != null;
        this.mappingSetRepositoryProvider = mappingSetRepositoryProvider;
    }

    @Override
    public LocalFeatureMappingSetsUseCase get() {
        return MembersInjectors.injectMembers(
                membersInjector,
                new LocalFeatureMappingSetsUseCase(mappingSetRepositoryProvider.get()));
    }

    /**
     * Static shortcut that forwards both arguments to the constructor.
     */
    public static Factory<LocalFeatureMappingSetsUseCase> create(
            MembersInjector<LocalFeatureMappingSetsUseCase> membersInjector,
            Provider<MappingSetRepository> mappingSetRepositoryProvider) {
        return new LocalFeatureMappingSetsUseCaseFactory(membersInjector, mappingSetRepositoryProvider);
    }
}
