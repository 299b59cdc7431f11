package com.solrerio;

/**
 * Supplies the view and device id for the search app screen.
 */
public class NotificationsSearchAppModule {
  private final NotificationsSearchAppContract.View view;
  private final String mDeviceId;

  public NotificationsSearchAppModule(NotificationsSearchAppContract.View view,
      String deviceId) {
    this.view = bhq.r(view, "view cannot be null!");
    mDeviceId = bhq.r(deviceId, "deviceId cannot be null!");
  }

  NotificationsSearchAppContract.View provideView() {
    return view;
  }

  String provideDeviceId() {
    return mDeviceId;
  }
}
