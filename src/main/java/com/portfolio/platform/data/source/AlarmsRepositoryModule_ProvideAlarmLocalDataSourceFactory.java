/*
 * Dagger factory that supplies the phone-side alarm source by asking the module for a new one on
 * each get.
 */
package com.portfolio.platform.data.source;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlarmsRepositoryModule_ProvideAlarmLocalDataSourceFactory implements Factory<AlarmsDataSource> {
  private final AlarmsRepositoryModule module;

  public AlarmsRepositoryModule_ProvideAlarmLocalDataSourceFactory(AlarmsRepositoryModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AlarmsDataSource get() {
    // checkNotNull throws a NullPointerException with this message if the module method ever
    // returns null.
    return Preconditions.checkNotNull(module.provideAlarmLocalDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AlarmsDataSource> create(AlarmsRepositoryModule module) {
    return new AlarmsRepositoryModule_ProvideAlarmLocalDataSourceFactory(module);
  }
}
