package com.portfolio.platform.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.downloader.DownloadManager;
import com.portfolio.platform.model.PinObject;
import com.solrerio.DataManager;
import com.solrerio.DateHelper;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Brings the activity data of the server into the app (the day totals and the samples from a
 * start day to today) and sends it the samples of the syncs, which wait as pin objects
 * (PIN_SAMPLE_RAWS, one per sync) until the server took them.
 */
public class BackendFitnessService extends IntentService {
    private static final String TAG = BackendFitnessService.class.getSimpleName();
    public static final String PIN_SAMPLE_RAWS = "SampleRawUpload";
    private static final String ACTION_DOWNLOAD_SAMPLE_DAYS = "com.portfolio.service.action.download.sample.day";
    private static final String ACTION_DOWNLOAD_SAMPLE_RAWS = "com.portfolio.service.action.download.sample.raw";
    private static final String ACTION_UPLOAD = "com.portfolio.service.action.upload.sample.raw";
    private static final String EXTRA_START_DATE = "com.portfolio.service.extra.start.date";

    public BackendFitnessService() {
        super(TAG);
    }

    /**
     * Downloads the day totals and the samples from the start day (yyyy-MM-dd) to today.
     */
    public static void startDownload(Context context, String startDate) {
        // Two intents. An IntentService handles them one after another on its worker thread, day
        // totals first.
        downloadSampleDays(context, startDate);
        downloadSampleRaws(context, startDate);
    }

    public static void downloadSampleDays(Context context, String startDate) {
        start(context, ACTION_DOWNLOAD_SAMPLE_DAYS, startDate);
    }

    public static void downloadSampleRaws(Context context, String startDate) {
        start(context, ACTION_DOWNLOAD_SAMPLE_RAWS, startDate);
    }

    public static void startUpload(Context context) {
        // Upload needs no start date, and its branch never reads the extra.
        start(context, ACTION_UPLOAD, null);
    }

    private static void start(Context context, String action, String startDate) {
        Intent intent = new Intent(context, BackendFitnessService.class);
        intent.setAction(action);
        intent.putExtra(EXTRA_START_DATE, startDate);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A restarted service can be handed a null intent.
        if (intent == null) {
            return;
        }
        // Both downloads get startDate as the caller gave it (yyyy-MM-dd) and today as endDate.
        // Today is taken when the intent is handled, not when it was sent.
        Bundle bundle = new Bundle();
        bundle.putString("startDate", intent.getStringExtra(EXTRA_START_DATE));
        bundle.putString("endDate", DateHelper.formatDate(new Date()));
        if (ACTION_DOWNLOAD_SAMPLE_DAYS.equals(intent.getAction())) {
            DownloadManager.getImageDownloader().download(bundle);
        } else if (ACTION_DOWNLOAD_SAMPLE_RAWS.equals(intent.getAction())) {
            DownloadManager.getFileDownloader().download(bundle);
        } else if (ACTION_UPLOAD.equals(intent.getAction())) {
            upload(this, "/fitness/samples", PIN_SAMPLE_RAWS);
        }
    }

    /**
     * The pinned batches sent and not answered yet; an upload meanwhile leaves them to their answer.
     */
    private static final Set<String> SENDING = Collections.synchronizedSet(new HashSet<String>());

    /**
     * Sends each pinned batch of records (a JSON array) and forgets it once the server took it;
     * a batch that fails waits for the next upload.
     */
    static void upload(Context context, String apiMethod, String pinTag) {
        // The pins are read once per call, so a batch pinned after this point waits for the next
        // upload.
        for (final PinObject pinObject : DataManager.getInstance().getPinProvider().getPinObjects(pinTag)) {
            // Keyed by the pin's JSON text. A batch still waiting for its answer is skipped, and
            // so is a second pin with the same text while the first is in flight.
            if (!SENDING.add(pinObject.getJsonData())) {
                continue;
            }
            String records = pinObject.getJsonData();
            MFNetwork.getInstance(context).execute(new UploadRecordsRequest(context, apiMethod, records), new MFNetwork.MFServerResultCallback() {
                @Override
                public void onSuccess(MFResponse response) {
                    // Deleting the pin before clearing its mark means an upload that starts in
                    // between cannot pick the pin up and send it again.
                    DataManager.getInstance().getPinProvider().deletePinObject(pinObject);
                    SENDING.remove(pinObject.getJsonData());
                }

                @Override
                public void onFail(int httpCode, MFResponse response) {
                    // Only the in-flight mark is cleared and the pin stays, so the next upload
                    // sends the batch again.
                    SENDING.remove(pinObject.getJsonData());
                    MFLogger.e(TAG, "upload - failed with " + httpCode + ", kept for the next upload");
                }
            });
        }
    }
}
