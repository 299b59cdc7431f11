/*
 * Dagger factory for the device id. Each get() asks the module again and throws a
 * NullPointerException with the given message if it returns null. A module built through its
 * constructor already rejects a null id, so this check does not fail for such a module.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationsSearchAppModule_ProvideDeviceIdFactory
    implements Factory<String> {
  private final NotificationsSearchAppModule module;

  public NotificationsSearchAppModule_ProvideDeviceIdFactory(
      NotificationsSearchAppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.provideDeviceId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(NotificationsSearchAppModule module) {
    return new NotificationsSearchAppModule_ProvideDeviceIdFactory(module);
  }
}
