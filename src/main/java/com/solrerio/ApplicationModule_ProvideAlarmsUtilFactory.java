/*
 * Dagger Factory for SharedPreferencesManager via ApplicationModule.provideAlarmsUtil(); a null
 * result throws NullPointerException.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideAlarmsUtilFactory implements Factory<SharedPreferencesManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAlarmsUtilFactory(ApplicationModule module) {
    // Active only with assertions on; otherwise a null module fails at get().
    assert module != null;
    this.module = module;
  }

  @Override
  public SharedPreferencesManager get() {
    // Each get() returns a new SharedPreferencesManager, since the module constructs one per call.
    return Preconditions.checkNotNull(module.provideAlarmsUtil(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferencesManager> create(ApplicationModule module) {
    return new ApplicationModule_ProvideAlarmsUtilFactory(module);
  }
}
