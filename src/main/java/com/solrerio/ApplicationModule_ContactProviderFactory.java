/*
 * Dagger Factory for ContactProvider: get() delegates to ApplicationModule.contactProvider() on
 * every call and turns a null answer into a NullPointerException.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.contact.ContactProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ContactProviderFactory implements Factory<ContactProvider> {
  private final ApplicationModule module;

  public ApplicationModule_ContactProviderFactory(ApplicationModule module) {
    // Active only under assertions; otherwise a null module shows up as a NullPointerException
    // from get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ContactProvider get() {
    return Preconditions.checkNotNull(module.contactProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContactProvider> create(ApplicationModule module) {
    return new ApplicationModule_ContactProviderFactory(module);
  }
}
