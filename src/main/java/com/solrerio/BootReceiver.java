package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.portfolio.platform.PortfolioApp;
import com.solrerio.wearables.fsl.countdown.CountDown;
import com.solrerio.wearables.fsl.countdown.CountDownStatus;

/**
 * Scheduled alarms do not outlive a restart of the phone: on boot the running countdown's end is
 * scheduled again.
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other broadcast delivered to this receiver is ignored.
        if (!Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            return;
        }
        PortfolioApp.getInstance().getAppComponent().inject(this);
        CountDown countDown = DataManager.getInstance().getCountDownProvider().getActiveCountDown();
        // With no countdown, or only a completed one, there is nothing to reschedule. The alarm is
        // set for the time still left.
        if (countDown != null && countDown.getStatus() != CountDownStatus.COMPLETED) {
            CountDownHelper.scheduleCountDownAlarm(context, CountDownHelper.getRemainingMillis(countDown));
        }
    }
}
