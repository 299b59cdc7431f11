/*
 * Dagger factory for GoalTrackingUseCase. Each get() builds a new instance from the event data
 * source and the goals repository returned by its two providers, with no members-injection step.
 * create() wraps those providers.
 */
package com.solrerio;

import com.portfolio.platform.data.source.GoalsRepository;
import com.portfolio.platform.data.source.local.GoalTrackingEventLocalDataSource;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GoalTrackingUseCase_Factory implements Factory<GoalTrackingUseCase> {
  private final Provider<GoalTrackingEventLocalDataSource> goalTrackingEventLocalDataSourceProvider;

  private final Provider<GoalsRepository> goalsRepositoryProvider;

  public GoalTrackingUseCase_Factory(Provider<GoalTrackingEventLocalDataSource> goalTrackingEventLocalDataSourceProvider, Provider<GoalsRepository> goalsRepositoryProvider) {
    // These asserts run only with Java assertions enabled; otherwise a null provider surfaces as
    // an exception in get().
    assert goalTrackingEventLocalDataSourceProvider != null;
    this.goalTrackingEventLocalDataSourceProvider = goalTrackingEventLocalDataSourceProvider;
    assert goalsRepositoryProvider != null;
    this.goalsRepositoryProvider = goalsRepositoryProvider;
  }

  @Override
  public GoalTrackingUseCase get() {
    // The providers are asked in argument order, event source first, so if that provider fails,
    // the repository is never requested.
    return new GoalTrackingUseCase(goalTrackingEventLocalDataSourceProvider.get(), goalsRepositoryProvider.get());
  }

  public static Factory<GoalTrackingUseCase> create(Provider<GoalTrackingEventLocalDataSource> goalTrackingEventLocalDataSourceProvider, Provider<GoalsRepository> goalsRepositoryProvider) {
    return new GoalTrackingUseCase_Factory(goalTrackingEventLocalDataSourceProvider, goalsRepositoryProvider);
  }
}
