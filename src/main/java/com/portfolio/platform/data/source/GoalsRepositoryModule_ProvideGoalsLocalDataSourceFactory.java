/*
 * Adapts the module's goals local provide method into a Dagger Factory of GoalsDataSource, calling
 * the module again on each get() with no caching here.
 */
package com.portfolio.platform.data.source;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoalsRepositoryModule_ProvideGoalsLocalDataSourceFactory implements Factory<GoalsDataSource> {
    private final GoalsRepositoryModule module;

    public GoalsRepositoryModule_ProvideGoalsLocalDataSourceFactory(GoalsRepositoryModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public GoalsDataSource get() {
        // If the module returns null, this throws NullPointerException with the message instead of
        // injecting null.
        return Preconditions.checkNotNull(this.module.provideGoalsLocalDataSource(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GoalsDataSource> create(GoalsRepositoryModule module) {
        return new GoalsRepositoryModule_ProvideGoalsLocalDataSourceFactory(module);
    }
}
