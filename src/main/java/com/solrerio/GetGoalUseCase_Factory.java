/*
 * Dagger factory for GetGoalUseCase. get() builds a new instance on every call from the repository
 * its provider supplies, and passes it through the members injector before returning it. create()
 * wraps the providers.
 */
package com.solrerio;

import com.portfolio.platform.data.source.GoalsRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class GetGoalUseCase_Factory implements Factory<GetGoalUseCase> {
  private final MembersInjector<GetGoalUseCase> membersInjector;

  private final Provider<GoalsRepository> goalsRepositoryProvider;

  public GetGoalUseCase_Factory(MembersInjector<GetGoalUseCase> membersInjector, Provider<GoalsRepository> goalsRepositoryProvider) {
    // These asserts check for null only when Java assertions are enabled; otherwise a null
    // provider is stored and fails later inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert goalsRepositoryProvider != null;
    this.goalsRepositoryProvider = goalsRepositoryProvider;
  }

  @Override
  public GetGoalUseCase get() {
    return MembersInjectors.injectMembers(membersInjector, new GetGoalUseCase(goalsRepositoryProvider.get()));
  }

  public static Factory<GetGoalUseCase> create(MembersInjector<GetGoalUseCase> membersInjector, Provider<GoalsRepository> goalsRepositoryProvider) {
    return new GetGoalUseCase_Factory(membersInjector, goalsRepositoryProvider);
  }
}
