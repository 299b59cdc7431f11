/*
 * Dagger factory for the @Local MappingSetDataSource, asking the module for a new instance on each
 * get().
 */
package com.portfolio.platform.data.source;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MappingSetRepositoryModule_ProvideMappingSetLocalDataSourceFactory implements Factory<MappingSetDataSource> {
    private final MappingSetRepositoryModule module;

    public MappingSetRepositoryModule_ProvideMappingSetLocalDataSourceFactory(MappingSetRepositoryModule module) {
        // Checked only when assertions are enabled.
        assert module != null;
        this.module = module;
    }

    @Override
    public MappingSetDataSource get() {
        // Throws NullPointerException with this message if the module returns null, so dependents
        // never receive null.
        return Preconditions.checkNotNull(this.module.provideMappingSetLocalDataSource(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MappingSetDataSource> create(MappingSetRepositoryModule module) {
        return new MappingSetRepositoryModule_ProvideMappingSetLocalDataSourceFactory(module);
    }
}
