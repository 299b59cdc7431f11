/*
 * Supplies the module's device id string to the graph as a Dagger Factory, delegating get() to
 * provideDeviceId.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationHourModule_ProvideDeviceIdFactory
    implements Factory<String> {
  private final NotificationHourModule module;

  public NotificationHourModule_ProvideDeviceIdFactory(NotificationHourModule module) {
    // Active only with Java assertions on; otherwise a null module surfaces at the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    return provideDeviceId();
  }

  public String provideDeviceId() {
    // The module's device id goes through Preconditions.checkNotNull on each get(), not once at
    // construction.
    return Preconditions.checkNotNull(module.getDeviceId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(NotificationHourModule module) {
    // Static creation path matching the constructor; each call yields a separate factory bound to
    // the given module.
    return new NotificationHourModule_ProvideDeviceIdFactory(module);
  }
}
