/*
 * Both starters send an intent to the one worker method: startUploadLog an empty one, and
 * startUploadSessionLog one that carries the log id, serial, result code and mode as extras.
 * onHandleIntent takes the intents one at a time on the service's worker thread. It tells the two
 * kinds apart only by whether the log id extra is present, and writes one info line for either
 * kind.
 */
package com.portfolio.platform.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.common.log.MFLogger;

/**
 * Closes the log of a Bluetooth session (pairing, firmware update) with its result, off the main
 * thread. The app has no log server to send the logs to, so they end in the app's own log.
 */
public class UploadLogServiceIntentService extends IntentService {
    private static final String TAG = UploadLogServiceIntentService.class.getSimpleName();
    private static final String EXTRA_LOG_ID = "EXTRA_LOG_ID";
    private static final String EXTRA_SERIAL = "EXTRA_SERIAL";
    private static final String EXTRA_RESULT_CODE = "EXTRA_RESULT_CODE";
    private static final String EXTRA_MODE = "EXTRA_MODE";

    public UploadLogServiceIntentService() {
        super(TAG);
    }

    public static void startUploadLog(Context context) {
        context.startService(new Intent(context, UploadLogServiceIntentService.class));
    }

    public static void startUploadSessionLog(Context context, int logId, String serial, int resultCode, CommunicateMode mode) {
        Intent intent = new Intent(context, UploadLogServiceIntentService.class);
        intent.putExtra(EXTRA_LOG_ID, logId);
        intent.putExtra(EXTRA_SERIAL, serial);
        intent.putExtra(EXTRA_RESULT_CODE, resultCode);
        intent.putExtra(EXTRA_MODE, mode);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent, or one from startUploadLog (which has no log id), only records that the
        // app log closed.
        if (intent == null || !intent.hasExtra(EXTRA_LOG_ID)) {
            MFLogger.i(TAG, "App log closed");
            return;
        }
        // The id's default of 0 is never used, because the id was just checked to be present. A
        // missing result code prints as -1, and a missing serial or mode prints as null.
        MFLogger.i(TAG, "Log session " + intent.getIntExtra(EXTRA_LOG_ID, 0) + " ended - mode=" + intent.getSerializableExtra(EXTRA_MODE)
                + ", serial=" + intent.getStringExtra(EXTRA_SERIAL) + ", result=" + intent.getIntExtra(EXTRA_RESULT_CODE, -1));
    }
}
