/*
 * Dagger factory that builds the remote second timezones data source from a Context supplied by
 * its provider. It calls the module method once per get().
 */
package com.portfolio.platform.data.source;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SecondTimezonesSettingRepositoryModule_ProvideSecondTimezonesSettingRemoteDataSourceFactory implements Factory<SecondTimezonesSettingDataSource> {
  private final SecondTimezonesSettingRepositoryModule module;

  private final Provider<Context> contextProvider;

  public SecondTimezonesSettingRepositoryModule_ProvideSecondTimezonesSettingRemoteDataSourceFactory(SecondTimezonesSettingRepositoryModule module, Provider<Context> contextProvider) {  
    // These asserts run only when the JVM has assertions enabled. With them off, a null module or
    // provider is stored and fails only once get() dereferences it.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override 
  public SecondTimezonesSettingDataSource get() {  
    return Preconditions.checkNotNull(module.provideSecondTimezonesSettingRemoteDataSource(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SecondTimezonesSettingDataSource> create(SecondTimezonesSettingRepositoryModule module, Provider<Context> contextProvider) {  
    return new SecondTimezonesSettingRepositoryModule_ProvideSecondTimezonesSettingRemoteDataSourceFactory(module, contextProvider);
  }
}
