/*
 * Holds the activity, view and device id for the notification screen and hands them out through
 * package-private methods that the generated factories call, along with the AppFilterManager
 * instance.
 */
package com.solrerio;

import android.app.Activity;

import com.google.common.base.Preconditions;

public class NotificationModule {
    private final Activity activity;
    private final NotificationContract.View view;
    private final String mDeviceId;

    public NotificationModule(Activity activity1, NotificationContract.View view2, String deviceId) {
        this.activity = Preconditions.checkNotNull(activity1);
        // Unlike the activity and device id, the view is stored without a null check;
        // NotificationModule_ProvideViewFactory rejects a null view later, when it is requested.
        this.view = view2;
        this.mDeviceId = Preconditions.checkNotNull(deviceId);
    }

    String getDeviceId() {
        return this.mDeviceId;
    }

    NotificationContract.View provideView() {
        return this.view;
    }

    AppFilterManager provideScheduler() {
        return AppFilterManager.getInstance();
    }

    Activity provideActivity() {
        return this.activity;
    }
}
