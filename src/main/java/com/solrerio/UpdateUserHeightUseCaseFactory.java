/*
 * Builds an UpdateUserHeightUseCase on every get call from the repository its provider currently
 * returns. It then runs the members injector on the new object before returning it; create only
 * wraps the constructor.
 */
package com.solrerio;

import com.portfolio.platform.data.source.UserRepository;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

@SuppressWarnings("unchecked")
public final class UpdateUserHeightUseCaseFactory implements Factory<UpdateUserHeightUseCase> {
  private final MembersInjector<UpdateUserHeightUseCase> membersInjector;
  private final Provider<UserRepository> userRepositoryProvider;

  public UpdateUserHeightUseCaseFactory(
      MembersInjector<UpdateUserHeightUseCase> membersInjector,
      Provider<UserRepository> userRepositoryProvider) {
    // Checks only when the JVM has assertions enabled; otherwise a null argument fails when get
    // first uses it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UpdateUserHeightUseCase get() {
    return MembersInjectors.injectMembers(
        membersInjector, new UpdateUserHeightUseCase(userRepositoryProvider.get()));
  }

  public static Factory<UpdateUserHeightUseCase> create(
      MembersInjector<UpdateUserHeightUseCase> membersInjector,
      Provider<UserRepository> userRepositoryProvider) {
    return new UpdateUserHeightUseCaseFactory(membersInjector, userRepositoryProvider);
  }
}
