/*
 * Supplies the device id string from DeviceIdProvider; get fails with a NullPointerException
 * instead of handing out null.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceIdProvider_ProvideDeviceIdFactory implements Factory<String> {
  private final DeviceIdProvider module;

  public DeviceIdProvider_ProvideDeviceIdFactory(DeviceIdProvider module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    // A null id from the module throws here with the given message, so every consumer of the
    // String can count on a value.
    return Preconditions.checkNotNull(module.getDeviceId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(DeviceIdProvider module) {
    return new DeviceIdProvider_ProvideDeviceIdFactory(module);
  }
}
