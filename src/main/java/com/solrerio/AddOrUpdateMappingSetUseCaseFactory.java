/*
 * Builds AddOrUpdateMappingSetUseCase instances for dagger. Each get or createUseCase call takes a
 * repository from the provider, constructs a new use case with it, and runs the members injector
 * on that use case before returning it. Nothing is cached, so every call yields a separate use
 * case.
 */
package com.solrerio;

import com.portfolio.platform.data.source.MappingSetRepository;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class AddOrUpdateMappingSetUseCaseFactory
        implements Factory<AddOrUpdateMappingSetUseCase> {

    private final MembersInjector<AddOrUpdateMappingSetUseCase> membersInjector;
    private final Provider<MappingSetRepository> mappingSetRepositoryProvider;

    public AddOrUpdateMappingSetUseCaseFactory(
            MembersInjector<AddOrUpdateMappingSetUseCase> membersInjector,
            Provider<MappingSetRepository> mappingSetRepositoryProvider) {
        // These asserts only run when the JVM has assertions enabled. Otherwise a null provider
        // goes unnoticed until createUseCase first calls it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert mappingSetRepositoryProvider != null;
        this.mappingSetRepositoryProvider = mappingSetRepositoryProvider;
    }

    @Override
    public AddOrUpdateMappingSetUseCase get() {
        return createUseCase();
    }

    public AddOrUpdateMappingSetUseCase createUseCase() {
        return MembersInjectors.injectMembers(
                membersInjector,
                new AddOrUpdateMappingSetUseCase(mappingSetRepositoryProvider.get()));
    }

    /**
     * Static entry point that does the same as the constructor, taking the same two arguments in
     * the same order.
     */
    public static Factory<AddOrUpdateMappingSetUseCase> create(
            MembersInjector<AddOrUpdateMappingSetUseCase> membersInjector,
            Provider<MappingSetRepository> mappingSetRepositoryProvider) {
        return new AddOrUpdateMappingSetUseCaseFactory(
                membersInjector, mappingSetRepositoryProvider);
    }
}
