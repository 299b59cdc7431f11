/*
 * Manages a user's count-down. It saves or deletes the count-down on a background thread through
 * the DataManager count-down provider, schedules and cancels AlarmReceiver broadcasts near its
 * end, enables or disables it on a hybrid watch, and derives progress and remaining-time figures
 * from its created, updated and ended timestamps. Save and delete both clear the two celebration
 * flags in DashboardPreferences before touching storage. Alarms are told apart by request codes
 * 203 and 204, and cancelAlarms must use the same codes and action as scheduleCountDownAlarm.
 */
package com.solrerio;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.solrerio.wearables.fsl.countdown.CountDown;
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.countdown.CountDownActivity;
import com.portfolio.platform.receiver.AlarmReceiver;
import com.skagen.connected.R;

import java.util.Calendar;

public class CountDownHelper {
    private static final String TAG = CountDownHelper.class.getSimpleName();
    public static int countDownNotificationId = 1505;

    /**
     * Schedules exactly one alarm, chosen by delay. With more than an hour left, it sets a notify
     * alarm (action 1, request code 204) one hour before the end. Otherwise it sets an exact alarm
     * (action 4, request code 203) at the end itself. For example, a delay of 5 hours fires the
     * notify alarm 4 hours from now. Nothing is scheduled without a current user that has a
     * non-empty id.
     */
    public static void scheduleCountDownAlarm(Context context, long delay) {
        String userId;
        MFUser user = MFUser.getCurrentUser(context);

        if (user == null || TextUtils.isEmpty(user.getUserId())) {
            return;
        }
        userId = user.getUserId();
        // startTime is an absolute wall-clock time, because both alarms use RTC_WAKEUP.
        long startTime = Calendar.getInstance().getTimeInMillis() + delay;
        Bundle bundle = new Bundle();
        bundle.putString("DEF_ALARM_RECEIVER_USER_ID", userId);
        bundle.putInt("DEF_ALARM_RECEIVER_ACTION", 1);
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction("com.portfolio.platform.ALARM_RECEIVER");
        intent.putExtras(bundle);

        // A PendingIntent with the same request code, receiver and action is the same
        // PendingIntent whatever its extras, so setting it again replaces the earlier alarm
        // instead of adding a second one, and FLAG_UPDATE_CURRENT swaps in the new extras.
        PendingIntent pendingIntentNotification = PendingIntent.getBroadcast(context,
                204, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // 3,600,000 ms is one hour; a delay of exactly one hour takes the exact-alarm branch.
        if (delay > 3600000) {
            // Notify one hour before the count down ends
            alarmMgr.set(AlarmManager.RTC_WAKEUP, startTime - 3600000L, pendingIntentNotification);
        } else {
            Bundle updateBundle = new Bundle();
            updateBundle.putString("DEF_ALARM_RECEIVER_USER_ID", userId);
            updateBundle.putInt("DEF_ALARM_RECEIVER_ACTION", 4);
            Intent updateIntent = new Intent(context, AlarmReceiver.class);
            updateIntent.setAction("com.portfolio.platform.ALARM_RECEIVER");
            updateIntent.putExtras(updateBundle);

            AlarmManager updateAlarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            PendingIntent operation = PendingIntent.getBroadcast(context,
                    203, updateIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            updateAlarmMgr.setExact(AlarmManager.RTC_WAKEUP, startTime, operation);
        }

    }

    /**
     * Rebuilds intents that match those in scheduleCountDownAlarm (same receiver, action and
     * request codes 203 and 204). Extras play no part in PendingIntent matching, so these cancel
     * both kinds of alarm without the bundles.
     */
    public static void cancelAlarms(final Context context) {
        MFLogger.d(TAG, "Inside " + TAG + ".cancelJobScheduler");
        int requestCodeUpdate = 203;
        AlarmManager alarmMgrUpdate = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction("com.portfolio.platform.ALARM_RECEIVER");
        alarmMgrUpdate.cancel(PendingIntent.getBroadcast(context, requestCodeUpdate, intent,
                PendingIntent.FLAG_UPDATE_CURRENT));
        int requestCodeNotify = 204;
        AlarmManager alarmMgrNotify =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent1 = new Intent(context, AlarmReceiver.class);
        intent1.setAction("com.portfolio.platform.ALARM_RECEIVER");
        alarmMgrNotify.cancel(PendingIntent.getBroadcast(context, requestCodeNotify, intent1,
                PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * Tracking flags are stored per count-down by appending its uri to a fixed key prefix.
     */
    public static void setTrackingOnWatch(final String uri, final boolean enable) {
        DashboardPreferences.getInstance().setBoolean("COUNTDOWN_TRACKING_ON_WATCH" + uri, enable);
    }

    public static boolean isTrackingOnWatch(final String uri) {
        return DashboardPreferences.getInstance().getBoolean("COUNTDOWN_TRACKING_ON_WATCH" + uri, false);
    }

    public static void setTrackingAlarmManager(final String uri, final boolean enable) {
        DashboardPreferences.getInstance().setBoolean("COUNTDOWN_TRACKING_ALARM_MANAGER" + uri, enable);
    }

    /**
     * doInBackground persists the count-down off the main thread. onPostExecute then runs on the
     * main thread, where it recomputes the remaining duration, reschedules alarms and marks the
     * uri as tracked by the alarm manager.
     */
    public static void saveCountDown(CountDown countDown) {
        new AsyncTask<CountDown, Void, CountDown>() {
            long duration;

            protected CountDown doInBackground(CountDown... params) {
                resetHalfCelebrationFlag();
                resetCelebrationFlag();
                CountDown countDown = params[0];
                MFLogger.d(TAG, "Inside " + TAG + ".saveCountDown" + " - id=" + (countDown.getId())
                        + ", serverId=" + (countDown.getServerId())
                        + ", uri=" + (countDown.getUri()));
                DataManager.getInstance().getCountDownProvider().saveCountDown(countDown);
                return countDown;
            }

            @Override
            protected void onPostExecute(CountDown countDown) {
                onSaveResult(countDown);
            }

            protected void onSaveResult(CountDown countDown) {
                super.onPostExecute(countDown);
                // A positive updatedAt marks an edited count-down, so both earlier alarms are
                // cleared first; a new count-down cancels nothing.
                if (countDown.getUpdatedAt() > 0) {
                    cancelAlarms(PortfolioApp.getInstance());
                }
                // The remaining time is measured from the later of creation and last update, not
                // from now. For example, created at 1,000,000, updated at 0 and ended at 8,200,000
                // gives 7,200,000 ms, which is more than an hour, so the notify alarm is set one
                // hour before now plus 7,200,000 ms.
                duration = countDown.getEndedAt() - Math.max(countDown.getCreatedAt(), countDown.getUpdatedAt());
                MFLogger.d(TAG, "Inside: " + String.valueOf(duration) + "-" + String.valueOf(countDown.getCreatedAt()) + "-" + String.valueOf(countDown.getUpdatedAt()) + "-" + String.valueOf(countDown.getEndedAt()));
                scheduleCountDownAlarm(PortfolioApp.getInstance(), duration);
                setTrackingAlarmManager(countDown.getUri(), true);
            }
        }.execute(new CountDown[]{countDown});
    }

    /**
     * Deletes by uri and disables the count-down on the watch, both on the background thread, then
     * cancels both alarms on the main thread once deletion has finished.
     */
    public static void deleteCountDown(CountDown countDown) {
        MFLogger.d(TAG, "deleteCountDown");
        new AsyncTask<CountDown, Void, CountDown>() {
            protected CountDown doInBackground(CountDown... params) {
                MFLogger.d(TAG, "deleteCountDown doInBackground");
                resetHalfCelebrationFlag();
                resetCelebrationFlag();
                CountDown countDown = params[0];
                MFLogger.d(TAG, "Inside " + TAG + ".deleteCountDown" + " - id=" + (countDown.getId())
                        + ", uri=" + countDown.getUri());
                DataManager.getInstance().getCountDownProvider().deleteCountDown(countDown.getUri());
                disableCountDownOnWatch();
                return countDown;
            }

            @Override
            protected void onPostExecute(CountDown countDown) {
                onDeleteResult(countDown);
            }

            protected void onDeleteResult(CountDown countDown) {
                MFLogger.d(TAG, "deleteCountDown onPostExecute");
                super.onPostExecute(countDown);
                cancelAlarms(PortfolioApp.getInstance());
            }
        }.execute(new CountDown[]{countDown});
    }

    /**
     * Counts days with DateHelper.daysBetween from creation to the end time, or to now when no end
     * is set (endedAt not positive).
     */
    public static int getCountDownProgress(CountDown countDown) {
        return 0 + DateHelper.daysBetween(0, countDown.getCreatedAt(),
                countDown.getEndedAt() > 0 ? countDown.getEndedAt() : System.currentTimeMillis());
    }

    /**
     * Returns the time elapsed since creation as a percentage of the total length, capped at 100.
     * For example, created at 0, ending at 10,000 and now at 2,500 gives 25. With no end set, the
     * length runs to now, so the cap returns 100. The cap also returns 100 before the division
     * whenever elapsed time has reached the length.
     */
    public static int getPercentElapsed(CountDown countDown) {
        long startDate = countDown.getCreatedAt();
        long countDownLength = (countDown.getEndedAt() > 0 ? countDown.getEndedAt() : System.currentTimeMillis()) - startDate;
        long endDate = System.currentTimeMillis();
        long currentDuration = endDate - startDate;
        if (currentDuration >= countDownLength) {
            return 100;
        }
        return (int) (currentDuration * 100 / countDownLength);
    }

    /**
     * Splits the time left into days, hours and minutes by integer division, carrying each
     * remainder down. For example, 90,061,000 ms gives 1 day, then 3,661,000 ms gives 1 hour, then
     * 61,000 ms gives 1 minute. After the end, the parts come out zero or negative, because Java
     * division truncates toward zero.
     */
    public static int[] getRemainingTimeParts(CountDown countDown) {
        Calendar current = Calendar.getInstance();
        long timeRemaining = countDown.getEndedAt() - current.getTimeInMillis();
        int[] remainingTimeParts = new int[3];
        int countDay = (int) (timeRemaining / 86400000);
        remainingTimeParts[0] = countDay;
        timeRemaining -= ((long) countDay) * 86400000;
        int countHour = (int) (timeRemaining / 3600000);
        remainingTimeParts[1] = countHour;
        timeRemaining -= ((long) countHour) * 3600000;
        remainingTimeParts[2] = (int) (timeRemaining / 60000);
        return remainingTimeParts;
    }

    /**
     * Matches type against localized strings, so the comparison follows the device language. Any
     * other value maps to 4, and type must not be null.
     */
    public static int getCountDownTypeIndex(String type, Context context) {
        Resources resources = context.getResources();
        if (type.equals(resources.getString(R.string.activity_add_count_down_birthday_girl))) {
            return 0;
        }
        if (type.equals(resources.getString(R.string.activity_add_count_down_wedding_bell))) {
            return 1;
        }
        if (type.equals(resources.getString(R.string.activity_add_count_down_vacation))) {
            return 2;
        }
        if (type.equals(resources.getString(R.string.activity_add_count_down_festival))) {
            return 3;
        }
        return 4;
    }

    /**
     * The completion flag is cleared even when push notifications are off. The title stays empty
     * when there is no active count-down.
     */
    public static void showCompletionNotification(Context context) {
        Intent nextActivity = new Intent(context, CountDownActivity.class);
        PendingIntent pendingIntentNotification =
                PendingIntent.getActivity(context, 0, nextActivity, 0);
        CountDown activeCountDownName = DataManager.getInstance().getCountDownProvider().getActiveCountDown();
        String title = "";
        String content = context.getResources().getString(R.string.completed_title);

        if (activeCountDownName != null) {
            title = activeCountDownName.getName();
        }
        Boolean isListEnabled = DashboardPreferences.getInstance().isPushNotificationsEnabled();
        resetCelebrationFlag();
        if (isListEnabled) {
            NotificationHelper.showNotification(context, 4, title, content, pendingIntentNotification,
                    null);
        }
    }

    /**
     * Stores the three parts under separate preference keys, so each can be read on its own.
     */
    public static void saveCurrentCountDown(int day, int hour, int minute) {
        DashboardPreferences.getInstance().setInt("CURRENT_DAY_COUNTDOWN", day);
        DashboardPreferences.getInstance().setInt("CURRENT_HOUR_COUNTDOWN", hour);
        DashboardPreferences.getInstance().setInt("CURRENT_MIN_COUNTDOWN", minute);
    }

    /**
     * A count-down counts as finished once one second or less remains, so 1,000 ms left already
     * returns true.
     */
    public static Boolean isFinished(CountDown countDown) {
        long totalTimeRemaining = countDown.getEndedAt() - System.currentTimeMillis();
        if (totalTimeRemaining > 1000L) {
            return Boolean.valueOf(false);
        }
        return Boolean.valueOf(true);
    }

    /**
     * The result is negative once the end time has passed.
     */
    public static long getRemainingMillis(CountDown countDown) {
        return countDown.getEndedAt() - System.currentTimeMillis();
    }

    public static void resetHalfCelebrationFlag() {
        DashboardPreferences.getInstance().setBoolean("CHECK_HALF_CELEBRATION_COUNTDOWN", false);
    }

    public static void resetCelebrationFlag() {
        DashboardPreferences.getInstance().setBoolean("CHECK_CELEBRATION_COUNTDOWN", false);
    }

    /**
     * Deletes every stored count-down of the current user and its celebration flags (on logout).
     */
    public static void clearAll() {
        CountDown countDown;
        // Each pass deletes whatever getActiveCountDown returns and asks again, so the loop ends
        // only once the provider reports no active count-down.
        while ((countDown = DataManager.getInstance().getCountDownProvider().getActiveCountDown()) != null) {
            DataManager.getInstance().getCountDownProvider().deleteCountDown(countDown.getUri());
        }
        resetHalfCelebrationFlag();
        resetCelebrationFlag();
    }

    /**
     * Sends the creation and end timestamps as the start and end sent to the watch.
     */
    public static void syncCountDownToWatch(CountDown countDown) {
        setCountDownEnableOnWatch(countDown.getCreatedAt(), countDown.getEndedAt());
    }

    /**
     * Acts only for a non-empty serial that matches the hybrid-watch pattern. Milliseconds are cut
     * to whole seconds, so 1,500,999 ms becomes 1,500. A button-service failure is logged, not
     * thrown.
     */
    private static void setCountDownEnableOnWatch(final long startTime, final long endTime) {
        String serial = PortfolioApp.getInstance().getActiveDeviceSerial();

        if (!TextUtils.isEmpty(serial)) {
            if (FossilDeviceSerialPatternUtil.isHybridSmartWatchDevice(serial)) {
                MFLogger.d(TAG, "Inside: " + TAG + ".setCountDownEnableOnWatch, serial = "
                        + serial + ", startTime = " + startTime + ", endTime = " + endTime);
                try {
                    PortfolioApp.getButtonService().deviceSetEnableCountDown(serial, startTime / 1000L, endTime / 1000L);
                } catch (Exception e) {
                    MFLogger.e(TAG, "Inside: " + TAG + ".setCountDownEnableOnWatch: " + e.toString());
                }
            }


        } else {
            MFLogger.e(TAG, "Inside: " + TAG + ".setCountDownEnableOnWatch: isEmpty(serial)");
        }
    }

    /**
     * Uses the same serial guard as setCountDownEnableOnWatch, but an empty serial returns
     * silently here instead of being logged.
     */
    public static void disableCountDownOnWatch() {
        String serial = PortfolioApp.getInstance().getActiveDeviceSerial();
        if (!(TextUtils.isEmpty(serial) || !FossilDeviceSerialPatternUtil.isHybridSmartWatchDevice(serial))) {
            MFLogger.d(TAG, "Inside: " + TAG + ".setCountDownDisableOnWatch, serial = "
                    + serial);
            try {
                PortfolioApp.getButtonService().deviceSetDisableCountDown(serial);
            } catch (Exception e) {
                MFLogger.e(TAG, "Inside: " + TAG + ".setCountDownDisableOnWatch: " + e.toString());
            }
        }
    }
}
