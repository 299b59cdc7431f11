/*
 * Dagger Factory over ApplicationModule.codeWordProvider(); get() calls the module each time and
 * rejects a null store with a NullPointerException carrying the message below.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.codeword.CodeWordProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_CodeWordProviderFactory implements Factory<CodeWordProvider> {
  private final ApplicationModule module;

  public ApplicationModule_CodeWordProviderFactory(ApplicationModule module) {
    // Enforced only when assertions are on; without them a null module fails later, in get().
    assert module != null;
    this.module = module;
  }

  @Override
  public CodeWordProvider get() {
    return Preconditions.checkNotNull(module.codeWordProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CodeWordProvider> create(ApplicationModule module) {
    return new ApplicationModule_CodeWordProviderFactory(module);
  }
}
