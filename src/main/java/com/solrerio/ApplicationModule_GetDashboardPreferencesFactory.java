/*
 * Dagger Factory for DashboardPreferences via ApplicationModule.getDashboardPreferences(); get()
 * calls the module each time and throws NullPointerException if it gets null back.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_GetDashboardPreferencesFactory implements Factory<DashboardPreferences> {
  private final ApplicationModule module;

  public ApplicationModule_GetDashboardPreferencesFactory(ApplicationModule module) {
    // Only an assertion: with assertions off, a null module is caught at the first get() instead.
    assert module != null;
    this.module = module;
  }

  @Override
  public DashboardPreferences get() {
    return Preconditions.checkNotNull(module.getDashboardPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DashboardPreferences> create(ApplicationModule module) {
    return new ApplicationModule_GetDashboardPreferencesFactory(module);
  }
}
