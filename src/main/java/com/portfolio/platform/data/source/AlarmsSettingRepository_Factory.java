/*
 * Dagger factory that builds a new AlarmsSettingRepository on each get from three providers: the
 * phone-side setting source, the server-side setting source and the pin source.
 */
package com.portfolio.platform.data.source;

import com.solrerio.PinObjectDataSource;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AlarmsSettingRepository_Factory implements Factory<AlarmsSettingRepository> {
  private final Provider<AlarmsSettingDataSource> alarmsSettingLocalDataSourceProvider;

  private final Provider<AlarmsSettingDataSource> alarmsSettingRemoteDataSourceProvider;

  private final Provider<PinObjectDataSource> pinProvider;

  public AlarmsSettingRepository_Factory(Provider<AlarmsSettingDataSource> alarmsSettingLocalDataSourceProvider, Provider<AlarmsSettingDataSource> alarmsSettingRemoteDataSourceProvider, Provider<PinObjectDataSource> pinProvider) {
    // These asserts catch null providers only when assertions are enabled at run time.
    assert alarmsSettingLocalDataSourceProvider != null;
    this.alarmsSettingLocalDataSourceProvider = alarmsSettingLocalDataSourceProvider;
    assert alarmsSettingRemoteDataSourceProvider != null;
    this.alarmsSettingRemoteDataSourceProvider = alarmsSettingRemoteDataSourceProvider;
    assert pinProvider != null;
    this.pinProvider = pinProvider;
  }

  @Override
  public AlarmsSettingRepository get() {
    // The arguments follow the constructor's order, local before remote. Both have the same type,
    // so the compiler would not catch them being swapped.
    return new AlarmsSettingRepository(alarmsSettingLocalDataSourceProvider.get(), alarmsSettingRemoteDataSourceProvider.get(), pinProvider.get());
  }

  public static Factory<AlarmsSettingRepository> create(Provider<AlarmsSettingDataSource> alarmsSettingLocalDataSourceProvider, Provider<AlarmsSettingDataSource> alarmsSettingRemoteDataSourceProvider, Provider<PinObjectDataSource> pinProvider) {
    return new AlarmsSettingRepository_Factory(alarmsSettingLocalDataSourceProvider, alarmsSettingRemoteDataSourceProvider, pinProvider);
  }
}
