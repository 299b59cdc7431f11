/*
 * Dagger Factory for Analytics via ApplicationModule.getAppHelper(); each get() asks the module
 * again, and a null answer throws NullPointerException.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_GetAppHelperFactory implements Factory<Analytics> {
  private final ApplicationModule module;

  public ApplicationModule_GetAppHelperFactory(ApplicationModule module) {
    // Checked only when assertions are enabled; otherwise a null module fails at get().
    assert module != null;
    this.module = module;
  }

  @Override
  public Analytics get() {
    return Preconditions.checkNotNull(module.getAppHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Analytics> create(ApplicationModule module) {
    return new ApplicationModule_GetAppHelperFactory(module);
  }
}
