/*
 * Builds a new MappingSetRepository on every get() from four providers: remote and local
 * MappingSetDataSource, a MappingsRepository and a PinObjectDataSource. All four are resolved at
 * that moment rather than when the factory is constructed.
 */
package com.portfolio.platform.data.source;

import dagger.internal.Factory;
import com.solrerio.PinObjectDataSource;
import javax.inject.Provider;

public final class MappingSetRepository_Factory implements Factory<MappingSetRepository> {
    /**
     * The local and remote fields share the type Provider<MappingSetDataSource>, so only their
     * names and the constructor order keep them apart.
     */
    private final Provider<MappingSetDataSource> mappingLocalSetDataSourceProvider;
    private final Provider<MappingsRepository> mappingsRepositoryProvider;
    private final Provider<MappingSetDataSource> mappingRemoteSetDataSourceProvider;
    private final Provider<PinObjectDataSource> pinProvider;

    /**
     * The argument order is remote, local, mappings repository, then pin source, matching the
     * MappingSetRepository constructor; swapping the first two still compiles.
     */
    public MappingSetRepository_Factory(Provider<MappingSetDataSource> mappingRemoteSetDataSourceProvider, Provider<MappingSetDataSource> mappingLocalSetDataSourceProvider, Provider<MappingsRepository> mappingsRepositoryProvider, Provider<PinObjectDataSource> pinProvider) {
        assert mappingRemoteSetDataSourceProvider != null;
        this.mappingRemoteSetDataSourceProvider = mappingRemoteSetDataSourceProvider;
        assert mappingLocalSetDataSourceProvider != null;
        this.mappingLocalSetDataSourceProvider = mappingLocalSetDataSourceProvider;
        assert mappingsRepositoryProvider != null;
        this.mappingsRepositoryProvider = mappingsRepositoryProvider;
        assert pinProvider != null;
        this.pinProvider = pinProvider;
    }

    @Override
    public MappingSetRepository get() {
        // No null check is applied to the provider results here; each is passed straight to the
        // constructor, in the same order as the parameters.
        return new MappingSetRepository(this.mappingRemoteSetDataSourceProvider.get(), this.mappingLocalSetDataSourceProvider.get(), this.mappingsRepositoryProvider.get(), this.pinProvider.get());
    }

    public static Factory<MappingSetRepository> create(Provider<MappingSetDataSource> mappingRemoteSetDataSourceProvider, Provider<MappingSetDataSource> mappingLocalSetDataSourceProvider, Provider<MappingsRepository> mappingsRepositoryProvider, Provider<PinObjectDataSource> pinProvider) {
        return new MappingSetRepository_Factory(mappingRemoteSetDataSourceProvider, mappingLocalSetDataSourceProvider, mappingsRepositoryProvider, pinProvider);
    }
}
