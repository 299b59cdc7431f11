/*
 * Dagger factory that asks MappingsRepositoryModule for a local mappings source on each get()
 * call.
 */
package com.portfolio.platform.data.source;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MappingsRepositoryModule_ProvideMappingsLocalDataSourceFactory
        implements Factory<MappingsDataSource> {
    private final MappingsRepositoryModule module;

    public MappingsRepositoryModule_ProvideMappingsLocalDataSourceFactory(
            MappingsRepositoryModule module) {
        assert module != null;
        this.module = module;
    }

    /**
     * If the module returns null, checkNotNull throws a NullPointerException with this message
     * instead of returning null.
     */
    @Override
    public MappingsDataSource get() {
        return Preconditions.checkNotNull(
                module.provideMappingsLocalDataSource(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MappingsDataSource> create(MappingsRepositoryModule module) {
        return new MappingsRepositoryModule_ProvideMappingsLocalDataSourceFactory(module);
    }
}
