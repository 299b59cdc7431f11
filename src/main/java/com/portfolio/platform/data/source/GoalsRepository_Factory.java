/*
 * Creates a new GoalsRepository on every get(), pulling one remote and one local GoalsDataSource
 * from the injected providers.
 */
package com.portfolio.platform.data.source;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GoalsRepository_Factory implements Factory<GoalsRepository> {
    private final Provider<GoalsDataSource> goalsLocalDataSourceProvider;
    private final Provider<GoalsDataSource> goalsRemoteDataSourceProvider;

    /**
     * The order is remote then local and must match the GoalsRepository constructor; both
     * providers share the type GoalsDataSource, so swapping them still compiles but reverses the
     * two sources.
     */
    public GoalsRepository_Factory(Provider<GoalsDataSource> goalsRemoteDataSourceProvider, Provider<GoalsDataSource> goalsLocalDataSourceProvider) {
        assert goalsRemoteDataSourceProvider != null;
        this.goalsRemoteDataSourceProvider = goalsRemoteDataSourceProvider;
        assert goalsLocalDataSourceProvider != null;
        this.goalsLocalDataSourceProvider = goalsLocalDataSourceProvider;
    }

    @Override
    public GoalsRepository get() {
        // No null check is applied here; whatever each provider returns is passed straight to the
        // constructor.
        return new GoalsRepository(this.goalsRemoteDataSourceProvider.get(), this.goalsLocalDataSourceProvider.get());
    }

    public static Factory<GoalsRepository> create(Provider<GoalsDataSource> goalsRemoteDataSourceProvider, Provider<GoalsDataSource> goalsLocalDataSourceProvider) {
        return new GoalsRepository_Factory(goalsRemoteDataSourceProvider, goalsLocalDataSourceProvider);
    }
}
