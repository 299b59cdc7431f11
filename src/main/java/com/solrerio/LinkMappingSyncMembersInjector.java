/*
 * Dagger members injector that fills the four package-private dependency fields of a
 * LinkMappingTransfer from its providers, calling get() once per field on each injection.
 */
package com.solrerio;

import com.portfolio.platform.data.source.HandAnglesRepository;
import com.portfolio.platform.data.source.MappingSetRepository;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class LinkMappingSyncMembersInjector implements MembersInjector<LinkMappingTransfer> {
    private final Provider<UseCaseHandler> useCaseProvider;
    private final Provider<HandAnglesRepository> handAnglesRepositoryProvider;
    private final Provider<MappingSetRepository> mappingSetRepositoryProvider;
    private final Provider<EnableNotificationSettings> enableNotificationProvider;

    /**
     * Static factory taking the same arguments as the constructor; each call returns a new
     * injector rather than a shared one.
     */
    public static MembersInjector<LinkMappingTransfer> create(Provider<UseCaseHandler> provider, Provider<HandAnglesRepository> handAnglesRepositoryProvider, Provider<MappingSetRepository> mappingSetRepositoryProvider, Provider<EnableNotificationSettings> enableNotificationProvider) {
        return new LinkMappingSyncMembersInjector(provider, handAnglesRepositoryProvider, mappingSetRepositoryProvider, enableNotificationProvider);
    }

    /**
     * The null checks are Java asserts, so they run only when assertions are enabled.
     */
    public LinkMappingSyncMembersInjector(Provider<UseCaseHandler> useCaseProvider, Provider<HandAnglesRepository> handAnglesRepositoryProvider, Provider<MappingSetRepository> mappingSetRepositoryProvider, Provider<EnableNotificationSettings> enableNotificationProvider) {
        assert useCaseProvider != null;
        this.useCaseProvider = useCaseProvider;
        assert handAnglesRepositoryProvider != null;
        this.handAnglesRepositoryProvider = handAnglesRepositoryProvider;
        assert mappingSetRepositoryProvider != null;
        this.mappingSetRepositoryProvider = mappingSetRepositoryProvider;
        assert enableNotificationProvider != null;
        this.enableNotificationProvider = enableNotificationProvider;
    }

    @Override
    public void injectMembers(LinkMappingTransfer instance) {
        // A null target is rejected before any provider is consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each provider is queried at injection time, so whether the instance gets a shared or
            // a new object depends on that provider's scope.
            instance.useCase = this.useCaseProvider.get();
            instance.handAnglesRepository = this.handAnglesRepositoryProvider.get();
            instance.mappingSetRepository = this.mappingSetRepositoryProvider.get();
            instance.enableNotificationSettings = this.enableNotificationProvider.get();
        }
    }
}
