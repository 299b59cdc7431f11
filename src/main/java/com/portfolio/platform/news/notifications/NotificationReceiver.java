package com.portfolio.platform.news.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;

/**
 * Takes the actions of the ongoing notification: event 1 (its Sync button) syncs the active
 * watch as a pull on the dashboard does.
 */
public class NotificationReceiver extends BroadcastReceiver {
    private static final String TAG = NotificationReceiver.class.getSimpleName();
    public static final int ACTION_EVENT_SYNC = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        // -1 when the extra is missing, which matches no event.
        int event = intent.getIntExtra("ACTION_EVENT", -1);
        MFLogger.d(TAG, "onReceive - event=" + event);
        // A tap while a sync is running is ignored rather than starting a second sync.
        if (event == ACTION_EVENT_SYNC && !PortfolioApp.getInstance().isSyncing()) {
            PortfolioApp.getInstance().startSync(false, 12);
        }
    }
}
