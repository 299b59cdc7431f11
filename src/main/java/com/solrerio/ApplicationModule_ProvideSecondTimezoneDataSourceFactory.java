/*
 * Dagger Factory for SecondTimezoneDataSource via
 * ApplicationModule.provideSecondTimezoneDataSource(); get() throws NullPointerException when the
 * module answers null.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideSecondTimezoneDataSourceFactory implements Factory<SecondTimezoneDataSource> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideSecondTimezoneDataSourceFactory(ApplicationModule module) {
    // Only under assertions.
    assert module != null;
    this.module = module;
  }

  @Override
  public SecondTimezoneDataSource get() {
    // Nothing is cached: each get() reads DataManager's second-timezone store through the module
    // again.
    return Preconditions.checkNotNull(module.provideSecondTimezoneDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SecondTimezoneDataSource> create(ApplicationModule module) {
    return new ApplicationModule_ProvideSecondTimezoneDataSourceFactory(module);
  }
}
