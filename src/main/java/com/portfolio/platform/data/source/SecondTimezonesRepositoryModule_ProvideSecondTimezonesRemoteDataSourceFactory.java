/*
 * Dagger factory for the server-side second time zone source. Each get reads a Context and an
 * MFNetwork from their providers and has the module build a new source from them.
 */
package com.portfolio.platform.data.source;

import android.content.Context;
import com.evlaria.frameworks.network.manager.MFNetwork;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SecondTimezonesRepositoryModule_ProvideSecondTimezonesRemoteDataSourceFactory implements Factory<SecondTimezonesDataSource> {
  private final SecondTimezonesRepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<MFNetwork> mfNetworkProvider;

  public SecondTimezonesRepositoryModule_ProvideSecondTimezonesRemoteDataSourceFactory(SecondTimezonesRepositoryModule module, Provider<Context> contextProvider, Provider<MFNetwork> mfNetworkProvider) {
    // Null arguments are caught here only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert mfNetworkProvider != null;
    this.mfNetworkProvider = mfNetworkProvider;
  }

  @Override
  public SecondTimezonesDataSource get() {
    // Both providers are read on every get, in argument order with the context first. The module
    // result must not be null, or checkNotNull throws.
    return Preconditions.checkNotNull(module.provideSecondTimezonesRemoteDataSource(contextProvider.get(), mfNetworkProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SecondTimezonesDataSource> create(SecondTimezonesRepositoryModule module, Provider<Context> contextProvider, Provider<MFNetwork> mfNetworkProvider) {
    return new SecondTimezonesRepositoryModule_ProvideSecondTimezonesRemoteDataSourceFactory(module, contextProvider, mfNetworkProvider);
  }
}
