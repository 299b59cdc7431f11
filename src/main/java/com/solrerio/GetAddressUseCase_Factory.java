/*
 * Dagger factory for GetAddressUseCase: each get() builds a new use case with its no-argument
 * constructor and passes it through the members injector handed to the factory.
 */
package com.solrerio;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class GetAddressUseCase_Factory implements Factory<GetAddressUseCase> {
  private final MembersInjector<GetAddressUseCase> getAddressUseCaseMembersInjector;

  public GetAddressUseCase_Factory(
      MembersInjector<GetAddressUseCase> getAddressUseCaseMembersInjector) {
    assert getAddressUseCaseMembersInjector != null;
    this.getAddressUseCaseMembersInjector = getAddressUseCaseMembersInjector;
  }

  @Override
  public GetAddressUseCase get() {
    // No providers are needed here, because the Geocoder and its context are fetched only when the
    // use case executes.
    return MembersInjectors.injectMembers(getAddressUseCaseMembersInjector, new GetAddressUseCase());
  }

  public static Factory<GetAddressUseCase> create(
      MembersInjector<GetAddressUseCase> getAddressUseCaseMembersInjector) {
    return new GetAddressUseCase_Factory(getAddressUseCaseMembersInjector);
  }
}
