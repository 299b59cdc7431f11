/*
 * Dagger Factory for MFNetwork via ApplicationModule.provideMfNetwork(); each get() goes through
 * the module to MFNetwork.getInstance(app) and rejects null with NullPointerException.
 */
package com.solrerio;

import com.evlaria.frameworks.network.manager.MFNetwork;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideMfNetworkFactory implements Factory<MFNetwork> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideMfNetworkFactory(ApplicationModule module) {
    // Checked only when assertions are enabled; otherwise a null module fails at get().
    assert module != null;
    this.module = module;
  }

  @Override
  public MFNetwork get() {
    return Preconditions.checkNotNull(module.provideMfNetwork(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MFNetwork> create(ApplicationModule module) {
    return new ApplicationModule_ProvideMfNetworkFactory(module);
  }
}
