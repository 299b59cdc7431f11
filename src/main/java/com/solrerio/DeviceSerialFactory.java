/*
 * Supplies the module's device serial on each get and throws NullPointerException if it is null,
 * so the presenter factory never receives a null serial from it.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceSerialFactory implements Factory<String> {
  private final AssignFeatureModule module;

  public DeviceSerialFactory(AssignFeatureModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.provideDeviceSerial(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(AssignFeatureModule module) {
    return new DeviceSerialFactory(module);
  }
}
