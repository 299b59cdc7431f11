/*
 * Builds an UpdateUserGenderUseCase on every get call from the repository its provider currently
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
public final class UpdateUserGenderUseCaseFactory implements Factory<UpdateUserGenderUseCase> {
  private final MembersInjector<UpdateUserGenderUseCase> membersInjector;
  private final Provider<UserRepository> userRepositoryProvider;

  public UpdateUserGenderUseCaseFactory(
      MembersInjector<UpdateUserGenderUseCase> membersInjector,
      Provider<UserRepository> userRepositoryProvider) {
    // Checks only when the JVM has assertions enabled; otherwise a null argument fails when get
    // first uses it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UpdateUserGenderUseCase get() {
    return MembersInjectors.injectMembers(
        membersInjector, new UpdateUserGenderUseCase(userRepositoryProvider.get()));
  }

  public static Factory<UpdateUserGenderUseCase> create(
      MembersInjector<UpdateUserGenderUseCase> membersInjector,
      Provider<UserRepository> userRepositoryProvider) {
    return new UpdateUserGenderUseCaseFactory(membersInjector, userRepositoryProvider);
  }
}
