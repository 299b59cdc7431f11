package com.portfolio.platform.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.portfolio.platform.downloader.DownloadManager;
import com.portfolio.platform.helper.GsonConvertDateTime;
import com.portfolio.platform.model.PinObject;
import com.solrerio.DataManager;
import com.solrerio.DateHelper;
import com.solrerio.wearables.fsl.sleep.MFSleepSession;

import org.joda.time.DateTime;

import java.util.Date;
import java.util.List;

/**
 * Brings the sleep sessions of the server from a start day to today into the app, and sends it
 * the nights of the syncs, which wait as pin objects (PIN_SLEEP_SESSIONS, one JSON array per
 * sync) until the server took them.
 */
public class UploadSleepSessionIntentService extends IntentService {
    private static final String TAG = UploadSleepSessionIntentService.class.getSimpleName();
    /**
     * Pins already stored on the phone are found by this name, so changing it leaves those pins
     * behind.
     */
    public static final String PIN_SLEEP_SESSIONS = "SleepSessionUpload";
    private static final String ACTION_DOWNLOAD = "com.portfolio.service.action.download.sleep.session";
    private static final String ACTION_UPLOAD = "com.portfolio.service.action.upload.sleep.session";
    private static final String EXTRA_START_DATE = "com.portfolio.service.extra.start.date";

    public UploadSleepSessionIntentService() {
        super(TAG);
    }

    /**
     * Downloads the sessions from the start day (yyyy-MM-dd) to today.
     */
    public static void startDownload(Context context, String startDate) {
        Intent intent = new Intent(context, UploadSleepSessionIntentService.class);
        intent.setAction(ACTION_DOWNLOAD);
        intent.putExtra(EXTRA_START_DATE, startDate);
        context.startService(intent);
    }

    public static void startUpload(Context context) {
        Intent intent = new Intent(context, UploadSleepSessionIntentService.class);
        intent.setAction(ACTION_UPLOAD);
        context.startService(intent);
    }

    /**
     * Keeps the nights for the next upload.
     */
    public static void addToUpload(Context context, List<MFSleepSession> sleepSessions) {
        // Joda DateTime needs its own adapter so dates are written through GsonConvertDateTime.
        // Each call adds one pin, and a repeated call adds the same nights again.
        JsonElement json = new GsonBuilder().registerTypeAdapter(DateTime.class, new GsonConvertDateTime()).create().toJsonTree(sleepSessions);
        DataManager.getInstance().getPinProvider().addPinObject(new PinObject(PIN_SLEEP_SESSIONS, json));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent has no action, so it does nothing.
        if (intent == null) {
            return;
        }
        if (ACTION_DOWNLOAD.equals(intent.getAction())) {
            Bundle bundle = new Bundle();
            bundle.putString("startDate", intent.getStringExtra(EXTRA_START_DATE));
            // The end day is always today, whatever start day was passed.
            bundle.putString("endDate", DateHelper.formatDate(new Date()));
            DownloadManager.getFirmwareDownloader().download(bundle);
        } else if (ACTION_UPLOAD.equals(intent.getAction())) {
            // The path and the pin name must stay paired with addToUpload. Pins stored under
            // another name are never sent.
            BackendFitnessService.upload(this, "/sleep/sessions", PIN_SLEEP_SESSIONS);
        }
    }
}
