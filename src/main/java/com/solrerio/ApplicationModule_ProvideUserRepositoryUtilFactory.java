/*
 * Dagger Factory for UseCaseHandler via ApplicationModule.provideUserRepositoryUtil(), which
 * returns UseCaseHandler.getInstance(); a null result throws NullPointerException.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideUserRepositoryUtilFactory implements Factory<UseCaseHandler> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideUserRepositoryUtilFactory(ApplicationModule module) {
    // Checked only when assertions are enabled; otherwise a null module fails in get().
    assert module != null;
    this.module = module;
  }

  @Override
  public UseCaseHandler get() {
    return Preconditions.checkNotNull(module.provideUserRepositoryUtil(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UseCaseHandler> create(ApplicationModule module) {
    return new ApplicationModule_ProvideUserRepositoryUtilFactory(module);
  }
}
