/*
 * Fills the dependency fields of a LoadDeviceManager from seven providers, in the shape Dagger's
 * MembersInjector expects. The constructor or create captures the providers once. Each
 * injectManager call then pulls one object from every provider and writes it straight into the
 * manager's fields, so the manager must expose those fields, and the providers decide whether each
 * object is new or shared.
 */
package com.solrerio;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.AlarmsRepository;
import com.portfolio.platform.data.source.HandAnglesRepository;
import com.portfolio.platform.data.source.MappingSetRepository;
import com.portfolio.platform.data.source.MappingsRepository;
import com.portfolio.platform.manager.LoadDeviceManager;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class LoadDeviceManagerInjector implements MembersInjector {
    private final Provider<HandAnglesRepository> handAnglesRepositoryProvider;
    private final Provider<UseCaseHandler> useCaseHandlerProvider;
    private final Provider<AlarmsRepository> alarmsRepositoryProvider;
    private final Provider<DeviceMappingStore> deviceMappingStoreProvider;
    private final Provider<MappingSetRepository> mappingSetRepositoryProvider;
    private final Provider<MappingsRepository> mMappingsRepository;
    private final Provider<PortfolioApp> portfolioAppProvider;

    @Override
    public void injectMembers(Object loadDeviceManager) {
        injectManager((LoadDeviceManager) loadDeviceManager);
    }

    /**
     * Parameter order differs from field order: settingsProvider feeds the UseCaseHandler field
     * and deviceProvider the device mapping store. The asserts only run when Java assertions are
     * enabled.
     */
    public LoadDeviceManagerInjector(Provider<PortfolioApp> portfolioAppProvider, Provider<MappingsRepository> mappingsRepositoryProvider, Provider<MappingSetRepository> mappingSetRepositoryProvider, Provider<DeviceMappingStore> deviceProvider, Provider<HandAnglesRepository> handAnglesRepositoryProvider, Provider<UseCaseHandler> settingsProvider, Provider<AlarmsRepository> alarmsRepositoryProvider) {
        assert portfolioAppProvider != null;
        this.portfolioAppProvider = portfolioAppProvider;
        assert mappingsRepositoryProvider != null;
        this.mMappingsRepository = mappingsRepositoryProvider;
        assert mappingSetRepositoryProvider != null;
        this.mappingSetRepositoryProvider = mappingSetRepositoryProvider;
        assert deviceProvider != null;
        this.deviceMappingStoreProvider = deviceProvider;
        assert handAnglesRepositoryProvider != null;
        this.handAnglesRepositoryProvider = handAnglesRepositoryProvider;
        assert settingsProvider != null;
        this.useCaseHandlerProvider = settingsProvider;
        assert alarmsRepositoryProvider != null;
        this.alarmsRepositoryProvider = alarmsRepositoryProvider;
    }

    /**
     * Typed factory that returns the same injector as the constructor, taking its parameters in
     * the same order.
     */
    public static MembersInjector<LoadDeviceManager> create(Provider<PortfolioApp> portfolioAppProvider, Provider<MappingsRepository> mappingsRepositoryProvider, Provider<MappingSetRepository> mappingSetRepositoryProvider, Provider<DeviceMappingStore> deviceProvider, Provider<HandAnglesRepository> handAnglesRepositoryProvider, Provider<UseCaseHandler> settingsProvider, Provider<AlarmsRepository> alarmsRepositoryProvider) {
        return new LoadDeviceManagerInjector(portfolioAppProvider, mappingsRepositoryProvider, mappingSetRepositoryProvider, deviceProvider, handAnglesRepositoryProvider, settingsProvider, alarmsRepositoryProvider);
    }

    public void injectManager(LoadDeviceManager instance) {
        // Null is rejected with an explicit message before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each get() runs on every injection; a provider that throws leaves the manager with only
        // the fields assigned before it.
        instance.mApp = this.portfolioAppProvider.get();
        instance.mMappingsRepository = this.mMappingsRepository.get();
        instance.mMappingSetRepository = this.mappingSetRepositoryProvider.get();
        instance.mDeviceProvider = this.deviceMappingStoreProvider.get();
        instance.mHandAnglesRepository = this.handAnglesRepositoryProvider.get();
        instance.mUseCaseHandler = this.useCaseHandlerProvider.get();
        instance.mAlarmsRepository = this.alarmsRepositoryProvider.get();
    }
}
