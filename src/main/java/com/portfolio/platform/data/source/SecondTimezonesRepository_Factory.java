/*
 * Dagger factory that builds a new SecondTimezonesRepository on each get. It passes the
 * server-side source, the phone-side source and the pin source, in that order.
 */
package com.portfolio.platform.data.source;

import com.solrerio.PinObjectDataSource;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SecondTimezonesRepository_Factory implements Factory<SecondTimezonesRepository> {
  private final Provider<SecondTimezonesDataSource> secondTimezonesRemoteDataSourceProvider;

  private final Provider<SecondTimezonesDataSource> secondTimezonesLocalDataSourceProvider;

  private final Provider<PinObjectDataSource> pinProvider;

  public SecondTimezonesRepository_Factory(Provider<SecondTimezonesDataSource> secondTimezonesRemoteDataSourceProvider, Provider<SecondTimezonesDataSource> secondTimezonesLocalDataSourceProvider, Provider<PinObjectDataSource> pinProvider) {
    // The asserts reject null providers only when assertions are enabled. No provider is read
    // here.
    assert secondTimezonesRemoteDataSourceProvider != null;
    this.secondTimezonesRemoteDataSourceProvider = secondTimezonesRemoteDataSourceProvider;
    assert secondTimezonesLocalDataSourceProvider != null;
    this.secondTimezonesLocalDataSourceProvider = secondTimezonesLocalDataSourceProvider;
    assert pinProvider != null;
    this.pinProvider = pinProvider;
  }

  @Override
  public SecondTimezonesRepository get() {
    // Remote comes before local in this constructor, the reverse of AlarmsSettingRepository. Both
    // share one type, so a swap would compile and would send getActiveSecondTimezone to the
    // server-side source.
    return new SecondTimezonesRepository(secondTimezonesRemoteDataSourceProvider.get(), secondTimezonesLocalDataSourceProvider.get(), pinProvider.get());
  }

  /**
   * Static wrapper around the constructor, with no extra checks.
   */
  public static Factory<SecondTimezonesRepository> create(Provider<SecondTimezonesDataSource> secondTimezonesRemoteDataSourceProvider, Provider<SecondTimezonesDataSource> secondTimezonesLocalDataSourceProvider, Provider<PinObjectDataSource> pinProvider) {
    return new SecondTimezonesRepository_Factory(secondTimezonesRemoteDataSourceProvider, secondTimezonesLocalDataSourceProvider, pinProvider);
  }
}
