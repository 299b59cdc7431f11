/*
 * Holds the view and device id for the notifications screen, each rejected at construction if
 * null. The provider factories read them through the two package-private getters.
 */
package com.solrerio;

import com.google.common.base.Preconditions;

public class NotificationsModule {
    private final String mDeviceId;
    private final NotificationsContract.NotificationsView view;

    public NotificationsModule(NotificationsContract.NotificationsView view, String deviceId) {
        this.view = Preconditions.checkNotNull(view, "view cannot be null!");
        this.mDeviceId = Preconditions.checkNotNull(deviceId, "deviceId cannot be null!");
    }

    NotificationsContract.NotificationsView getView() {
        return this.view;
    }

    String getDeviceId() {
        return this.mDeviceId;
    }
}
