/*
 * Creates DefaultMappingSetUseCase objects for Dagger. Each get() makes one new instance, wires it
 * with the repository the provider returns, and hands it to the members injector before returning
 * it.
 */
package com.solrerio;

import com.portfolio.platform.data.source.MappingSetRepository;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class DefaultMappingSetUseCaseFactory implements Factory<DefaultMappingSetUseCase> {
    private final MembersInjector<DefaultMappingSetUseCase> membersInjector;

    private final Provider<MappingSetRepository> mappingSetRepositoryProvider;

    public DefaultMappingSetUseCaseFactory(
            MembersInjector<DefaultMappingSetUseCase> membersInjector,
            Provider<MappingSetRepository> mappingSetRepositoryProvider) {
        // Asserts run only when the JVM has assertions enabled; without them a null provider is
        // stored and fails on get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert mappingSetRepositoryProvider != null;
        this.mappingSetRepositoryProvider = mappingSetRepositoryProvider;
    }

    @Override
    public DefaultMappingSetUseCase get() {
        return MembersInjectors.injectMembers(
                membersInjector,
                new DefaultMappingSetUseCase(mappingSetRepositoryProvider.get()));
    }

    /**
     * Static shortcut around the constructor.
     */
    public static Factory<DefaultMappingSetUseCase> create(
            MembersInjector<DefaultMappingSetUseCase> membersInjector,
            Provider<MappingSetRepository> mappingSetRepositoryProvider) {
        return new DefaultMappingSetUseCaseFactory(membersInjector, mappingSetRepositoryProvider);
    }
}
