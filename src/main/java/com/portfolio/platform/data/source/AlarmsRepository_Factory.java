/*
 * Dagger factory that builds an AlarmsRepository from five providers. Nothing is built at
 * construction. Each get reads every provider once and makes a new repository, so each result
 * starts with its own empty cache and no pending refresh.
 */
package com.portfolio.platform.data.source;

import com.solrerio.PinObjectDataSource;
import com.solrerio.SharedPreferencesManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AlarmsRepository_Factory implements Factory<AlarmsRepository> {
  private final Provider<AlarmsDataSource> alarmsRemoteDataSourceProvider;

  private final Provider<AlarmsDataSource> alarmsLocalDataSourceProvider;

  private final Provider<AlarmsSettingRepository> alarmsSettingRepositoryProvider;

  private final Provider<PinObjectDataSource> pinProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public AlarmsRepository_Factory(Provider<AlarmsDataSource> alarmsRemoteDataSourceProvider, Provider<AlarmsDataSource> alarmsLocalDataSourceProvider, Provider<AlarmsSettingRepository> alarmsSettingRepositoryProvider, Provider<PinObjectDataSource> pinProvider, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    // These asserts reject null providers only when the JVM runs with assertions enabled.
    // Otherwise a null shows up later, as a NullPointerException in get.
    assert alarmsRemoteDataSourceProvider != null;
    this.alarmsRemoteDataSourceProvider = alarmsRemoteDataSourceProvider;
    assert alarmsLocalDataSourceProvider != null;
    this.alarmsLocalDataSourceProvider = alarmsLocalDataSourceProvider;
    assert alarmsSettingRepositoryProvider != null;
    this.alarmsSettingRepositoryProvider = alarmsSettingRepositoryProvider;
    assert pinProvider != null;
    this.pinProvider = pinProvider;
    assert sharedPreferencesManagerProvider != null;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public AlarmsRepository get() {
    // Order matters here. Both alarm sources share one type, so swapping the first two arguments
    // would still compile and would make the repository treat the phone as the server.
    return new AlarmsRepository(alarmsRemoteDataSourceProvider.get(), alarmsLocalDataSourceProvider.get(), alarmsSettingRepositoryProvider.get(), pinProvider.get(), sharedPreferencesManagerProvider.get());
  }

  /**
   * Same as calling the constructor; it adds no checks of its own.
   */
  public static Factory<AlarmsRepository> create(Provider<AlarmsDataSource> alarmsRemoteDataSourceProvider, Provider<AlarmsDataSource> alarmsLocalDataSourceProvider, Provider<AlarmsSettingRepository> alarmsSettingRepositoryProvider, Provider<PinObjectDataSource> pinProvider, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new AlarmsRepository_Factory(alarmsRemoteDataSourceProvider, alarmsLocalDataSourceProvider, alarmsSettingRepositoryProvider, pinProvider, sharedPreferencesManagerProvider);
  }
}
