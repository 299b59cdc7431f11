/*
 * Builds the remote GoalsDataSource for Dagger by resolving a Context from its provider on each
 * get() and passing it to the module's provide method.
 */
package com.portfolio.platform.data.source;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GoalsRepositoryModule_ProvideGoalsRemoteDataSourceFactory implements Factory<GoalsDataSource> {
    /**
     * The Context is looked up only when get() runs, not when the factory is constructed.
     */
    private final Provider<Context> contextProvider;
    private final GoalsRepositoryModule module;

    public GoalsRepositoryModule_ProvideGoalsRemoteDataSourceFactory(GoalsRepositoryModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public GoalsDataSource get() {
        // The Context provider is asked first; a null result from the module then throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.provideGoalsRemoteDataSource(this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GoalsDataSource> create(GoalsRepositoryModule module, Provider<Context> contextProvider) {
        return new GoalsRepositoryModule_ProvideGoalsRemoteDataSourceFactory(module, contextProvider);
    }
}
