/*
 * Dagger Factory for PinObjectDataSource via ApplicationModule.providePinObjectDataSource(); a
 * null store from DataManager makes get() throw NullPointerException.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidePinObjectDataSourceFactory implements Factory<PinObjectDataSource> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidePinObjectDataSourceFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PinObjectDataSource get() {
    // The module is asked on every call, so the result follows DataManager's current pin store.
    return Preconditions.checkNotNull(module.providePinObjectDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PinObjectDataSource> create(ApplicationModule module) {
    return new ApplicationModule_ProvidePinObjectDataSourceFactory(module);
  }
}
