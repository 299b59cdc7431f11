/*
 * Dagger factory for GetLastLocationUseCase, whose constructor takes no arguments. Each get()
 * creates a new instance and passes it through the members injector. create() wraps that injector.
 */
package com.solrerio;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class GetLastLocationUseCase_Factory implements Factory<GetLastLocationUseCase> {
  private final MembersInjector<GetLastLocationUseCase> getLastLocationUseCaseMembersInjector;

  public GetLastLocationUseCase_Factory(
      MembersInjector<GetLastLocationUseCase> getLastLocationUseCaseMembersInjector) {
    assert getLastLocationUseCaseMembersInjector != null;
    this.getLastLocationUseCaseMembersInjector = getLastLocationUseCaseMembersInjector;
  }

  @Override
  public GetLastLocationUseCase get() {
    // A new use case is built per call; no instance is reused between calls.
    return MembersInjectors.injectMembers(getLastLocationUseCaseMembersInjector, new GetLastLocationUseCase());
  }

  public static Factory<GetLastLocationUseCase> create(
      MembersInjector<GetLastLocationUseCase> getLastLocationUseCaseMembersInjector) {
    return new GetLastLocationUseCase_Factory(getLastLocationUseCaseMembersInjector);
  }
}
