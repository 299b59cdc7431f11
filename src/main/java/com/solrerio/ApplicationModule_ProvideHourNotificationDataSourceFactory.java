/*
 * Dagger Factory for HourNotificationDataSource via
 * ApplicationModule.provideHourNotificationDataSource(); a null source throws NullPointerException
 * with the message below.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideHourNotificationDataSourceFactory implements Factory<HourNotificationDataSource> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideHourNotificationDataSourceFactory(ApplicationModule module) {
    // Only checked with assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public HourNotificationDataSource get() {
    // Nothing is cached here: each get() fetches the store from DataManager through the module
    // again.
    return Preconditions.checkNotNull(module.provideHourNotificationDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HourNotificationDataSource> create(ApplicationModule module) {
    return new ApplicationModule_ProvideHourNotificationDataSourceFactory(module);
  }
}
