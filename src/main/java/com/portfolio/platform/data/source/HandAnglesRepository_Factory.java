/*
 * Builds a HandAnglesRepository from a remote and a local HandAnglesDataSource, each taken from
 * its own provider when get() runs.
 */
package com.portfolio.platform.data.source;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HandAnglesRepository_Factory implements Factory<HandAnglesRepository> {
    private final Provider<HandAnglesDataSource> handAnglesLocalDataSourceProvider;
    private final Provider<HandAnglesDataSource> handAnglesRemoteDataSourceProvider;

    /**
     * The order is remote then local, matching the repository constructor; both providers share
     * one type, so swapping them compiles but would send the dirty-cache reads to the local
     * source.
     */
    public HandAnglesRepository_Factory(Provider<HandAnglesDataSource> handAnglesRemoteDataSourceProvider, Provider<HandAnglesDataSource> handAnglesLocalDataSourceProvider) {
        assert handAnglesRemoteDataSourceProvider != null;
        this.handAnglesRemoteDataSourceProvider = handAnglesRemoteDataSourceProvider;
        assert handAnglesLocalDataSourceProvider != null;
        this.handAnglesLocalDataSourceProvider = handAnglesLocalDataSourceProvider;
    }

    @Override
    public HandAnglesRepository get() {
        // Every get() builds a separate repository with its own cache map and dirty flag, so
        // cached hand angles are not shared between instances from this factory.
        return new HandAnglesRepository(this.handAnglesRemoteDataSourceProvider.get(), this.handAnglesLocalDataSourceProvider.get());
    }

    public static Factory<HandAnglesRepository> create(Provider<HandAnglesDataSource> handAnglesRemoteDataSourceProvider, Provider<HandAnglesDataSource> handAnglesLocalDataSourceProvider) {
        return new HandAnglesRepository_Factory(handAnglesRemoteDataSourceProvider, handAnglesLocalDataSourceProvider);
    }
}
