/*
 * Exposes the module's activity as a Factory. Each get call reads module.getContext() again and
 * throws a NullPointerException with the given message if it is null, so a module built with a
 * null activity fails at the first get rather than at construction.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import android.support.v4.app.FragmentActivity;

@SuppressWarnings("unchecked")
public final class SettingProfileModuleContextFactory implements Factory<FragmentActivity> {
  private final SettingProfileModule module;

  public SettingProfileModuleContextFactory(SettingProfileModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FragmentActivity get() {
    return Preconditions.checkNotNull(module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FragmentActivity> create(SettingProfileModule module) {
    return new SettingProfileModuleContextFactory(module);
  }
}
