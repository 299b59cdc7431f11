/*
 * Dagger Factory for LocationProvider via ApplicationModule.provideSomeRepositoryUtil(); each
 * get() asks the module again and throws NullPointerException on a null answer.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.location.LocationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideSomeRepositoryUtilFactory implements Factory<LocationProvider> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideSomeRepositoryUtilFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LocationProvider get() {
    // The LocationProvider comes from DataManager at the moment of the call, not when the factory
    // is created.
    return Preconditions.checkNotNull(module.provideSomeRepositoryUtil(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationProvider> create(ApplicationModule module) {
    return new ApplicationModule_ProvideSomeRepositoryUtilFactory(module);
  }
}
