/*
 * Provides the proximity screen's view from DeviceLocateModule; get throws a NullPointerException
 * rather than return null.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceLocateModule_ProvideViewFactory implements Factory<DeviceLocateContract.View> {
  private final DeviceLocateModule module;

  public DeviceLocateModule_ProvideViewFactory(DeviceLocateModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DeviceLocateContract.View get() {
    // The module returns the view it was built with, so a module constructed with null fails here.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceLocateContract.View> create(DeviceLocateModule module) {
    return new DeviceLocateModule_ProvideViewFactory(module);
  }
}
