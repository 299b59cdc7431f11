/*
 * Builds an UpdateUserFirstNameUseCase on every get call from the repository its provider returns
 * at that moment. It then runs the members injector on the new object before returning it; create
 * only wraps the constructor.
 */
package com.solrerio;

import com.portfolio.platform.data.source.UserRepository;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

@SuppressWarnings("unchecked")
public final class UpdateUserFirstNameUseCaseFactory
    implements Factory<UpdateUserFirstNameUseCase> {
  private final MembersInjector<UpdateUserFirstNameUseCase> membersInjector;
  private final Provider<UserRepository> userRepositoryProvider;

  public UpdateUserFirstNameUseCaseFactory(
      MembersInjector<UpdateUserFirstNameUseCase> membersInjector,
      Provider<UserRepository> userRepositoryProvider) {
    // Asserts check only when the JVM has assertions enabled; otherwise a null argument is stored
    // and fails when get first uses it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UpdateUserFirstNameUseCase get() {
    return MembersInjectors.injectMembers(
        membersInjector, new UpdateUserFirstNameUseCase(userRepositoryProvider.get()));
  }

  public static Factory<UpdateUserFirstNameUseCase> create(
      MembersInjector<UpdateUserFirstNameUseCase> membersInjector,
      Provider<UserRepository> userRepositoryProvider) {
    return new UpdateUserFirstNameUseCaseFactory(membersInjector, userRepositoryProvider);
  }
}
