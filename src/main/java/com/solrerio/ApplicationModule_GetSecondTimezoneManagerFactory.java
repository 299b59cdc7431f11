/*
 * Dagger Factory over ApplicationModule.getSecondTimezoneManager(), with
 * Preconditions.checkNotNull guarding the result.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_GetSecondTimezoneManagerFactory implements Factory<SecondTimezoneManager> {
  private final ApplicationModule module;

  public ApplicationModule_GetSecondTimezoneManagerFactory(ApplicationModule module) {
    // Evaluated only under assertions.
    assert module != null;
    this.module = module;
  }

  @Override
  public SecondTimezoneManager get() {
    // The module builds a new SecondTimezoneManager on each call, so two get() calls give two
    // separate managers.
    return Preconditions.checkNotNull(module.getSecondTimezoneManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SecondTimezoneManager> create(ApplicationModule module) {
    return new ApplicationModule_GetSecondTimezoneManagerFactory(module);
  }
}
