/*
 * Dagger factory that supplies the phone-side alarms on/off source by asking the module for a new
 * one on each get.
 */
package com.portfolio.platform.data.source;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlarmsRepositoryModule_ProvideAlarmsSettingLocalDataSourceFactory implements Factory<AlarmsSettingDataSource> {
  private final AlarmsRepositoryModule module;

  public AlarmsRepositoryModule_ProvideAlarmsSettingLocalDataSourceFactory(AlarmsRepositoryModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AlarmsSettingDataSource get() {
    // checkNotNull throws a NullPointerException with this message if the module method ever
    // returns null.
    return Preconditions.checkNotNull(module.provideAlarmsSettingLocalDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AlarmsSettingDataSource> create(AlarmsRepositoryModule module) {
    return new AlarmsRepositoryModule_ProvideAlarmsSettingLocalDataSourceFactory(module);
  }
}
