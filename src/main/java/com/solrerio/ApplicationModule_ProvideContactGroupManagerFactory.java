/*
 * Dagger Factory for ContactGroupManager via ApplicationModule.provideContactGroupManager(); get()
 * calls the module anew each time, and a null return throws NullPointerException with the message
 * below.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideContactGroupManagerFactory implements Factory<ContactGroupManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideContactGroupManagerFactory(ApplicationModule module) {
    // Assertion only; with assertions off, a null module fails at get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ContactGroupManager get() {
    return Preconditions.checkNotNull(module.provideContactGroupManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContactGroupManager> create(ApplicationModule module) {
    return new ApplicationModule_ProvideContactGroupManagerFactory(module);
  }
}
