/*
 * Dagger factory for SetLinkMappingUseCase. Each get() takes a repository and a
 * LocalBroadcastManager from the providers, constructs a new use case with them, and passes it
 * through the members injector before returning it. The receiver is not registered here, so the
 * caller still has to call registerReceiver on the returned instance before running it.
 */
package com.solrerio;

import com.portfolio.platform.data.source.MappingSetRepository;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;
import android.support.v4.content.LocalBroadcastManager;

public final class SetLinkMappingUseCaseFactory implements Factory<SetLinkMappingUseCase> {
    private final MembersInjector<SetLinkMappingUseCase> membersInjector;

    private final Provider<MappingSetRepository> mappingSetRepositoryProvider;

    private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

    public SetLinkMappingUseCaseFactory(
            MembersInjector<SetLinkMappingUseCase> membersInjector,
            Provider<MappingSetRepository> mappingSetRepositoryProvider,
            Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
        // Only enforced with assertions enabled; with them off, a null provider is kept and fails
        // on get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert mappingSetRepositoryProvider != null;
        this.mappingSetRepositoryProvider = mappingSetRepositoryProvider;
        assert localBroadcastManagerProvider != null;
        this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    }

    @Override
    public SetLinkMappingUseCase get() {
        // The broadcast manager from the provider is the one the use case registers its receiver
        // with.
        return MembersInjectors.injectMembers(
                membersInjector,
                new SetLinkMappingUseCase(
                        mappingSetRepositoryProvider.get(), localBroadcastManagerProvider.get()));
    }

    /**
     * Static equivalent of the constructor.
     */
    public static Factory<SetLinkMappingUseCase> create(
            MembersInjector<SetLinkMappingUseCase> membersInjector,
            Provider<MappingSetRepository> mappingSetRepositoryProvider,
            Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
        return new SetLinkMappingUseCaseFactory(
                membersInjector, mappingSetRepositoryProvider, localBroadcastManagerProvider);
    }
}
