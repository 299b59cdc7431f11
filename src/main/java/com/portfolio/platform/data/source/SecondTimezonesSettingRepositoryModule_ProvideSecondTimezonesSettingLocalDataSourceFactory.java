/*
 * Dagger factory that builds the local second timezones data source on each get() call. It passes
 * the SharedPreferencesManager from its provider to the module method.
 */
package com.portfolio.platform.data.source;

import com.solrerio.SharedPreferencesManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SecondTimezonesSettingRepositoryModule_ProvideSecondTimezonesSettingLocalDataSourceFactory implements Factory<SecondTimezonesSettingDataSource> {
  private final SecondTimezonesSettingRepositoryModule module;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public SecondTimezonesSettingRepositoryModule_ProvideSecondTimezonesSettingLocalDataSourceFactory(SecondTimezonesSettingRepositoryModule module, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {  
    assert module != null;
    this.module = module;
    assert sharedPreferencesManagerProvider != null;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override 
  public SecondTimezonesSettingDataSource get() {  
    // The preferences manager is fetched from the provider on every call, so each get() builds a
    // new data source. A null from the module method fails here with a NullPointerException
    // carrying this message instead of being passed on.
    return Preconditions.checkNotNull(module.provideSecondTimezonesSettingLocalDataSource(sharedPreferencesManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SecondTimezonesSettingDataSource> create(SecondTimezonesSettingRepositoryModule module, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {  
    return new SecondTimezonesSettingRepositoryModule_ProvideSecondTimezonesSettingLocalDataSourceFactory(module, sharedPreferencesManagerProvider);
  }
}
