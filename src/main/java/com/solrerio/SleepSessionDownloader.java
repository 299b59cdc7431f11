/*
 * Downloads sleep sessions for a date range in pages and merges them into local storage. download
 * refuses to start while the firmware downloader is busy; otherwise it queues a request that
 * runDownload pops when no download is active. Each successful page saves new or newer sessions
 * and requests the next page from inside the callback, and an empty page ends the chain with
 * success. A failed page is retried at the same offset and then the range is pinned as failed.
 * Both endings broadcast and hand control to the firmware downloader.
 */
package com.solrerio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.solrerio.wearables.fsl.sleep.MFSleepSession;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.downloader.DownloadManager;
import com.portfolio.platform.model.FailedDownloadRequest;
import com.portfolio.platform.model.PinObject;
import com.portfolio.platform.response.sleep.MFGetSleepSessionsListResponse;

import java.util.Date;

public class SleepSessionDownloader extends BaseDownloader {

    private static final String TAG = SleepSessionDownloader.class.getSimpleName();

    /**
     * Holds the last bundle passed to download; each call replaces it.
     */
    private Bundle downloadArgs;

    public SleepSessionDownloader(Context context) {
        super(context);
    }

    /**
     * Paging advances by the number of sessions returned, not by a server total, so the chain
     * stops only on an empty or null page. Example: offset 0 returns 100 sessions, offset 100
     * returns 37, and offset 137 returns none, which finishes the range; every range ends with one
     * request that returns nothing.
     */
    public void downloadSleepSession(final String startDate, final String endDate, final int offset, final boolean checking) {
        MFLogger.d(TAG, "Inside " + TAG + ".downloadSleepSession - startDate=" + startDate + ", endDate="
                + endDate + ", offset=" + offset);
        final SleepSessionRequest request = new SleepSessionRequest(context, startDate, endDate, offset, 100);
        MFNetwork.getInstance(context).execute(request, new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse mfResponse) {
                MFGetSleepSessionsListResponse response = (MFGetSleepSessionsListResponse) mfResponse;
                // This is the only success exit. It writes the sync time for the whole range and
                // loaded flag 2, whatever page it is reached on.
                if (response.getSleepSession() == null || response.getSleepSession().size() == 0) {
                    MFLogger.i(TAG, "Inside " + TAG + ".downloadSleepSession - Finished downloading SleepSession from " + startDate + " to " + endDate);

                    downloadStatus = DownloadManager.DownloadStatus.SUCCESS;
                    DataSyncTimes.saveSleepSessionDataStartEndTime(startDate, endDate);
                    DashboardPreferences.getInstance().setInt("com.portfolio.sleepsession.isloaded", 2);
                    onPostDownloaded(startDate, endDate);
                } else {
                    MFLogger.d(TAG, "Inside " + TAG + ".downloadSleepSession - sleepSessions.size()="
                            + response.getSleepSession().size());
                    for (MFSleepSession sleepSessionResponse : response.getSleepSession()) {
                        MFLogger.d(TAG, "Inside " + TAG + ".downloadSleepSession - sleepSessionResponse=" + sleepSessionResponse);
                        // Sessions with a negative date are skipped and not saved.
                        if (sleepSessionResponse.getDate() >= 0) {
                            // The stored copy is looked up by the server session's real end time.
                            MFSleepSession sleepSession = DataManager.getInstance().getSleepProvider().getSleepSession(sleepSessionResponse.getRealEndTime());
                            // insert new sessions, overwrite stored ones only when the server copy is newer
                            if (sleepSession == null || sleepSession.getUpdatedAt() == null) {
                                // A stored session with no updatedAt is handled as new. Before
                                // saving, the edited fields are set from the real fields, so the
                                // saved copy carries the server's real minutes, times and
                                // distribution as its edited values.
                                sleepSessionResponse.setEditedSleepMinutes(sleepSessionResponse.getRealSleepMinutes());
                                sleepSessionResponse.setEditedStartTime(sleepSessionResponse.getRealStartTime());
                                sleepSessionResponse.setEditedEndTime(sleepSessionResponse.getRealEndTime());
                                sleepSessionResponse.setEditedSleepStateDistInMinute(sleepSessionResponse.getRealSleepStateDistInMinute());
                                MFLogger.i(TAG, "Insert sleep session - date=" + DateHelper.formatDate(new Date(sleepSessionResponse.getDate())) + ", sleepDistribution=" + sleepSessionResponse.getEditedSleepStateDistInMinute());
                                DataManager.getInstance().getSleepSessionProvider().saveSleepSession(sleepSessionResponse);
                            } else if (sleepSession.getUpdatedAt().getMillis() < sleepSessionResponse.getUpdatedAt().getMillis()) {
                                // The edited fields are refreshed from the real values here as
                                // well, the same way as for a new session.
                                sleepSessionResponse.setEditedSleepMinutes(sleepSessionResponse.getRealSleepMinutes());
                                sleepSessionResponse.setEditedStartTime(sleepSessionResponse.getRealStartTime());
                                sleepSessionResponse.setEditedEndTime(sleepSessionResponse.getRealEndTime());
                                sleepSessionResponse.setEditedSleepStateDistInMinute(sleepSessionResponse.getRealSleepStateDistInMinute());
                                MFLogger.i(TAG, "Edit sleep session - date=" + DateHelper.formatDate(new Date(sleepSessionResponse.getDate())) + ", sleepDistribution=" + sleepSessionResponse.getEditedSleepStateDistInMinute());
                                DataManager.getInstance().getSleepSessionProvider().saveSleepSession(sleepSessionResponse);
                            }
                        }
                    }
                    // The next page reuses the checking flag and the same retry counter.
                    // resetRetry runs only in runDownload, so retries used on earlier pages count
                    // against later pages.
                    downloadSleepSession(startDate, endDate, offset + response.getSleepSession().size(), checking);
                }
            }

            @Override
            public void onFail(int errorCode, MFResponse mfResponse) {
                if (canRetry()) {
                    incrementRetry();
                    // Repeats the failed page at its own offset, so pages already saved are not
                    // fetched again.
                    downloadSleepSession(startDate, endDate, offset, checking);
                } else {
                    // The final failure sets loaded flag 1, posts no event and pins the range.
                    // onPostDownloaded still runs, so the firmware downloader continues.
                    downloadStatus = DownloadManager.DownloadStatus.FAIL;
                    MFLogger.e(TAG, "Error Inside " + TAG + ".downloadSleepSession while start downloadSleepSession - request(s="
                            + request.toString() + ". STOP!!!!");
                    pinMissingRequest(startDate, endDate, offset, 100);
                    DashboardPreferences.getInstance().setInt("com.portfolio.sleepsession.isloaded", 1);
                    onPostDownloaded(startDate, endDate);
                }
            }
        });
    }

    /**
     * Saves the range as a SLEEP_SESSION FailedDownloadRequest with the NO_OFFSET and NO_LIMIT
     * markers under the SleepSessionMissing pin.
     */
    private void pinMissingRequest(String startDate, String endDate, int offset, int limit) {
        PinObjectDataSource pinObjectDataSource = DataManager.getInstance().getPinProvider();
        FailedDownloadRequest failedDownloadRequest = new FailedDownloadRequest(FailedDownloadRequest.SLEEP_SESSION, startDate, endDate, FailedDownloadRequest.NO_OFFSET, FailedDownloadRequest.NO_LIMIT);
        pinObjectDataSource.addPinObject(new PinObject("SleepSessionMissing", failedDownloadRequest));
    }

    /**
     * Finishes the firmware downloader, broadcasts, and then starts the firmware downloader with
     * checking false. The range is not passed to the broadcast.
     */
    private void onPostDownloaded(String startDate, String endDate){
        DownloadManager.getFirmwareDownloader().finishDownload();
        MFLogger.e(TAG, "onPostDownloaded with downloading is " + downloading);
        broadcastSessionSuccess();
        DownloadManager.getFirmwareDownloader().runDownload(false);
    }

    /**
     * The intent carries no extras, so receivers cannot tell which range finished.
     */
    private void broadcastSessionSuccess() {
        Intent intent = new Intent("action.download.sleepsession.success");
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);
    }

    /**
     * Returns while downloading is set, leaving queued requests in place. A null pop means the
     * queue is empty. resetRetry runs before each popped request, giving it a fresh retry budget.
     */
    @Override
    protected void runDownload(boolean checking) {
        MFLogger.d(TAG, "Inside " + TAG + ".executeNewDownload");
        if (downloading) {
            return;
        }

        SleepSessionRequest request = (SleepSessionRequest) popRequest();
        if (request != null) {
            resetRetry();
            // The start comes from getSleepStartDate, and the offset comes from the queued
            // request.
            downloadSleepSession(request.getSleepStartDate(), request.getEndDate(), request.getOffset(), checking);
        }
    }

    /**
     * A null bundle is ignored. While the firmware downloader reports isDownloading, the call
     * returns before queueing anything, so no request is added and the status is left unchanged.
     */
    public void download(Bundle bundle) {
        if (bundle != null) {
            if (DownloadManager.getFirmwareDownloader().isDownloading()) {
                return;
            }
            MFLogger.d(TAG, "Inside " + TAG + ".download");
            downloadStatus = DownloadManager.DownloadStatus.DOWNLOADING;

            downloadArgs = bundle;
            String startDate = bundle.getString("startDate");
            String endDate = bundle.getString("endDate");
            // The offset defaults to 0, so a bundle without the key starts at the first page.
            int offset = bundle.getInt("offset", 0);

            // add request and run download
            SleepSessionRequest request = new SleepSessionRequest(context, startDate, endDate, offset, 100);
            addRequest(request);
            runDownload(false);
        }
    }
}
