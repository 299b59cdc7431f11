/*
 * Holds the four values the hour-notification screen is built from: the view, the device id, the
 * selected app filter or contact, and its hour notification. The provider factories hand these
 * values on to the presenter. Each constructor argument is null-checked, so a missing value fails
 * here with a NullPointerException and not later inside a provider.
 */
package com.solrerio;

import com.google.common.base.Preconditions;
import com.solrerio.wearables.fsl.shared.BaseModel;
import com.portfolio.platform.provider.HourNotification;

public class HourNotificationModule {
    private final HourNotificationContract.View view;
    private final String mDeviceId;
    private final BaseModel baseModel;
    private final HourNotification hourNotification;

    public HourNotificationModule(HourNotificationContract.View view, String deviceId, BaseModel baseModel, HourNotification hourNotification) {
        this.view = Preconditions.checkNotNull(view, "view cannot be null!");
        mDeviceId = Preconditions.checkNotNull(deviceId, "deviceId cannot be null!");
        this.baseModel = Preconditions.checkNotNull(baseModel, "baseModel cannot be null!");
        this.hourNotification = Preconditions.checkNotNull(hourNotification, "hourNotification cannot be null!");
    }

    HourNotificationContract.View getView() {
        return view;
    }

    String getDeviceId() {
        return mDeviceId;
    }

    BaseModel getBaseModel() {
        return baseModel;
    }

    HourNotification getHourNotification() {
        return hourNotification;
    }
}
