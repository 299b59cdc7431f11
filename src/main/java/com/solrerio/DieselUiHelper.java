/*
 * Colours the given activity's status bar with the black colour resource, both for notification
 * onboarding and for device selection. Either method works only through BaseActivity's
 * setStatusBarColor.
 */
package com.solrerio;

import android.support.v4.content.ContextCompat;

import com.skagen.connected.R;

/**
 * Status bar colours of the Diesel brand's screens.
 */
public class DieselUiHelper {

    public static void setStatusBarForNotificationOnboarding(BaseActivity activity) {
        activity.setStatusBarColor(ContextCompat.getColor(activity, R.color.black));
    }

    public static void setStatusBarForDeviceSelect(BaseActivity activity) {
        activity.setStatusBarColor(ContextCompat.getColor(activity, R.color.black));
    }
}
