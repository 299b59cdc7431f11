package com.portfolio.platform.data.source;

import com.solrerio.AppPreferences2;
import com.solrerio.Factory;
import com.solrerio.Preconditions;
import com.solrerio.Provider;

/**
 * Builds a new local data source on each get; it keeps no instance of its own.
 */
public final class SecondTimezonesSettingRepositoryModule_ProvideSecondTimezonesSettingLocalDataSourceFactory implements Factory<SecondTimezonesSettingDataSource> {
  private final SecondTimezonesSettingRepositoryModule module;

  private final Provider<AppPreferences2> sharedPreferencesManagerProvider;

  public SecondTimezonesSettingRepositoryModule_ProvideSecondTimezonesSettingLocalDataSourceFactory(SecondTimezonesSettingRepositoryModule module, Provider<AppPreferences2> sharedPreferencesManagerProvider) {  
    // Asserts run only when assertions are on, so a null module would otherwise fail later at get.
    assert module != null;
    this.module = module;
    assert sharedPreferencesManagerProvider != null;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override 
  public SecondTimezonesSettingDataSource get() {  
    // Fails at once if the module method returns null, rather than handing null to the repository.
    return Preconditions.checkNotNull(module.provideSecondTimezonesSettingLocalDataSource(sharedPreferencesManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SecondTimezonesSettingDataSource> create(SecondTimezonesSettingRepositoryModule module, Provider<AppPreferences2> sharedPreferencesManagerProvider) {  
    return new SecondTimezonesSettingRepositoryModule_ProvideSecondTimezonesSettingLocalDataSourceFactory(module, sharedPreferencesManagerProvider);
  }
}
