/*
 * Broadcast receiver that checks, on each time-tick broadcast, whether the calendar day has
 * changed since the last stored date; if it has, it records the new day and resets the widget
 * contents.
 */
package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evlaria.frameworks.common.log.MFLogger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeTickReceiver extends BroadcastReceiver{
    private static final String TAG = "TimeTickReceiver";

    public TimeTickReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        MFLogger.d(TAG, "onReceive - action=" + action);
        // Missing or other actions are ignored, so only the tick broadcast drives the check.
        if (TextUtils.isEmpty(action) || !action.equals("android.intent.action.TIME_TICK")) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // A fixed locale gives the same date string whatever the device locale, which keeps the
        // equality check stable.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String date = simpleDateFormat.format(calendar.getTime());
        SharedPreferencesManager appPreferences = new SharedPreferencesManager(context);
        String widgetsDateChanged = appPreferences.getWidgetsDateChanged();
        MFLogger.d(TAG, "onReceive - date=" + date + ", widgetsDateChanged=" + widgetsDateChanged);
        if (!widgetsDateChanged.equals(date)) {
            if (context != null) {
                MFLogger.d(TAG, "onReceive - need to resetAllContentWidgetsUI");
                // The new date is stored before the reset, so later ticks on the same day skip the
                // reset.
                appPreferences.setWidgetsDateChanged(date);
                WidgetsDataUtils.resetAllContentWidgets(context);
            }
        }
    }
}
