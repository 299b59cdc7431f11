/*
 * Fetches fitness day summaries for a date range from the server and stores only the days not
 * already held locally. download queues a request built from a bundle, and runDownload pops it and
 * starts it unless a download is already running. downloadSampleDay issues the network call, and
 * its callback either stores the results or retries the same range. Once the retries are used up,
 * the range is pinned as a failed request. Both outcomes end in onPostDownloaded, which refreshes
 * the step goal, broadcasts the range locally and hands control to the image downloader.
 */
package com.solrerio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.solrerio.wearables.fsl.fitness.SampleDay;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.downloader.DownloadManager;
import com.portfolio.platform.helper.FitnessHelper;
import com.portfolio.platform.model.FailedDownloadRequest;
import com.portfolio.platform.model.FitnessDayData;
import com.portfolio.platform.model.PinObject;
import com.portfolio.platform.response.fitness.MFSampleDayByRangeResponse;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class SampleDayDownloader extends BaseDownloader {

    private static final String TAG = SampleDayDownloader.class.getSimpleName();

    /**
     * Holds the last bundle passed to download; each call replaces it.
     */
    private Bundle downloadArgs;

    public SampleDayDownloader(Context context) {
        super(context);
    }

    /**
     * One request covers the whole range. Each retry calls this method again with identical
     * arguments, so every attempt builds a fresh request object for the same range.
     */
    public void downloadSampleDay(final String startDate, final String endDate, final boolean checking) {
        final SampleDayRequest request = new SampleDayRequest(context, startDate, endDate, 250);
        MFNetwork.getInstance(context).execute(request, new MFNetwork.MFServerResultCallback() {

            @Override
            public void onSuccess(MFResponse mfResponse) {
                // The cast expects the network layer to return the response type that matches
                // SampleDayRequest.
                MFSampleDayByRangeResponse response = (MFSampleDayByRangeResponse)mfResponse;
                if (response.getSampleDays() != null && response.getSampleDays().size() != 0) {
                    for (FitnessDayData fdData : response.getSampleDays()) {
                        // Conversion happens before the existence check, so every entry is
                        // converted even when it is then skipped.
                        SampleDay sampleDay = FitnessHelper.getInstance().toSampleDay(fdData);
                        // The existence check runs on the raw server record; days already stored
                        // are left as they are and not overwritten.
                        if (!FitnessHelper.getInstance().hasSampleDay(fdData)) {
                            FitnessHelper.getInstance().saveSampleDay(sampleDay);
                        }
                    }
                    // Status, event, sync-time record and loaded flag 2 are all written before
                    // onPostDownloaded, so they are already in place when the success broadcast
                    // goes out.
                    downloadStatus = DownloadManager.DownloadStatus.SUCCESS;
                    PortfolioApp.postEvent(new DeviceEvents.DownloadEvent());
                    MFLogger.i(TAG, "Finished downloading SampleDay from " + startDate + " to " + endDate);
                    DataSyncTimes.saveSampleDayDataStartEndTime(startDate, endDate);
                    DashboardPreferences.getInstance().setInt("com.portfolio.sampleday.isloaded", 2);
                    onPostDownloaded(startDate, endDate);
                } else {
                    // A null or empty list records the same success state, so a range with no data
                    // is still marked as synced.
                    downloadStatus = DownloadManager.DownloadStatus.SUCCESS;
                    PortfolioApp.postEvent(new DeviceEvents.DownloadEvent());
                    MFLogger.i(TAG, "Finished downloading SampleDay from " + startDate + " to " + endDate);
                    DataSyncTimes.saveSampleDayDataStartEndTime(startDate, endDate);
                    DashboardPreferences.getInstance().setInt("com.portfolio.sampleday.isloaded", 2);
                    onPostDownloaded(startDate, endDate);
                }
            }

            @Override
            public void onFail(int i, MFResponse mfResponse) {
                // runDownload calls resetRetry before starting each popped request, so the retry
                // budget is tracked per queued range.
                if (canRetry()) {
                    incrementRetry();
                    downloadSampleDay(startDate, endDate, checking);
                } else {
                    // The final failure still posts the event and runs onPostDownloaded, so the
                    // image downloader is started even when this range is lost. The loaded flag
                    // becomes 1 here, against 2 on success.
                    downloadStatus = DownloadManager.DownloadStatus.FAIL;
                    MFLogger.e(TAG, "Error while start SampleDay - request=" + request.toString() + ". STOP!!!!");
                    PortfolioApp.postEvent(new DeviceEvents.DownloadEvent());
                    pinMissingRequest(startDate, endDate);
                    DashboardPreferences.getInstance().setInt("com.portfolio.sampleday.isloaded", 1);
                    onPostDownloaded(startDate, endDate);
                }
            }
        });
    }

    /**
     * Saves the range as a SAMPLE_DAY FailedDownloadRequest with the NO_OFFSET and NO_LIMIT
     * markers under the FitnessDayMissing pin.
     */
    private void pinMissingRequest(String startDate, String endDate) {
        PinObjectDataSource pinObjectDataSource = DataManager.getInstance().getPinProvider();
        FailedDownloadRequest failedDownloadRequest = new FailedDownloadRequest(FailedDownloadRequest.SAMPLE_DAY, startDate, endDate, FailedDownloadRequest.NO_OFFSET, FailedDownloadRequest.NO_LIMIT);
        pinObjectDataSource.addPinObject(new PinObject("FitnessDayMissing", failedDownloadRequest));
    }

    /**
     * Runs on both success and final failure: it finishes the image downloader, updates the step
     * goal, broadcasts the range, and then starts the image downloader with checking false.
     */
    private void onPostDownloaded(String startDate, String endDate){
        DownloadManager.getImageDownloader().finishDownload();
        MFLogger.e(TAG, "onPostDownloaded with downloading is " + downloading);
        updateStepGoal(endDate);
        broadcastSuccess(startDate, endDate);
        DownloadManager.getImageDownloader().runDownload(false);
    }

    /**
     * Copies the last step goal into the current user only when the range reaches today. now is
     * midnight at the start of today, so an end date that parses to today at 00:00 passes (the
     * times are equal) while yesterday fails. An unparsable string is logged and the method
     * returns without changing anything.
     */
    private void updateStepGoal(String endTimeStr) {
        Date now = DateHelper.getStartOfDay(Calendar.getInstance().getTime());
        Date endTime;
        try {
            endTime = DateHelper.parseDate(endTimeStr);
        } catch (ParseException e) {
            MFLogger.d(TAG, "Endtime input is wrong format, endTimeStr = " + endTimeStr);
            return;
        }
        if (endTime.getTime() >= now.getTime()) {
            int step = FitnessHelper.getInstance().getLastStepGoal();
            // The user is fetched through the application instance, not through context; either
            // null check simply skips the update.
            if (context != null) {
                MFUser mfUser = MFUser.getCurrentUser(PortfolioApp.getInstance());
                if (mfUser != null) {
                    mfUser.setCurrentStepGoal(step);
                }
            }
        }
    }

    /**
     * The broadcast stays local to the process. The extras reuse the activity_sample_raw_data keys
     * that the other downloaders also use.
     */
    private void broadcastSuccess(String startDate, String endDate) {
        Intent intent = new Intent("action.download.sampleday.success");
        intent.putExtra("activity_sample_raw_data_start_date", startDate);
        intent.putExtra("activity_sample_raw_data_end_date", endDate);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);
    }

    /**
     * The guard keeps one request in flight: while downloading is set, the queued request stays in
     * the queue until a later call.
     */
    @Override
    protected void runDownload(boolean checking) {

        if (downloading) {
            return;
        }

        // popRequest returning null means the queue is empty, and nothing is started.
        SampleDayRequest request = (SampleDayRequest) popRequest();
        if (request != null) {
            resetRetry();
            downloadSampleDay(request.getStartDate(), request.getEndDate(), checking);
        }
    }

    /**
     * A null bundle is ignored and leaves the status unchanged. Otherwise the status becomes
     * DOWNLOADING before queueing, even if runDownload then finds a download already running and
     * leaves the new request waiting.
     */
    public void download(Bundle bundle) {
        if (bundle != null) {
            downloadStatus = DownloadManager.DownloadStatus.DOWNLOADING;

            downloadArgs = bundle;
            String startDate = bundle.getString("startDate");
            String endDate = bundle.getString("endDate");
            // Bundle.getBoolean yields false when the key is absent.
            boolean checking = downloadArgs.getBoolean("key_download_checking");

            // add request and run download
            SampleDayRequest request = new SampleDayRequest(context, startDate, endDate, 250);
            addRequest(request);
            runDownload(checking);
        }
    }
}
