/*
 * Downloads the events of one goal page by page and saves them against that goal's local row.
 * startDownload queues a request on the downloader from DownloadManager.getThemeDownloader() and
 * calls its runDownload, which pops the request and calls downloadGoalEvents. Each non-empty page
 * is stored, and the next page is requested at offset + limit. An empty page, an unknown goal or a
 * second failure ends the request through finishGoalEventDownload, which clears the busy flag,
 * broadcasts the local goal id and runs the next queued request. After a repeated failure, the
 * goal id is also pinned for later.
 */
package com.solrerio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.solrerio.wearables.fsl.goaltracking.GoalTrackingEvent;
import com.solrerio.wearables.fsl.goaltracking.GoalTrackingProviderImpl;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.downloader.DownloadManager;
import com.portfolio.platform.model.FailedDownloadRequest;
import com.portfolio.platform.model.PinObject;
import com.portfolio.platform.response.goalTracking.MFGetGoalEventRespond;
import com.portfolio.platform.response.goalTracking.MFGoalEventParse;

import java.util.List;

public class GoalEventDownloader extends BaseDownloader {

    private static final String TAG = GoalTrackingDownloader.class.getSimpleName();

    /**
     * Parameters of the request being paged, copied from the popped request in runDownload.
     */
    private String goalId;
    private int limit;
    private int offset;

    public GoalEventDownloader(Context context) {
        super(context);
    }

    /**
     * Sends one page request and chains itself from the callbacks: it fetches the next page,
     * retries the same page, or takes the finish path. For example, with limit 100 and offset 0 it
     * fetches offsets 0, 100, 200 and so on until the server returns no events.
     */
    public void downloadGoalEvents(String goalId, int limit, int offset, boolean checkDownloading) {
        final GoalEventRequest request = new GoalEventRequest(context, goalId, limit, offset);
        MFNetwork.getInstance(context).execute(request, new MFNetwork.MFServerResultCallback() {
                    @Override
                    public void onSuccess(MFResponse response) {
                        MFGetGoalEventRespond goalEventRespond = (MFGetGoalEventRespond) response;
                        // The size is logged only when the list is present.
                        MFLogger.d(TAG, "value: " + (goalEventRespond.getGoalEventParses() != null ? goalEventRespond.getGoalEventParses().size() : 0));
                        // For a known goal, a null or empty list is the only end-of-data signal;
                        // no total is checked, so a full last page is followed by one more request
                        // that comes back empty.
                        if (goalEventRespond.getGoalEventParses() != null && goalEventRespond.getGoalEventParses().size() != 0) {
                            GoalTrackingProviderImpl goalTrackingProvider = DataManager.getInstance().getGoalTrackingProvider();
                            GoalTracking goalTrackingLocal = goalTrackingProvider.getGoalTrackingByServerId(goalId);
                            // When the goal has no local row, nothing is saved, no next page is
                            // requested and the download is finished.
                            if (goalTrackingLocal != null) {
                                List<MFGoalEventParse> eventParses = goalEventRespond.getGoalEventParses();
                                for (MFGoalEventParse eventParse : eventParses) {
                                    GoalTrackingEvent event = eventParse.getGoalTrackingEvent();
                                    // Each event is tied to the local row found by server id
                                    // before saving, so events are stored under the local goal and
                                    // not the server one.
                                    event.setGoalTracking(goalTrackingLocal);
                                    goalTrackingProvider.saveGoalTrackingEvent(event);
                                }
                                downloadGoalEvents(goalId, limit, offset + limit, checkDownloading);
                            } else {
                                finishGoalEventDownload(goalId);
                            }
                        } else {
                            MFLogger.i(TAG, "Finished downloading GoalEvent of GoalTracking id = " + goalId);
                            finishGoalEventDownload(goalId);
                        }

                    }

                    @Override
                    public void onFail(int errorCode, MFResponse response) {
                        // retryCount is reset only when runDownload pops a request, so the single
                        // retry is shared by all pages of that request. Once one page has been
                        // retried, the next failure on any later page stops the download.
                        if (canRetry()) {
                            incrementRetry();
                            downloadGoalEvents(goalId, limit, offset, checkDownloading);
                        } else {
                            downloadStatus = DownloadManager.DownloadStatus.FAIL;
                            MFLogger.e(TAG, "Error Inside " + TAG + ".downloadGoalEvent while start downloadGoalEvent - request=" + request.toString() + ". STOP!!!!");
                            DownloadManager.getThemeDownloader().finishDownload();
                            // Only the goal id is recorded, with NO_OFFSET and NO_LIMIT, under the
                            // key GoalEventMissingRequest; the offset of the failed page is not
                            // kept.
                            saveMissingGoalEventRequest(goalId);
                            finishGoalEventDownload(goalId);
                        }
                    }
                }
        );
    }

    /**
     * Order matters: finishDownload clears the busy flag first, so the runDownload(false) at the
     * end can pop the next queued request instead of returning early.
     */
    private void finishGoalEventDownload(String goalId) {
        DownloadManager.getThemeDownloader().finishDownload();
        broadcastGoalEventDownloaded(goalId);
        DownloadManager.getThemeDownloader().runDownload(false);
    }

    private void saveMissingGoalEventRequest(String goalIds) {
        PinObjectDataSource pinObjectDataSource = DataManager.getInstance().getPinProvider();
        FailedDownloadRequest failedDownloadRequest = new FailedDownloadRequest(FailedDownloadRequest.GOAL_EVENT, "", "", FailedDownloadRequest.NO_OFFSET, FailedDownloadRequest.NO_LIMIT, goalIds);
        pinObjectDataSource.addPinObject(new PinObject("GoalEventMissingRequest", failedDownloadRequest));
    }

    private void broadcastGoalEventDownloaded(String goalId) {
        MFLogger.d(TAG, "Inside broadcastGoalEventDownloaded with server goal id = " + goalId);
        // The broadcast carries the local row id, looked up again by server id; if the goal has no
        // local row or context is null, nothing is sent.
        if (context != null) {
            GoalTrackingProviderImpl goalTrackingProvider = DataManager.getInstance().getGoalTrackingProvider();
            GoalTracking goalTracking = goalTrackingProvider.getGoalTrackingByServerId(goalId);
            if (goalTracking != null) {
                Intent intent = new Intent("action.download.goalevent.loaded");
                intent.putExtra("local_goal_id", goalTracking.getId());
                LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);
                MFLogger.d(TAG, "Inside broadcastGoalEventDownloaded with server goal id = " + goalId + ", context = " + context);
            }
        }
    }

    @Override
    protected void runDownload(boolean checkDownloading) {
        // While a request is in flight this does nothing; the queued request waits until the
        // finish path calls runDownload again.
        if (!downloading) {
            GoalEventRequest request = (GoalEventRequest) popRequest();
            if (request != null) {
                resetRetry();
                goalId = request.getGoalId();
                limit = request.getLimit();
                offset = request.getOffset();
                downloadGoalEvents(goalId, limit, offset, checkDownloading);
            }
        }
    }

    /**
     * limit defaults to 100 and offset to 0. The request goes through the theme downloader's queue
     * instead of straight to downloadGoalEvents, so a call made while another goal is downloading
     * runs after it.
     */
    public void startDownload(Bundle bundle) {
        downloadStatus = DownloadManager.DownloadStatus.DOWNLOADING;
        String goalId = bundle.getString("goalId");
        int limit = bundle.getInt("limit", 100);
        int offset = bundle.getInt("offset", 0);
        boolean checkDownloading = bundle.getBoolean("key_download_checking");
        GoalEventRequest request = new GoalEventRequest(context, goalId, limit, offset);
        DownloadManager.getThemeDownloader().addRequest(request);
        DownloadManager.getThemeDownloader().runDownload(checkDownloading);
    }
}
