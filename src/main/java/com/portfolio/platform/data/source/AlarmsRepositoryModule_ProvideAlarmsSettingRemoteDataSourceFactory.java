/*
 * Adapts the module's remote alarms-setting provider to the dependency-injection Factory
 * interface. Each get() calls that provider again, and create() builds the factory around a given
 * module.
 */
package com.portfolio.platform.data.source;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * @Link {@link AlarmsRepositoryModule#provideAlarmsSettingRemoteDataSource()}
 */
public final class AlarmsRepositoryModule_ProvideAlarmsSettingRemoteDataSourceFactory
    implements Factory<AlarmsSettingDataSource> {
  private final AlarmsRepositoryModule module;

  public AlarmsRepositoryModule_ProvideAlarmsSettingRemoteDataSourceFactory(
      AlarmsRepositoryModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AlarmsSettingDataSource get() {
    // Throws NullPointerException with this message if the provider returns null, so injected
    // callers never receive null.
    return Preconditions.checkNotNull(
        module.provideAlarmsSettingRemoteDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AlarmsSettingDataSource> create(AlarmsRepositoryModule module) {
    return new AlarmsRepositoryModule_ProvideAlarmsSettingRemoteDataSourceFactory(module);
  }
}
