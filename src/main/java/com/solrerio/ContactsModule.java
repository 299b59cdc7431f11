/*
 * Holds the view, device id and first-time flag given at construction and hands them to the
 * contacts factories through package-private getters.
 */
package com.solrerio;

import com.google.common.base.Preconditions;

public class ContactsModule {

    private final NotificationsSearchContactContract.View view;
    private final String mDeviceId;
    private final boolean isFirstTime;

    public ContactsModule(NotificationsSearchContactContract.View view, String deviceId, boolean isFirstTime) {
        // A null view or device id fails here with a NullPointerException; the primitive flag
        // needs no check.
        this.view = Preconditions.checkNotNull(view, "view cannot be null!");
        this.mDeviceId = Preconditions.checkNotNull(deviceId, "deviceId cannot be null!");
        this.isFirstTime = isFirstTime;
    }

    NotificationsSearchContactContract.View getView() {
        return view;
    }

    String getDeviceId() {
        return mDeviceId;
    }

    boolean isFirstTime() {
        return isFirstTime;
    }
}
