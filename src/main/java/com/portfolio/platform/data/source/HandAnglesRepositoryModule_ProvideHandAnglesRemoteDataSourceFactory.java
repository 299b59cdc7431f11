/*
 * Dagger factory for the @Remote hand-angle source; each get() asks the module for a fresh
 * HandAnglesRemoteDataSource.
 */
package com.portfolio.platform.data.source;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HandAnglesRepositoryModule_ProvideHandAnglesRemoteDataSourceFactory implements Factory<HandAnglesDataSource> {
    private final HandAnglesRepositoryModule module;

    public HandAnglesRepositoryModule_ProvideHandAnglesRemoteDataSourceFactory(HandAnglesRepositoryModule module) {
        // Checked only when assertions are enabled.
        assert module != null;
        this.module = module;
    }

    @Override
    public HandAnglesDataSource get() {
        // Throws NullPointerException with this message if the module returns null, so null never
        // reaches HandAnglesRepository.
        return Preconditions.checkNotNull(this.module.provideHandAnglesRemoteDataSource(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HandAnglesDataSource> create(HandAnglesRepositoryModule module) {
        return new HandAnglesRepositoryModule_ProvideHandAnglesRemoteDataSourceFactory(module);
    }
}
