/*
 * Builds EndGoalUseCase for Dagger. Each get() takes a repository and a goal-tracking use case
 * from their providers, constructs the use case with them, and then lets the members injector fill
 * any injected members before returning it.
 */
package com.solrerio;

import com.portfolio.platform.data.source.GoalsRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class EndGoalUseCase_Factory implements Factory<EndGoalUseCase> {
  private final MembersInjector<EndGoalUseCase> membersInjector;

  private final Provider<GoalsRepository> goalsRepositoryProvider;

  private final Provider<GoalTrackingUseCase> goalTrackingUseCaseProvider;

  public EndGoalUseCase_Factory(MembersInjector<EndGoalUseCase> membersInjector, Provider<GoalsRepository> goalsRepositoryProvider, Provider<GoalTrackingUseCase> goalTrackingUseCaseProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert goalsRepositoryProvider != null;
    this.goalsRepositoryProvider = goalsRepositoryProvider;
    assert goalTrackingUseCaseProvider != null;
    this.goalTrackingUseCaseProvider = goalTrackingUseCaseProvider;
  }

  @Override
  public EndGoalUseCase get() {
    // Every call constructs a new instance, and any reuse depends on how the providers are scoped.
    return MembersInjectors.injectMembers(membersInjector, new EndGoalUseCase(goalsRepositoryProvider.get(), goalTrackingUseCaseProvider.get()));
  }

  public static Factory<EndGoalUseCase> create(MembersInjector<EndGoalUseCase> membersInjector, Provider<GoalsRepository> goalsRepositoryProvider, Provider<GoalTrackingUseCase> goalTrackingUseCaseProvider) {
    return new EndGoalUseCase_Factory(membersInjector, goalsRepositoryProvider, goalTrackingUseCaseProvider);
  }
}
