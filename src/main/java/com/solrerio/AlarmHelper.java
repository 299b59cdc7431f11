package com.solrerio;

import android.content.Context;
import android.text.TextUtils;

import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.portfolio.platform.PortfolioApp;

import java.util.List;

/**
 * Keeps the alarms on the active watch in line with the alarms stored on the phone.
 */
public class AlarmHelper {

    /**
     * Clears the watch's alarms and sets every stored active alarm on it again.
     */
    public static void rescheduleAlarms(Context context) {
        String serial = PortfolioApp.getInstance().getActiveDeviceSerial();
        // With no active watch, nothing is changed.
        if (TextUtils.isEmpty(serial)) {
            return;
        }
        // Cleared first, so alarms removed on the phone don't stay on the watch. A null list
        // leaves the watch with no alarms.
        PortfolioApp.getInstance().clearAlarms(serial);
        List<Alarm> alarms = DataManager.getInstance().getAlarmProvider().getAllAlarms();
        if (alarms != null) {
            PortfolioApp.getInstance().setActiveAlarms(alarms);
        }
    }

    /**
     * Takes every alarm off the active watch, as when its user logs out.
     */
    public static void cancelAll(Context context) {
        String serial = PortfolioApp.getInstance().getActiveDeviceSerial();
        if (!TextUtils.isEmpty(serial)) {
            PortfolioApp.getInstance().clearAlarms(serial);
        }
    }
}
