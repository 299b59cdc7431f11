/*
 * Dagger factory for ApplyActiveMappingSetUseCase. get() pulls a repository and a
 * LocalBroadcastManager from their providers, builds a new use case and passes it through the
 * members injector before returning it. It does not register the use case's broadcast receiver, so
 * whoever receives the instance still has to call registerReceiver before running it.
 */
package com.solrerio;

import com.portfolio.platform.data.source.MappingSetRepository;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;
import android.support.v4.content.LocalBroadcastManager;

public final class ApplyActiveMappingSetUseCaseFactory implements Factory<ApplyActiveMappingSetUseCase> {
    private final MembersInjector<ApplyActiveMappingSetUseCase> membersInjector;

    private final Provider<MappingSetRepository> mappingSetRepositoryProvider;

    private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

    public ApplyActiveMappingSetUseCaseFactory(
            MembersInjector<ApplyActiveMappingSetUseCase> membersInjector,
            Provider<MappingSetRepository> mappingSetRepositoryProvider,
            Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
        // Checked only with assertions enabled; otherwise a null provider surfaces as a
        // NullPointerException on the first get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert mappingSetRepositoryProvider != null;
        this.mappingSetRepositoryProvider = mappingSetRepositoryProvider;
        assert localBroadcastManagerProvider != null;
        this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    }

    @Override
    public ApplyActiveMappingSetUseCase get() {
        // Provider order matches the constructor: the repository first, then the broadcast
        // manager.
        return MembersInjectors.injectMembers(
                membersInjector,
                new ApplyActiveMappingSetUseCase(
                        mappingSetRepositoryProvider.get(), localBroadcastManagerProvider.get()));
    }

    /**
     * Static shortcut for the constructor, taking the same arguments in the same order.
     */
    public static Factory<ApplyActiveMappingSetUseCase> create(
            MembersInjector<ApplyActiveMappingSetUseCase> membersInjector,
            Provider<MappingSetRepository> mappingSetRepositoryProvider,
            Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
        return new ApplyActiveMappingSetUseCaseFactory(
                membersInjector, mappingSetRepositoryProvider, localBroadcastManagerProvider);
    }
}
