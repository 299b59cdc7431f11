/*
 * Dagger factory that builds a GetActiveGoalUseCase around the repository from
 * goalsRepositoryProvider on each get call and runs the members injector on it before returning.
 * create only calls the constructor.
 */
package com.solrerio;

import com.portfolio.platform.data.source.GoalsRepository;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class GetActiveGoalUseCaseFactory implements Factory<GetActiveGoalUseCase> {
  private final MembersInjector<GetActiveGoalUseCase> membersInjector;

  private final Provider<GoalsRepository> goalsRepositoryProvider;

  public GetActiveGoalUseCaseFactory(
      MembersInjector<GetActiveGoalUseCase> membersInjector,
      Provider<GoalsRepository> goalsRepositoryProvider) {
    // Java asserts run only when assertions are enabled; otherwise a null provider is accepted
    // here and fails inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert goalsRepositoryProvider != null;
    this.goalsRepositoryProvider = goalsRepositoryProvider;
  }

  @Override
  public GetActiveGoalUseCase get() {
    return MembersInjectors.injectMembers(
        membersInjector, new GetActiveGoalUseCase(goalsRepositoryProvider.get()));
  }

  public static Factory<GetActiveGoalUseCase> create(
      MembersInjector<GetActiveGoalUseCase> membersInjector,
      Provider<GoalsRepository> goalsRepositoryProvider) {
    return new GetActiveGoalUseCaseFactory(membersInjector, goalsRepositoryProvider);
  }
}
