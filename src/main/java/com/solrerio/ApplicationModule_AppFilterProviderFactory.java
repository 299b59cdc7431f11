/*
 * Dagger Factory over ApplicationModule.appFilterProvider(): every get() calls the module again,
 * so it returns whatever DataManager holds at that moment, and a null result throws
 * NullPointerException.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.appfilter.AppFilterProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_AppFilterProviderFactory implements Factory<AppFilterProvider> {
  private final ApplicationModule module;

  public ApplicationModule_AppFilterProviderFactory(ApplicationModule module) {
    // Checked only with assertions enabled; otherwise a null module fails at the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public AppFilterProvider get() {
    return Preconditions.checkNotNull(module.appFilterProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppFilterProvider> create(ApplicationModule module) {
    return new ApplicationModule_AppFilterProviderFactory(module);
  }
}
