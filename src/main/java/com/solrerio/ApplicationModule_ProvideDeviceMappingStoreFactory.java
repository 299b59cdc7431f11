/*
 * Dagger Factory for DeviceMappingStore via ApplicationModule.provideDeviceMappingStore(); get()
 * fails with NullPointerException when the module returns null.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideDeviceMappingStoreFactory implements Factory<DeviceMappingStore> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideDeviceMappingStoreFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DeviceMappingStore get() {
    // Called anew on each get(), so the result is the store DataManager holds at that moment.
    return Preconditions.checkNotNull(module.provideDeviceMappingStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceMappingStore> create(ApplicationModule module) {
    return new ApplicationModule_ProvideDeviceMappingStoreFactory(module);
  }
}
