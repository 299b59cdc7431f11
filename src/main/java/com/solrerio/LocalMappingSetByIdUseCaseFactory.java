/*
 * Produces LocalMappingSetByIdUseCase instances for Dagger. Each get() builds a new one from the
 * provider's repository and runs the members injector on it before returning it.
 */
package com.solrerio;

import com.portfolio.platform.data.source.MappingSetRepository;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class LocalMappingSetByIdUseCaseFactory implements Factory<LocalMappingSetByIdUseCase> {
    private final MembersInjector<LocalMappingSetByIdUseCase> membersInjector;

    private final Provider<MappingSetRepository> mappingSetRepositoryProvider;

    public LocalMappingSetByIdUseCaseFactory(
            MembersInjector<LocalMappingSetByIdUseCase> membersInjector,
            Provider<MappingSetRepository> mappingSetRepositoryProvider) {
        // These asserts are active only when the JVM runs with assertions enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert mappingSetRepositoryProvider != null;
        this.mappingSetRepositoryProvider = mappingSetRepositoryProvider;
    }

    @Override
    public LocalMappingSetByIdUseCase get() {
        return MembersInjectors.injectMembers(
                membersInjector,
                new LocalMappingSetByIdUseCase(mappingSetRepositoryProvider.get()));
    }

    /**
     * Static factory method taking the same arguments as the constructor.
     */
    public static Factory<LocalMappingSetByIdUseCase> create(
            MembersInjector<LocalMappingSetByIdUseCase> membersInjector,
            Provider<MappingSetRepository> mappingSetRepositoryProvider) {
        return new LocalMappingSetByIdUseCaseFactory(membersInjector, mappingSetRepositoryProvider);
    }
}
