/*
 * Exposes the module's view as a Factory. get rereads module.getView() on each call and rejects
 * null with a NullPointerException, and create only calls the constructor.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class SettingProfileModuleViewFactory
    implements Factory<EditProfileContract.EditProfilePresenter> {
  private final SettingProfileModule module;

  public SettingProfileModuleViewFactory(SettingProfileModule module) {
    // Checks only when the JVM has assertions enabled; otherwise a null module fails on the first
    // get.
    assert module != null;
    this.module = module;
  }

  @Override
  public EditProfileContract.EditProfilePresenter get() {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EditProfileContract.EditProfilePresenter> create(SettingProfileModule module) {
    return new SettingProfileModuleViewFactory(module);
  }
}
