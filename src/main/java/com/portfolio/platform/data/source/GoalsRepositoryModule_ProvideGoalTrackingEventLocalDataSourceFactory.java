/*
 * Supplies the goal-tracking-event local data source to Dagger by passing each get() call to the
 * module's provide method and rejecting a null result.
 */
package com.portfolio.platform.data.source;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.portfolio.platform.data.source.local.GoalTrackingEventLocalDataSource;

public final class GoalsRepositoryModule_ProvideGoalTrackingEventLocalDataSourceFactory implements Factory<GoalTrackingEventLocalDataSource> {
    private final GoalsRepositoryModule module;

    public GoalsRepositoryModule_ProvideGoalTrackingEventLocalDataSourceFactory(GoalsRepositoryModule module) {
        // Asserts run only when the JVM has assertions enabled; otherwise a null module is stored
        // and fails later, in get(), as a NullPointerException.
        assert module != null;
        this.module = module;
    }

    @Override
    public GoalTrackingEventLocalDataSource get() {
        return Preconditions.checkNotNull(this.module.provideGoalTrackingEventLocalDataSource(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GoalTrackingEventLocalDataSource> create(GoalsRepositoryModule module) {
        return new GoalsRepositoryModule_ProvideGoalTrackingEventLocalDataSourceFactory(module);
    }
}
