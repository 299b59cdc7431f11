/*
 * Completes a DeviceLocatePresenter after construction by calling its attachView, which hands the
 * presenter to its view.
 */
package com.solrerio;

import dagger.MembersInjector;

public final class DeviceLocatePresenter_MembersInjector implements MembersInjector<DeviceLocatePresenter> {
  public static MembersInjector<DeviceLocatePresenter> create() {
    return new DeviceLocatePresenter_MembersInjector();
  }

  @Override
  public void injectMembers(DeviceLocatePresenter instance) {
    if (instance == null) {
      // A null instance fails at once, before attachView could be reached.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.attachView();
  }
}
