/*
 * Runs sleep-day downloads for a date range on the IntentService worker thread, and replays ranges
 * that were recorded earlier as failed. The static starters build an Intent that carries either a
 * Bundle with "startDate" and "endDate" strings or only the retry action. onHandleIntent picks a
 * path by the action and calls downloadData. Every path hands its Bundle to the downloader from
 * DownloadManager.getWatchFaceDownloader(). Failed ranges are read from the pin store under the
 * "SleepDayMissing" key, deleted, sorted, and downloaded as one Bundle each.
 */
package com.portfolio.platform.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solrerio.DataManager;
import com.solrerio.DateHelper;
import com.solrerio.PinObjectDataSource;
import com.solrerio.VersionComparator;
import com.evlaria.frameworks.common.log.MFLogger;
import com.google.gson.Gson;
import com.portfolio.platform.downloader.DownloadManager;
import com.portfolio.platform.model.FailedDownloadRequest;
import com.portfolio.platform.model.PinObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class UploadSleepDayIntentService extends IntentService {
    private static final String TAG = UploadSleepDayIntentService.class.getSimpleName();
    private static final String ACTION_DOWNLOAD_FILE = "com.portfolio.service.action.download.sleep.day";
    private static final String ACTION_DOWNLOAD_FILE_MISSING = "com.portfolio.service.action.download.sleep.day.missing";
    private static final String EXTRA_BUNDLE = "com.portfolio.service.extra.bundle";

    public UploadSleepDayIntentService() {
        // TAG names the worker thread and is also used as the log tag.
        super(TAG);
    }

    /**
     * Starts the sleep day download with the given parameters, unless a download is already running.
     *
     * @see IntentService
     */
    public static void startDownload(Context context, Bundle bundle) {
        // The isDownloading check is made here and again in onHandleIntent, because a download may
        // start between enqueueing and handling. A request that finds the downloader busy is
        // dropped, not queued for later.
        if (!DownloadManager.getWatchFaceDownloader().isDownloading()) {
            Intent intent = new Intent(context, UploadSleepDayIntentService.class);
            intent.setAction(ACTION_DOWNLOAD_FILE);
            intent.putExtra(EXTRA_BUNDLE, bundle);
            context.startService(intent);
        }
    }

    /**
     * Downloads the sleep days from the start day (yyyy-MM-dd) to today.
     */
    public static void startDownload(Context context, String startDate) {
        Bundle bundle = new Bundle();
        bundle.putString("startDate", startDate);
        // endDate is today's date formatted by DateHelper, so a startDate of 2020-01-03 requests
        // 2020-01-03 through the current day.
        bundle.putString("endDate", DateHelper.formatDate(new Date()));
        startDownload(context, bundle);
    }

    /**
     * Unlike startDownload, this starter makes no isDownloading check, so the retry is enqueued
     * even while another download is active.
     */
    public static void startMissingDownload(Context context) {
        Intent intent = new Intent(context, UploadSleepDayIntentService.class);
        intent.setAction(ACTION_DOWNLOAD_FILE_MISSING);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent is ignored, and so is any action other than the two known ones.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_DOWNLOAD_FILE.equals(action)) {
                if (!DownloadManager.getWatchFaceDownloader().isDownloading()) {
                    final Bundle b = intent.getBundleExtra(EXTRA_BUNDLE);
                    downloadData(b);
                }
            } else if (ACTION_DOWNLOAD_FILE_MISSING.equals(action)) {
                // A null bundle selects the branch of downloadData that replays the pinned failed
                // ranges.
                downloadData(null);
            }
        }
    }

    private void downloadData(Bundle b) {
        MFLogger.d(TAG, "Inside " + TAG + ".downloadData - begin download");
        if (b != null) {
            DownloadManager.getWatchFaceDownloader()
                           .download(b);
        } else {
            // Retry the previously failed downloads stored as pin objects
            final PinObjectDataSource pinObjectDataSource = DataManager.getInstance()
                                                                       .getPinProvider();
            final List<PinObject> lPinObjects = pinObjectDataSource.getPinObjects("SleepDayMissing");
            Gson gson = new Gson();
            List<FailedDownloadRequest> listFailedDownloadRequest = new ArrayList<FailedDownloadRequest>();
            // When nothing is pinned, nothing is deleted or downloaded.
            if (lPinObjects.size() > 0) {
                final Iterator<PinObject> iterator = lPinObjects.iterator();
                while (iterator.hasNext()) {
                    PinObject obj = iterator.next();
                    FailedDownloadRequest request = gson.fromJson(obj.getJsonData(), FailedDownloadRequest.class);
                    listFailedDownloadRequest.add(request);
                    // Each pin object is removed once read; a download that fails again pins
                    // its range anew.
                    pinObjectDataSource.deletePinObject(obj);
                }
                // The requests are reordered by VersionComparator.sortRequests, and the list it
                // returns replaces the original.
                listFailedDownloadRequest = VersionComparator.sortRequests(listFailedDownloadRequest);
                // Each request becomes its own download call, in the sorted order, with getFrom as
                // startDate and getTo as endDate.
                for (FailedDownloadRequest request : listFailedDownloadRequest) {
                    Bundle bundle = new Bundle();
                    bundle.putString("startDate", request.getFrom());
                    bundle.putString("endDate", request.getTo());
                    DownloadManager.getWatchFaceDownloader()
                                   .download(bundle);
                }
            }
        }
    }


}
