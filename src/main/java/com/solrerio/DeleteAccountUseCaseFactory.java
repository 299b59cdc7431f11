/*
 * Builds a DeleteAccountUseCase each time get is called. It takes a FragmentActivity and a
 * UserRepository from its two providers and passes them to the use case's constructor in that
 * order. It then runs the members injector on the new object and returns it. create only wraps the
 * constructor.
 */
package com.solrerio;

import android.support.v4.app.FragmentActivity;
import com.portfolio.platform.data.source.UserRepository;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

@SuppressWarnings("unchecked")
public final class DeleteAccountUseCaseFactory implements Factory<DeleteAccountUseCase> {
  private final MembersInjector<DeleteAccountUseCase> membersInjector;
  private final Provider<FragmentActivity> contextProvider;
  private final Provider<UserRepository> userRepositoryProvider;

  public DeleteAccountUseCaseFactory(
      MembersInjector<DeleteAccountUseCase> membersInjector,
      Provider<FragmentActivity> contextProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // These asserts check only when the JVM has assertions enabled; without them a null argument
    // is stored and fails when get first uses it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public DeleteAccountUseCase get() {
    // Nothing is cached: each call asks both providers again and builds a new use case.
    return MembersInjectors.injectMembers(
        membersInjector,
        new DeleteAccountUseCase(contextProvider.get(), userRepositoryProvider.get()));
  }

  public static Factory<DeleteAccountUseCase> create(
      MembersInjector<DeleteAccountUseCase> membersInjector,
      Provider<FragmentActivity> contextProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new DeleteAccountUseCaseFactory(membersInjector, contextProvider, userRepositoryProvider);
  }
}
