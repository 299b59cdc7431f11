/*
 * Dagger factory for GetDeviceLocationUseCase. Each get() takes a LocationProvider from its
 * provider, builds a new use case with it, and passes that use case through the members injector
 * before returning it.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.location.LocationProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class GetDeviceLocationUseCase_Factory implements Factory<GetDeviceLocationUseCase> {
  private final MembersInjector<GetDeviceLocationUseCase> getDeviceLocationUseCaseMembersInjector;

  private final Provider<LocationProvider> locationProviderProvider;

  /**
   * The asserts check only when Java assertions are enabled, so otherwise a null argument surfaces
   * later, when get() is called.
   */
  public GetDeviceLocationUseCase_Factory(
      MembersInjector<GetDeviceLocationUseCase> getDeviceLocationUseCaseMembersInjector,
      Provider<LocationProvider> locationProviderProvider) {
    assert getDeviceLocationUseCaseMembersInjector != null;
    this.getDeviceLocationUseCaseMembersInjector = getDeviceLocationUseCaseMembersInjector;
    assert locationProviderProvider != null;
    this.locationProviderProvider = locationProviderProvider;
  }

  @Override
  public GetDeviceLocationUseCase get() {
    // The use case stores whatever LocationProvider it receives without a null check, so a null
    // here shows up only when the use case executes.
    return MembersInjectors.injectMembers(getDeviceLocationUseCaseMembersInjector, new GetDeviceLocationUseCase(locationProviderProvider.get()));
  }

  public static Factory<GetDeviceLocationUseCase> create(
      MembersInjector<GetDeviceLocationUseCase> getDeviceLocationUseCaseMembersInjector,
      Provider<LocationProvider> locationProviderProvider) {
    return new GetDeviceLocationUseCase_Factory(getDeviceLocationUseCaseMembersInjector, locationProviderProvider);
  }
}
