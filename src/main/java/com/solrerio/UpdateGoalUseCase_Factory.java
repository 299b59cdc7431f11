package com.solrerio;

import com.portfolio.platform.data.source.GoalsRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class UpdateGoalUseCase_Factory implements Factory<UpdateGoalUseCase> {
  private final MembersInjector<UpdateGoalUseCase> membersInjector;

  private final Provider<GoalsRepository> goalsRepositoryProvider;

  public UpdateGoalUseCase_Factory(MembersInjector<UpdateGoalUseCase> membersInjector, Provider<GoalsRepository> goalsRepositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert goalsRepositoryProvider != null;
    this.goalsRepositoryProvider = goalsRepositoryProvider;
  }

  @Override
  public UpdateGoalUseCase get() {
    return MembersInjectors.injectMembers(membersInjector, new UpdateGoalUseCase(goalsRepositoryProvider.get()));
  }

  public static Factory<UpdateGoalUseCase> create(MembersInjector<UpdateGoalUseCase> membersInjector, Provider<GoalsRepository> goalsRepositoryProvider) {
    return new UpdateGoalUseCase_Factory(membersInjector, goalsRepositoryProvider);
  }
}
