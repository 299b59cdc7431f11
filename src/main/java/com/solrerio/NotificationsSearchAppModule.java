/*
 * Holds the view and device id for the app picker's object graph and hands them out through its
 * provide methods. Both are checked for null once, when the module is built, so the provide
 * methods never return null.
 */
package com.solrerio;

import com.google.common.base.Preconditions;

public class NotificationsSearchAppModule {
  private final NotificationsSearchAppContract.View view;
  private final String mDeviceId;

  public NotificationsSearchAppModule(NotificationsSearchAppContract.View view,
      String deviceId) {
    this.view = Preconditions.checkNotNull(view, "view cannot be null!");
    mDeviceId = Preconditions.checkNotNull(deviceId, "deviceId cannot be null!");
  }

  NotificationsSearchAppContract.View provideView() {
    return view;
  }

  String provideDeviceId() {
    return mDeviceId;
  }
}
