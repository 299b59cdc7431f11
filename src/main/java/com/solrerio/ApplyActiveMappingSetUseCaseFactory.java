package com.solrerio;

import com.portfolio.platform.data.source.MappingSetRepository;

import dagger.internal.MembersInjectors;

/**
 * Builds ApplyActiveMappingSetUseCase with a repository and a broadcast manager, then applies the
 * members injector.
 */
public final class ApplyActiveMappingSetUseCaseFactory implements dnr<ApplyActiveMappingSetUseCase> {
    private final dnp<ApplyActiveMappingSetUseCase> membersInjector;

    private final drs<MappingSetRepository> mappingSetRepositoryProvider;

    private final drs<fk> localBroadcastManagerProvider;

    public ApplyActiveMappingSetUseCaseFactory(
            dnp<ApplyActiveMappingSetUseCase> membersInjector,
            drs<MappingSetRepository> mappingSetRepositoryProvider,
            drs<fk> localBroadcastManagerProvider) {
        // These null checks only run when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert mappingSetRepositoryProvider != null;
        this.mappingSetRepositoryProvider = mappingSetRepositoryProvider;
        assert localBroadcastManagerProvider != null;
        this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    }

    @Override
    public ApplyActiveMappingSetUseCase get() {
        // Both providers are asked for values on every get, so each use case gets whatever they
        // return at that moment.
        return MembersInjectors.a(
                membersInjector,
                new ApplyActiveMappingSetUseCase(
                        mappingSetRepositoryProvider.get(), localBroadcastManagerProvider.get()));
    }

    /**
     * Static entry point for the dependency graph.
     */
    public static dnr<ApplyActiveMappingSetUseCase> create(
            dnp<ApplyActiveMappingSetUseCase> membersInjector,
            drs<MappingSetRepository> mappingSetRepositoryProvider,
            drs<fk> localBroadcastManagerProvider) {
        return new ApplyActiveMappingSetUseCaseFactory(
                membersInjector, mappingSetRepositoryProvider, localBroadcastManagerProvider);
    }
}
