/*
 * Dagger factory for the phone-side second time zone source. Each get pulls a
 * SecondTimezoneDataSource from its provider and has the module wrap it in a new source.
 */
package com.portfolio.platform.data.source;

import com.solrerio.SecondTimezoneDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SecondTimezonesRepositoryModule_ProvideSecondTimezonesLocalDataSourceFactory implements Factory<SecondTimezonesDataSource> {
  private final SecondTimezonesRepositoryModule module;

  private final Provider<SecondTimezoneDataSource> secondTimezoneDataSourceProvider;

  public SecondTimezonesRepositoryModule_ProvideSecondTimezonesLocalDataSourceFactory(SecondTimezonesRepositoryModule module, Provider<SecondTimezoneDataSource> secondTimezoneDataSourceProvider) {
    // Null arguments are rejected here only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert secondTimezoneDataSourceProvider != null;
    this.secondTimezoneDataSourceProvider = secondTimezoneDataSourceProvider;
  }

  @Override
  public SecondTimezonesDataSource get() {
    // The dependency is fetched at get time, not at construction, so whatever the provider yields
    // then is what gets wrapped. A null result from the module becomes a NullPointerException.
    return Preconditions.checkNotNull(module.provideSecondTimezonesLocalDataSource(secondTimezoneDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SecondTimezonesDataSource> create(SecondTimezonesRepositoryModule module, Provider<SecondTimezoneDataSource> secondTimezoneDataSourceProvider) {
    return new SecondTimezonesRepositoryModule_ProvideSecondTimezonesLocalDataSourceFactory(module, secondTimezoneDataSourceProvider);
  }
}
