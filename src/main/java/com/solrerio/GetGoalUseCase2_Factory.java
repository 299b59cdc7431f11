/*
 * Dagger factory that builds GetGoalUseCase2. Each get() takes a repository from its provider,
 * constructs a new use case with it, and then runs the members injector on that instance before
 * returning it. create() is the static entry point that wraps the two providers.
 */
package com.solrerio;

import com.portfolio.platform.data.source.GoalsRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class GetGoalUseCase2_Factory implements Factory<GetGoalUseCase2> {
  private final MembersInjector<GetGoalUseCase2> membersInjector;

  private final Provider<GoalsRepository> goalsRepositoryProvider;

  public GetGoalUseCase2_Factory(MembersInjector<GetGoalUseCase2> membersInjector, Provider<GoalsRepository> goalsRepositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert goalsRepositoryProvider != null;
    this.goalsRepositoryProvider = goalsRepositoryProvider;
  }

  @Override
  public GetGoalUseCase2 get() {
    // Members are injected only after construction, so injected fields and methods see the
    // repository already set.
    return MembersInjectors.injectMembers(membersInjector, new GetGoalUseCase2(goalsRepositoryProvider.get()));
  }

  public static Factory<GetGoalUseCase2> create(MembersInjector<GetGoalUseCase2> membersInjector, Provider<GoalsRepository> goalsRepositoryProvider) {
    return new GetGoalUseCase2_Factory(membersInjector, goalsRepositoryProvider);
  }
}
