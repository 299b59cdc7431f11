/*
 * Dagger factory that builds a MappingsRepository from providers of its remote source, local
 * source and pin store.
 */
package com.portfolio.platform.data.source;

import dagger.internal.Factory;
import com.solrerio.PinObjectDataSource;
import javax.inject.Provider;

public final class MappingsRepository_Factory implements Factory<MappingsRepository> {
    private final Provider<MappingsDataSource> mappingsRemoteDataSourceProvider;

    private final Provider<MappingsDataSource> mappingsLocalDataSourceProvider;

    private final Provider<PinObjectDataSource> pinProvider;

    /**
     * The remote and local providers have the same type, Provider<MappingsDataSource>, so only
     * their position tells them apart; swapped arguments would still compile and would exchange
     * the two sources.
     */
    public MappingsRepository_Factory(
            Provider<MappingsDataSource> mappingsRemoteDataSourceProvider,
            Provider<MappingsDataSource> mappingsLocalDataSourceProvider,
            Provider<PinObjectDataSource> pinProvider) {
        assert mappingsRemoteDataSourceProvider != null;
        this.mappingsRemoteDataSourceProvider = mappingsRemoteDataSourceProvider;
        assert mappingsLocalDataSourceProvider != null;
        this.mappingsLocalDataSourceProvider = mappingsLocalDataSourceProvider;
        assert pinProvider != null;
        this.pinProvider = pinProvider;
    }

    /**
     * Each get() builds a new repository with its own empty cache and dirty flag, calling each
     * provider once in constructor order: remote, local, then pins.
     */
    @Override
    public MappingsRepository get() {
        return new MappingsRepository(
                mappingsRemoteDataSourceProvider.get(),
                mappingsLocalDataSourceProvider.get(),
                pinProvider.get());
    }

    public static Factory<MappingsRepository> create(
            Provider<MappingsDataSource> mappingsRemoteDataSourceProvider,
            Provider<MappingsDataSource> mappingsLocalDataSourceProvider,
            Provider<PinObjectDataSource> pinProvider) {
        return new MappingsRepository_Factory(
                mappingsRemoteDataSourceProvider, mappingsLocalDataSourceProvider, pinProvider);
    }
}
