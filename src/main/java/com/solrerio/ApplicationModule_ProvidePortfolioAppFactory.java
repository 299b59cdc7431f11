/*
 * Dagger Factory for PortfolioApp via ApplicationModule.providePortfolioApp(), which returns the
 * app passed to the module's constructor; a null app makes get() throw NullPointerException.
 */
package com.solrerio;

import com.portfolio.platform.PortfolioApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidePortfolioAppFactory implements Factory<PortfolioApp> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidePortfolioAppFactory(ApplicationModule module) {
    // Enforced only with assertions on; otherwise a null module fails at get().
    assert module != null;
    this.module = module;
  }

  @Override
  public PortfolioApp get() {
    return Preconditions.checkNotNull(module.providePortfolioApp(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PortfolioApp> create(ApplicationModule module) {
    return new ApplicationModule_ProvidePortfolioAppFactory(module);
  }
}
