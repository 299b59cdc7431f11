/*
 * Dagger factory that returns a new remote UserDataSource from the module on each get() call. The
 * module method needs no dependencies, so this factory holds only the module.
 */
package com.portfolio.platform.data.source;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserRepositoryModule_ProvideUserRemoteDataSourceFactory implements Factory<UserDataSource> {
  private final UserRepositoryModule module;

  public UserRepositoryModule_ProvideUserRemoteDataSourceFactory(UserRepositoryModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public UserDataSource get() {  
    return Preconditions.checkNotNull(module.provideUserRemoteDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserDataSource> create(UserRepositoryModule module) {  
    return new UserRepositoryModule_ProvideUserRemoteDataSourceFactory(module);
  }
}
