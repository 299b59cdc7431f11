package com.portfolio.platform.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFUser;
import com.solrerio.CountDownHelper;
import com.solrerio.DataManager;
import com.solrerio.wearables.fsl.countdown.CountDown;
import com.solrerio.wearables.fsl.countdown.CountDownStatus;

/**
 * Receives the countdown alarms that CountDownHelper schedules for the user they name: action 1,
 * an hour before the end, sets the exact alarm at the end; action 4, at the end, marks the active
 * countdown completed and shows the completion notification.
 */
public class AlarmReceiver extends BroadcastReceiver {
    private static final String TAG = AlarmReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents with any other action are ignored.
        if (!"com.portfolio.platform.ALARM_RECEIVER".equals(intent.getAction())) {
            return;
        }
        MFUser user = MFUser.getCurrentUser(context);
        String userId = intent.getStringExtra("DEF_ALARM_RECEIVER_USER_ID");
        int action = intent.getIntExtra("DEF_ALARM_RECEIVER_ACTION", 0);
        MFLogger.d(TAG, "onReceive - action=" + action);
        // Alarms for a user other than the one signed in now, or for when no one is signed in, do
        // nothing.
        if (user == null || userId == null || !userId.equals(user.getUserId())) {
            return;
        }
        CountDown countDown = DataManager.getInstance().getCountDownProvider().getActiveCountDown();
        // If there is no active countdown, or it has already completed, either alarm is dropped.
        if (countDown == null || countDown.getStatus() == CountDownStatus.COMPLETED) {
            return;
        }
        switch (action) {
            case 1:
                // Sets the exact end alarm from the time left now.
                CountDownHelper.scheduleCountDownAlarm(context, CountDownHelper.getRemainingMillis(countDown));
                break;
            case 4:
                // The countdown is saved as completed before the notification shows, so a repeated
                // end alarm returns early.
                countDown.setStatus(CountDownStatus.COMPLETED);
                DataManager.getInstance().getCountDownProvider().saveCountDown(countDown);
                CountDownHelper.showCompletionNotification(context);
                break;
            default:
                break;
        }
    }
}
