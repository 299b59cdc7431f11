/*
 * Builds GetActiveSecondTimezoneUseCase from a repository provider: get and createInstance both
 * call the provider, pass the repository to the constructor, then run the members injector on the
 * new instance before returning it.
 */
package com.solrerio;

import com.portfolio.platform.data.source.SecondTimezonesRepository;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class GetActiveSecondTimezoneUseCase_Factory implements Factory {
  private final MembersInjector<GetActiveSecondTimezoneUseCase> membersInjector;
  private final Provider<SecondTimezonesRepository> secondTimezonesRepositoryProvider;

  public GetActiveSecondTimezoneUseCase_Factory(MembersInjector<GetActiveSecondTimezoneUseCase> membersInjector, Provider<SecondTimezonesRepository> secondTimezonesRepositoryProvider) {
    // These asserts run only when assertions are enabled; otherwise a null argument is stored and
    // fails on the first get.
    assert membersInjector != null;

    this.membersInjector = membersInjector;
    assert secondTimezonesRepositoryProvider != null;

    this.secondTimezonesRepositoryProvider = secondTimezonesRepositoryProvider;
  }

  public GetActiveSecondTimezoneUseCase createInstance() {
    // A new use case is constructed on every call, so a caller needing one shared instance must
    // keep the result.
    return (GetActiveSecondTimezoneUseCase)MembersInjectors.injectMembers(membersInjector, new GetActiveSecondTimezoneUseCase((SecondTimezonesRepository)this.secondTimezonesRepositoryProvider.get()));
  }

  @Override
  public Object get() {
    return (GetActiveSecondTimezoneUseCase)MembersInjectors.injectMembers(membersInjector, new GetActiveSecondTimezoneUseCase((SecondTimezonesRepository)this.secondTimezonesRepositoryProvider.get()));
  }

  /**
   * Static entry point that only forwards to the constructor.
   */
  public static Factory<GetActiveSecondTimezoneUseCase> create(MembersInjector<GetActiveSecondTimezoneUseCase> membersInjector, Provider<SecondTimezonesRepository> secondTimezonesRepositoryProvider) {
    return new GetActiveSecondTimezoneUseCase_Factory(membersInjector, secondTimezonesRepositoryProvider);
  }
}
