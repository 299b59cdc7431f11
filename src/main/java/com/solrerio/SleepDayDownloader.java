/*
 * Fetches daily sleep summaries for a date range and stores those that have a date and are not
 * already held. download queues a request, and runDownload pops it when no download is active.
 * downloadSleepDay makes one network call whose callback either saves the results or retries with
 * the same range. When the retries run out, the range is pinned as failed. Either way
 * onPostDownloaded refreshes the sleep goal when the range reaches today, broadcasts the range and
 * passes control to the watch face downloader.
 */
package com.solrerio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.solrerio.wearables.fsl.sleep.MFSleepDay;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.downloader.DownloadManager;
import com.portfolio.platform.model.FailedDownloadRequest;
import com.portfolio.platform.model.PinObject;
import com.portfolio.platform.response.sleep.MFGetSleepDayListResponse;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class SleepDayDownloader extends BaseDownloader {

    private static final String TAG = SleepDayDownloader.class.getSimpleName();

    /**
     * Holds the last bundle passed to download; each call replaces it.
     */
    private Bundle downloadArgs;

    public SleepDayDownloader(Context context) {
        super(context);
    }

    /**
     * A single request covers the whole range. Each retry re-enters this method with the same
     * arguments and builds a new request.
     */
    public void downloadSleepDay(final String startDate, final String endDate, final boolean checking) {
        final SleepDayRequest request = new SleepDayRequest(context, startDate, endDate, 250);
        MFNetwork.getInstance(context).execute(request, new MFNetwork.MFServerResultCallback() {

            @Override
            public void onSuccess(MFResponse mfResponse) {
                MFGetSleepDayListResponse response = (MFGetSleepDayListResponse) mfResponse;
                if (response.getSleeps() != null && response.getSleeps().size() != 0) {
                    MFLogger.d(TAG, "Inside " + TAG + ".downloadSleepDay - sleepDays.size()=" + response.getSleeps().size());

                    for (MFSleepDay sleepday: response.getSleeps()) {
                        // This log runs before the date check, so entries that are later skipped
                        // still appear in the log.
                        MFLogger.d(TAG, "Insert SleepDay - date=" + sleepday.getDate() + ", sleepDistribution=" + sleepday.getSleepStateDistInMinute());
                        // Entries with a null date are skipped, and hasSleepDay keeps days that
                        // already exist from being saved a second time.
                        if (sleepday.getDate() != null ) {
                            if (!SleepDataManager.getInstance().hasSleepDay(sleepday)) {
                                SleepDataManager.getInstance().saveSleepDay(sleepday);
                            }
                        }
                    }
                    MFLogger.i(TAG, "Inside " + TAG + ".downloadSleepDay - Finished downloading SleepDay from " + startDate + " to " + endDate);
                    // Neither success branch posts a DownloadEvent. Status, sync time and loaded
                    // flag 2 are written before onPostDownloaded so they are set when the
                    // broadcast goes out.
                    downloadStatus = DownloadManager.DownloadStatus.SUCCESS;
                    DataSyncTimes.saveSleepDayDataStartEndTime(startDate, endDate);
                    DashboardPreferences.getInstance().setInt("com.portfolio.sleepday.isloaded", 2);
                    onPostDownloaded(startDate, endDate);
                } else {
                    MFLogger.i(TAG, "Inside " + TAG + ".downloadSleepDay - Finished downloading SleepDay from " + startDate + " to " + endDate);
                    // A null or empty list is treated as a completed range and records the same
                    // state as a non-empty one.
                    downloadStatus = DownloadManager.DownloadStatus.SUCCESS;
                    DataSyncTimes.saveSleepDayDataStartEndTime(startDate, endDate);
                    DashboardPreferences.getInstance().setInt("com.portfolio.sleepday.isloaded", 2);
                    onPostDownloaded(startDate, endDate);
                }

            }

            @Override
            public void onFail(int i, MFResponse mfResponse) {
                // runDownload calls resetRetry before each popped request, so this budget applies
                // to one queued range.
                if (canRetry()) {
                    incrementRetry();
                    downloadSleepDay(startDate, endDate, checking);
                } else {
                    // The final failure sets loaded flag 1 and pins the range but posts no event.
                    // onPostDownloaded still runs, so the sleep goal update and the watch face
                    // downloader still go ahead.
                    downloadStatus = DownloadManager.DownloadStatus.FAIL;
                    MFLogger.e(TAG, "Error Inside " + TAG + ".downloadSleepDay while start downloadSleepDay - request=" + request.toString() + ". STOP!!!!");
                    pinMissingRequest(startDate, endDate);
                    DashboardPreferences.getInstance().setInt("com.portfolio.sleepday.isloaded", 1);
                    onPostDownloaded(startDate, endDate);
                }
            }
        });
    }

    /**
     * Saves the range as a SLEEP_DAY FailedDownloadRequest with the NO_OFFSET and NO_LIMIT markers
     * under the SleepDayMissing pin.
     */
    private void pinMissingRequest(String startDate, String endDate) {
        PinObjectDataSource pinObjectDataSource = DataManager.getInstance().getPinProvider();
        FailedDownloadRequest failedDownloadRequest = new FailedDownloadRequest(FailedDownloadRequest.SLEEP_DAY, startDate, endDate, FailedDownloadRequest.NO_OFFSET, FailedDownloadRequest.NO_LIMIT);
        pinObjectDataSource.addPinObject(new PinObject("SleepDayMissing", failedDownloadRequest));
    }

    /**
     * The order is fixed: the watch face downloader is finished, the sleep goal is updated, the
     * broadcast is sent, and then the watch face downloader is started again with checking false.
     */
    private void onPostDownloaded(String startDate, String endDate){
        DownloadManager.getWatchFaceDownloader().finishDownload();
        MFLogger.e(TAG, "onPostDownloaded with downloading is " + downloading);
        updateSleepGoal(endDate);
        broadcastSuccess(startDate, endDate);
        DownloadManager.getWatchFaceDownloader().runDownload(false);
    }

    /**
     * Local broadcast of the requested range under the activity_sample_raw_data keys shared with
     * the sample downloaders.
     */
    private void broadcastSuccess(String startDate, String endDate) {
        Intent intent = new Intent("action.download.sleepday.success");
        intent.putExtra("activity_sample_raw_data_start_date", startDate);
        intent.putExtra("activity_sample_raw_data_end_date", endDate);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);
    }

    /**
     * Compares the parsed end date with midnight today. An end date of today or later copies the
     * last stored sleep goal to the current user; an earlier date or a parse failure changes
     * nothing. Example: with now set to today at 00:00, an end of tomorrow passes and an end of
     * yesterday returns without an update.
     */
    private void updateSleepGoal(String endTimeStr) {
        Date now = DateHelper.getStartOfDay(Calendar.getInstance().getTime());
        Date endTime;
        try {
            endTime = DateHelper.parseDate(endTimeStr);
        } catch (ParseException e) {
            MFLogger.d(TAG, "Endtime input is wrong format, endTimeStr = " + endTimeStr);
            return;
        }
        if (endTime.getTime() >= now.getTime()) {
            int sleepGoal = DataManager.getInstance().getSleepProvider().getLastSleepGoal();
            // The user comes from the application instance. The context and user null checks only
            // skip the update.
            if (context != null) {
                MFUser mfUser = MFUser.getCurrentUser(PortfolioApp.getInstance());
                if (mfUser != null) {
                    mfUser.setCurrentSleepGoal(sleepGoal);
                }
            }
        }
    }

    /**
     * Returns while downloading is set, leaving queued requests in place. A null pop means the
     * queue is empty. resetRetry gives each popped range a fresh retry budget.
     */
    @Override
    protected void runDownload(boolean checking) {
        if (downloading) {
            return;
        }

        SleepDayRequest request = (SleepDayRequest) popRequest();
        if (request != null) {
            resetRetry();
            // The start date comes from getSleepStartDate and the end date from getEndDate.
            downloadSleepDay(request.getSleepStartDate(), request.getEndDate(), checking);
        }
    }

    /**
     * A null bundle is ignored. The status is set to DOWNLOADING before queueing, and the request
     * may wait in the queue if a download is already running.
     */
    public void download(Bundle bundle) {

        if (bundle != null) {
            downloadStatus = DownloadManager.DownloadStatus.DOWNLOADING;

            downloadArgs = bundle;
            String startDate = bundle.getString("startDate");
            String endDate = bundle.getString("endDate");


            // add request and run download
            SleepDayRequest request = new SleepDayRequest(context, startDate, endDate, 250);
            addRequest(request);
            runDownload(false);
            // This log is written after runDownload returns, which can be after the network call
            // has already been issued.
            MFLogger.d(TAG, "Inside " + TAG + ".downloadSleepDay - downloading SleepDay from " + startDate + " to " + endDate);
        }
    }
}
