/*
 * Holds the per-screen values given by its creator and exposes them through package-private
 * getters that the provider factories in this package read. All fields are final, so every factory
 * sees the same objects for the module's lifetime.
 */
package com.solrerio;

import android.app.Activity;

import com.solrerio.wearables.fsl.shared.BaseModel;
import com.portfolio.platform.provider.HourNotification;

public class NotificationHourModule {
    private final NotificationHourContract.View view;
    private final String mDeviceId;
    private final BaseModel baseModel;
    private final HourNotification hourNotification;
    private final Activity activity;

    public NotificationHourModule(Activity activity, NotificationHourContract.View view, BaseModel baseModel,
            HourNotification hourNotification, String deviceId) {
        this.view = view;
        this.baseModel = baseModel;
        this.hourNotification = hourNotification;
        this.mDeviceId = deviceId;
        this.activity = activity;
    }

    /**
     * Package-private, so only code in this package, such as the provider factories, can read it.
     */
    NotificationHourContract.View getView() {
        return view;
    }

    String getDeviceId() {
        return mDeviceId;
    }

    BaseModel getBaseModel() {
        return baseModel;
    }

    Activity getActivity() {return activity;}
}
