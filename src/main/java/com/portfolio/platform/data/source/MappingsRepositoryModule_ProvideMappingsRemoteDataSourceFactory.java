/*
 * Dagger factory for the remote mappings source: each get() takes a Context from its provider and
 * passes it to the module's provider method, which builds a new remote source.
 */
package com.portfolio.platform.data.source;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class MappingsRepositoryModule_ProvideMappingsRemoteDataSourceFactory
        implements Factory<MappingsDataSource> {
    private final MappingsRepositoryModule module;
    private final Provider<Context> contextProvider;

    public MappingsRepositoryModule_ProvideMappingsRemoteDataSourceFactory(
            MappingsRepositoryModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    /**
     * The Context is fetched before the module is called, and a null result from the module makes
     * checkNotNull throw a NullPointerException instead of returning null.
     */
    @Override
    public MappingsDataSource get() {
        return Preconditions.checkNotNull(
                module.provideMappingsRemoteDataSource(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MappingsDataSource> create(
            MappingsRepositoryModule module, Provider<Context> contextProvider) {
        return new MappingsRepositoryModule_ProvideMappingsRemoteDataSourceFactory(
                module, contextProvider);
    }
}
