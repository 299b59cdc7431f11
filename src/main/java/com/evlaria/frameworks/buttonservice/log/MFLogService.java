/*
 * Moves one pending log, looked up by communicate mode and serial, from MFLogManager into the
 * database on the IntentService worker thread. saveLogToDB packs the mode and serial into an
 * intent and starts the service. onHandleIntent unpacks them and calls handleAddLog, which turns
 * sync, OTA and setup logs into Gson JSON and saves them through DataLogServiceProvider.
 */
package com.evlaria.frameworks.buttonservice.log;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.db.DataLogService;
import com.evlaria.frameworks.buttonservice.db.DataLogServiceProvider;
import com.google.gson.Gson;

import java.util.Calendar;

/**
 * Stores pending logs into the database in the background.
 */
public class MFLogService extends IntentService {
    private static final String ACTION_ADD_LOG = "MFLogService.ACTION_ADD_LOG";
    private static final String BLEPHASE_KEY = "BLEPHASE_KEY";
    private static final String SERIAL_KEY = "SERIAL_KEY";

    public MFLogService() {
        super(MFLogService.class.getSimpleName());
    }


    public static void saveLogToDB(Context context, CommunicateMode communicateMode, String serial) {
        Intent intent = new Intent(context, MFLogService.class);
        intent.setAction(ACTION_ADD_LOG);
        // CommunicateMode goes in as a Serializable extra, so onHandleIntent reads it back with
        // getSerializableExtra and a cast.
        intent.putExtra(BLEPHASE_KEY, communicateMode);
        intent.putExtra(SERIAL_KEY, serial);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // Only ACTION_ADD_LOG is handled; any other action does nothing.
            switch (action) {
                case ACTION_ADD_LOG:
                    CommunicateMode communicateMode = (CommunicateMode) intent.getSerializableExtra(BLEPHASE_KEY);
                    String serial = intent.getStringExtra(SERIAL_KEY);
                    handleAddLog(communicateMode, serial);
                    break;
            }
        }
    }

    /**
     * Synchronized on the service instance, so its get-then-remove pair on the manager does not
     * interleave with another call on this instance.
     */
    private synchronized void handleAddLog(CommunicateMode communicateMode, String serial) {
        MFLogManager mfLogManager = MFLogManager.getInstance(this);
        MFLog log = mfLogManager.getPendingLog(communicateMode, serial);
        // The entry is removed before the null and type checks, so a log of an unsupported type is
        // dropped without being saved.
        mfLogManager.removePendingLog(communicateMode, serial);
        if (log != null) {
            String jsonString = "";
            if (log instanceof MFSyncLog) {
                jsonString = new Gson().toJson(log, MFSyncLog.class);
            } else if (log instanceof MFOtaLog) {
                jsonString = new Gson().toJson(log, MFOtaLog.class);
            } else if (log instanceof MFSetupLog) {
                jsonString = new Gson().toJson(log, MFSetupLog.class);
            } else {
                // not support now
                return;
            }
            // Builds the record from the log's start epoch, type and start time, the JSON, and the
            // current time in milliseconds.
            DataLogService dataLogService = new DataLogService(log.getStartTimeEpoch(), 0, jsonString, log.getLogType(), log.getStartTime(), java.util.Calendar.getInstance().getTimeInMillis());
            DataLogServiceProvider.getInstance(this).createOrUpdate(dataLogService);
        }
    }
}
