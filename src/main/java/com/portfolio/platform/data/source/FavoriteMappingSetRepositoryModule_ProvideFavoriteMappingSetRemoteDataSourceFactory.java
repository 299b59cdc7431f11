/*
 * Wraps FavoriteMappingSetRepositoryModule's remote provider as an injection Factory. get() calls
 * the provider anew each time, so every call yields a fresh MappingSetRemoteDataSource, and a null
 * result is rejected with a NullPointerException.
 */
package com.portfolio.platform.data.source;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * @Link {@link FavoriteMappingSetRepositoryModule#provideFavoriteMappingSetRemoteDataSource()}
 */
public final class FavoriteMappingSetRepositoryModule_ProvideFavoriteMappingSetRemoteDataSourceFactory
    implements Factory<MappingSetDataSource> {
  private final FavoriteMappingSetRepositoryModule module;

  public FavoriteMappingSetRepositoryModule_ProvideFavoriteMappingSetRemoteDataSourceFactory(
      FavoriteMappingSetRepositoryModule module) {
    // The assert runs only when the JVM has assertions enabled, so otherwise a null module
    // surfaces later, in get().
    assert module != null;
    this.module = module;
  }

  @Override
  public MappingSetDataSource get() {
    return Preconditions.checkNotNull(
        module.provideFavoriteMappingSetRemoteDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MappingSetDataSource>
      create(FavoriteMappingSetRepositoryModule module) {
    return new FavoriteMappingSetRepositoryModule_ProvideFavoriteMappingSetRemoteDataSourceFactory(module);
  }
}
