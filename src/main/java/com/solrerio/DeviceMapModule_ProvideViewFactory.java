/*
 * Provides the map screen's view from DeviceMapModule; get throws a NullPointerException rather
 * than return null.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceMapModule_ProvideViewFactory implements Factory<DeviceMapContract.View> {
  private final DeviceMapModule module;

  public DeviceMapModule_ProvideViewFactory(DeviceMapModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DeviceMapContract.View get() {
    // The module returns the view it was built with, so a module constructed with null fails here.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceMapContract.View> create(DeviceMapModule module) {
    return new DeviceMapModule_ProvideViewFactory(module);
  }
}
