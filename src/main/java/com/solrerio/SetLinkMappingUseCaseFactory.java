package com.solrerio;

import com.portfolio.platform.data.source.MappingSetRepository;

import dagger.internal.MembersInjectors;

/**
 * Builds SetLinkMappingUseCase with a repository and a broadcast manager, then applies the members
 * injector.
 */
public final class SetLinkMappingUseCaseFactory implements dnr<SetLinkMappingUseCase> {
    private final dnp<SetLinkMappingUseCase> membersInjector;

    private final drs<MappingSetRepository> mappingSetRepositoryProvider;

    private final drs<fk> localBroadcastManagerProvider;

    public SetLinkMappingUseCaseFactory(
            dnp<SetLinkMappingUseCase> membersInjector,
            drs<MappingSetRepository> mappingSetRepositoryProvider,
            drs<fk> localBroadcastManagerProvider) {
        // These checks are effective only with assertions enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert mappingSetRepositoryProvider != null;
        this.mappingSetRepositoryProvider = mappingSetRepositoryProvider;
        assert localBroadcastManagerProvider != null;
        this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    }

    @Override
    public SetLinkMappingUseCase get() {
        // A new use case per call, so the executing flag and pending state are never shared
        // between callers.
        return MembersInjectors.a(
                membersInjector,
                new SetLinkMappingUseCase(
                        mappingSetRepositoryProvider.get(), localBroadcastManagerProvider.get()));
    }

    /**
     * Static entry point used when wiring the graph.
     */
    public static dnr<SetLinkMappingUseCase> create(
            dnp<SetLinkMappingUseCase> membersInjector,
            drs<MappingSetRepository> mappingSetRepositoryProvider,
            drs<fk> localBroadcastManagerProvider) {
        return new SetLinkMappingUseCaseFactory(
                membersInjector, mappingSetRepositoryProvider, localBroadcastManagerProvider);
    }
}
