package com.solrerio;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.AlarmsRepository;
import com.portfolio.platform.data.source.HandAnglesRepository;
import com.portfolio.platform.data.source.MappingSetRepository;
import com.portfolio.platform.data.source.MappingsRepository;
import com.portfolio.platform.manager.LoadDeviceManager;

/**
 * Field injector for LoadDeviceManager. Each provider is asked for its value on every injection,
 * so a provider that builds a new object each time gives every injected manager its own instance.
 */
public final class LoadDeviceManagerInjector implements dnp {
    private final drs<HandAnglesRepository> handAnglesRepositoryProvider;
    private final drs<UseCaseHandler> useCaseHandlerProvider;
    private final drs<AlarmsRepository> alarmsRepositoryProvider;
    private final drs<DeviceMappingStore> deviceMappingStoreProvider;
    private final drs<MappingSetRepository> mappingSetRepositoryProvider;
    private final drs<MappingsRepository> mMappingsRepository;
    private final drs<PortfolioApp> portfolioAppProvider;

    /**
     * Anything other than a LoadDeviceManager fails with ClassCastException here.
     */
    @Override
    public void injectMembers(Object loadDeviceManager) {
        injectManager((LoadDeviceManager) loadDeviceManager);
    }

    /**
     * The parameters are not in field order: deviceProvider feeds the DeviceMappingStore field and
     * settingsProvider feeds the UseCaseHandler field. The asserts only run when assertions are
     * enabled. Otherwise a null provider is stored and fails later, at injection.
     */
    public LoadDeviceManagerInjector(drs<PortfolioApp> portfolioAppProvider, drs<MappingsRepository> mappingsRepositoryProvider, drs<MappingSetRepository> mappingSetRepositoryProvider, drs<DeviceMappingStore> deviceProvider, drs<HandAnglesRepository> handAnglesRepositoryProvider, drs<UseCaseHandler> settingsProvider, drs<AlarmsRepository> alarmsRepositoryProvider) {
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
     * The arguments pass straight through in constructor order: app, mappings, mapping set, device
     * store, hand angles, use-case handler, alarms.
     */
    public static dnp<LoadDeviceManager> create(drs<PortfolioApp> portfolioAppProvider, drs<MappingsRepository> mappingsRepositoryProvider, drs<MappingSetRepository> mappingSetRepositoryProvider, drs<DeviceMappingStore> deviceProvider, drs<HandAnglesRepository> handAnglesRepositoryProvider, drs<UseCaseHandler> settingsProvider, drs<AlarmsRepository> alarmsRepositoryProvider) {
        return new LoadDeviceManagerInjector(portfolioAppProvider, mappingsRepositoryProvider, mappingSetRepositoryProvider, deviceProvider, handAnglesRepositoryProvider, settingsProvider, alarmsRepositoryProvider);
    }

    /**
     * A null target is rejected before any provider is touched, so a failed call leaves no
     * provider half-consumed.
     */
    public void injectManager(LoadDeviceManager instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mApp = this.portfolioAppProvider.get();
        instance.mMappingsRepository = this.mMappingsRepository.get();
        instance.mMappingSetRepository = this.mappingSetRepositoryProvider.get();
        instance.mDeviceProvider = this.deviceMappingStoreProvider.get();
        instance.mHandAnglesRepository = this.handAnglesRepositoryProvider.get();
        instance.mUseCaseHandler = this.useCaseHandlerProvider.get();
        instance.mAlarmsRepository = this.alarmsRepositoryProvider.get();
    }
}
