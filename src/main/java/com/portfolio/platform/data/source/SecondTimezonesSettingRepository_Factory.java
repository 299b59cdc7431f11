/*
 * Dagger factory that assembles a SecondTimezonesSettingRepository from three providers: the local
 * and remote second timezones data sources and a PinObjectDataSource. Each get() asks every
 * provider for an instance and passes them to the repository constructor in local, remote, pin
 * order.
 */
package com.portfolio.platform.data.source;

import dagger.internal.Factory;
import com.solrerio.PinObjectDataSource;
import javax.inject.Provider;

public final class SecondTimezonesSettingRepository_Factory implements Factory<SecondTimezonesSettingRepository> {
  private final Provider<SecondTimezonesSettingDataSource> secondTimezonesSettingLocalDataSourceProvider;

  /**
   * Both data source providers have the same type. Only the argument order keeps local and remote
   * apart, so swapping them in create() would still compile but wire the sources the wrong way
   * round.
   */
  private final Provider<SecondTimezonesSettingDataSource> secondTimezonesSettingRemoteDataSourceProvider;

  private final Provider<PinObjectDataSource> pinProvider;

  public SecondTimezonesSettingRepository_Factory(Provider<SecondTimezonesSettingDataSource> secondTimezonesSettingLocalDataSourceProvider, Provider<SecondTimezonesSettingDataSource> secondTimezonesSettingRemoteDataSourceProvider, Provider<PinObjectDataSource> pinProvider) {  
    assert secondTimezonesSettingLocalDataSourceProvider != null;
    this.secondTimezonesSettingLocalDataSourceProvider = secondTimezonesSettingLocalDataSourceProvider;
    assert secondTimezonesSettingRemoteDataSourceProvider != null;
    this.secondTimezonesSettingRemoteDataSourceProvider = secondTimezonesSettingRemoteDataSourceProvider;
    assert pinProvider != null;
    this.pinProvider = pinProvider;
  }

  @Override 
  public SecondTimezonesSettingRepository get() {  
    // A new repository is created on every call from whatever instances the three providers return
    // at that moment.
    return new SecondTimezonesSettingRepository(secondTimezonesSettingLocalDataSourceProvider.get(), secondTimezonesSettingRemoteDataSourceProvider.get(), pinProvider.get());
  }

  public static Factory<SecondTimezonesSettingRepository> create(Provider<SecondTimezonesSettingDataSource> secondTimezonesSettingLocalDataSourceProvider, Provider<SecondTimezonesSettingDataSource> secondTimezonesSettingRemoteDataSourceProvider, Provider<PinObjectDataSource> pinProvider) {  
    return new SecondTimezonesSettingRepository_Factory(secondTimezonesSettingLocalDataSourceProvider, secondTimezonesSettingRemoteDataSourceProvider, pinProvider);
  }
}
