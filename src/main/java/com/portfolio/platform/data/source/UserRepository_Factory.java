/*
 * Dagger factory that builds a UserRepository by pulling one local and one remote UserDataSource
 * from its providers on every get() call.
 */
package com.portfolio.platform.data.source;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<UserDataSource> userLocalDataSourceProvider;

  private final Provider<UserDataSource> userRemoteRemoteDataSourceProvider;

  public UserRepository_Factory(Provider<UserDataSource> userLocalDataSourceProvider, Provider<UserDataSource> userRemoteRemoteDataSourceProvider) {  
    assert userLocalDataSourceProvider != null;
    this.userLocalDataSourceProvider = userLocalDataSourceProvider;
    assert userRemoteRemoteDataSourceProvider != null;
    this.userRemoteRemoteDataSourceProvider = userRemoteRemoteDataSourceProvider;
  }

  @Override 
  public UserRepository get() {  
    // Local is passed first and remote second, matching the UserRepository constructor. Both have
    // the same type, so reversing them would still compile but send reads to the remote source.
    return new UserRepository(userLocalDataSourceProvider.get(), userRemoteRemoteDataSourceProvider.get());
  }

  public static Factory<UserRepository> create(Provider<UserDataSource> userLocalDataSourceProvider, Provider<UserDataSource> userRemoteRemoteDataSourceProvider) {  
    return new UserRepository_Factory(userLocalDataSourceProvider, userRemoteRemoteDataSourceProvider);
  }
}
