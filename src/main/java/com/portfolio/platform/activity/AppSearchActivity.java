package com.portfolio.platform.activity;

import android.content.Context;
import android.content.Intent;

import com.evlaria.frameworks.common.enums.Gesture;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.notifications.search.app.NotificationsSearchAppActivity;

/**
 * The app chooser of AppActivity's add button: the chooser of NotificationsSearchAppActivity, for
 * the active watch. The apps saved there show in AppActivity when it resumes.
 */
public class AppSearchActivity extends NotificationsSearchAppActivity {

    public static void start(Context context, Gesture gesture) {
        Intent intent = new Intent(context, AppSearchActivity.class);
        intent.putExtra("EXTRA_DEVICE_ID", PortfolioApp.getInstance().getActiveDeviceSerial());
        context.startActivity(intent);
    }
}
