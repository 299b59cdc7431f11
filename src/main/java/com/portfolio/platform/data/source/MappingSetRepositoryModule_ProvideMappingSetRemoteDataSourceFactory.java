/*
 * Dagger factory for the @Remote MappingSetDataSource; each get() first resolves a Context from
 * its provider, then passes it to the module's provide method.
 */
package com.portfolio.platform.data.source;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MappingSetRepositoryModule_ProvideMappingSetRemoteDataSourceFactory implements Factory<MappingSetDataSource> {
    /**
     * Resolved only when get() runs, not when the factory is constructed.
     */
    private final Provider<Context> contextProvider;
    private final MappingSetRepositoryModule module;

    public MappingSetRepositoryModule_ProvideMappingSetRemoteDataSourceFactory(MappingSetRepositoryModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        // Like the module check, this runs only when assertions are enabled.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public MappingSetDataSource get() {
        // A null result from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.provideMappingSetRemoteDataSource(this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MappingSetDataSource> create(MappingSetRepositoryModule module, Provider<Context> contextProvider) {
        return new MappingSetRepositoryModule_ProvideMappingSetRemoteDataSourceFactory(module, contextProvider);
    }
}
