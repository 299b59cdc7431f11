/*
 * Downloads the user's goals for a date range in pages of 100 and applies them locally, either as
 * a full load or, when updatedAt is set, as an update. On each page, goals the server marks
 * deleted are removed and the rest are saved. Active goals get an event download, inactive ones
 * are passed to a summary download, and an active-goal-changed broadcast may be sent.
 * startDownload queues on DownloadManager.getAppDownloader(), and runDownload pops the request and
 * pages until an empty page comes back. A repeated failure pins the page offset and updatedAt.
 * finishGoalTrackingDownload frees the downloader, runs the next queued request and broadcasts
 * that goals are loaded.
 */
package com.solrerio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.downloader.DownloadManager;
import com.portfolio.platform.model.FailedDownloadRequest;
import com.portfolio.platform.model.PinObject;
import com.portfolio.platform.response.goalTracking.MFGetGoalListRespond;
import com.portfolio.platform.response.goalTracking.MFGoalTrackingResParse;
import com.portfolio.platform.service.BackendGoalTrackingService;

import java.util.ArrayList;
import java.util.List;

public class GoalTrackingDownloader extends BaseDownloader {

    private static final String TAG = GoalTrackingDownloader.class.getSimpleName();
    private Bundle pendingBundle;

    public GoalTrackingDownloader(Context context) {
        super(context);
    }

    /**
     * The page size is fixed at 100, but the next offset is advanced by the number of items
     * actually returned. For example, a page of 37 items followed by an empty page ends at offset
     * 137.
     */
    public void downloadGoalTrackings(final String startDate, final String endDate, final int offset, final String updatedAt, final boolean checkDownloading) {
        final GoalTrackingRequest request = new GoalTrackingRequest(context, startDate, endDate, offset, 100, updatedAt);
        if (request == null) {
            downloadStatus = DownloadManager.DownloadStatus.SUCCESS;
            MFLogger.i(TAG, "Finished downloading GoalTracking from " + startDate + " to " + endDate);
            finishGoalTrackingDownload();
        }
        MFNetwork.getInstance(context).execute(request,
                new MFNetwork.MFServerResultCallback() {
                    @Override
                    public void onSuccess(MFResponse response) {
                        MFGetGoalListRespond respond = (MFGetGoalListRespond) response;
                        MFLogger.d(TAG, "value: " + (respond.getGoalTrackingParse() == null ? "null" : String.valueOf(respond.getGoalTrackingParse().size())));
                        // An empty or null page is the end signal and the point where the status
                        // becomes SUCCESS.
                        if (respond.getGoalTrackingParse() == null || respond.getGoalTrackingParse().size() == 0) {
                            downloadStatus = DownloadManager.DownloadStatus.SUCCESS;
                            MFLogger.i(TAG, "Finished downloading GoalTracking from " + startDate + " to " + endDate);
                            finishGoalTrackingDownload();
                        } else {
                            List<MFGoalTrackingResParse> trackingResParses = respond.getGoalTrackingParse();
                            int goalCount = trackingResParses.size();
                            // The active goal is read before this page is applied, so it reflects
                            // the local state from before any deletions or saves in the response.
                            GoalTracking activeGoal = GoalTrackingHelper.getActiveGoalTracking();
                            boolean hasNewData = false;
                            // Stays as this placeholder when no item in the page is active.
                            // Otherwise it ends as the server id of the last active item in the
                            // page.
                            String activeServerId = "no active";
                            // A non-empty updatedAt marks an incremental update; only then does a
                            // deletion count as new data.
                            boolean isUpdateNewData = !TextUtils.isEmpty(updatedAt);
                            for (MFGoalTrackingResParse resJsonObject : trackingResParses) {
                                // Deleted items are removed by server id and skipped in both
                                // loops, so they get neither an event download nor a summary
                                // download.
                                if (resJsonObject.isDeleted()) {
                                    GoalTrackingHelper.removeGoalTracking(resJsonObject.getObjectId());
                                    if (isUpdateNewData) {
                                        hasNewData = true;
                                    }
                                    MFLogger.d(TAG, "Inside downloadGoalTrackings - deleted unavailable GoalTracking (not in server) - serverId=" + resJsonObject.getObjectId() +
                                            ", name=" + resJsonObject.getName() + ", createdAt=" + resJsonObject.getCreatedAt() +
                                            ", updatedAt=" + resJsonObject.getUpdatedAt());
                                    continue;
                                }
                                GoalTracking goalTracking = resJsonObject.getGoalTracking();
                                MFLogger.d(TAG, "Inside downloadGoalTrackings - Saving GoalTracking - id=" + goalTracking.getId() + ", serverId=" + goalTracking.getServerId() + ", name=" + goalTracking.getName()
                                        + ", createdAt=" + goalTracking.getCreatedAt() + ", updatedAt=" + goalTracking.getUpdatedAt());
                                GoalTrackingHelper.saveGoalTrackingFromServer(goalTracking, resJsonObject.getGoalPhases());
                            }
                            // The second pass runs after every item is saved. It splits live goals
                            // into active ones, which each get an event download, and inactive
                            // ones, which are collected for a single summary request.
                            int activeCount = 0;
                            ArrayList<String> inActiveList = new ArrayList<>();
                            for (MFGoalTrackingResParse resJsonObject : trackingResParses) {
                                if (resJsonObject.isDeleted()) {
                                    continue;
                                }
                                GoalTracking goalTracking = resJsonObject.getGoalTracking();
                                if (resJsonObject.isActive()) {
                                    BackendGoalTrackingService.startDownloadGoalEvents(context, goalTracking.getServerId());
                                    activeServerId = resJsonObject.getObjectId();
                                    hasNewData = true;
                                    activeCount++;
                                } else {
                                    inActiveList.add(goalTracking.getServerId());
                                }
                            }
                            // During an update, a page with no active goal still counts as a
                            // change when the locally active goal came back inactive. For example,
                            // with local active goal s1 and s1 in the page marked inactive,
                            // hasNewData becomes true and the broadcast carries "no active".
                            if (activeCount == 0 && isUpdateNewData && activeGoal != null) {
                                String activeGoalServerId = activeGoal.getServerId();
                                for (String inactiveItem : inActiveList) {
                                    if (activeGoalServerId != null && activeGoalServerId.equals(inactiveItem)) {
                                        hasNewData = true;
                                        break;
                                    }
                                }
                            }
                            if (hasNewData) {
                                broadcastActiveGoalChanged(activeServerId);
                            }
                            // A summary download is started for every non-empty page, even when
                            // inActiveList is empty, before the next page is requested.
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("goalIds", inActiveList);
                            MFLogger.d(TAG, " ----- INSIDE " + TAG + ", let load goal tracking summaries.");
                            BackendGoalTrackingService.startDownloadGoalSummaries(context, bundle);
                            downloadGoalTrackings(startDate, endDate, offset + goalCount, updatedAt, checkDownloading);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, MFResponse response) {
                        // Retries the same offset once. The counter is reset only when runDownload
                        // pops a request, so the single retry is shared by all pages.
                        if (canRetry()) {
                            incrementRetry();
                            downloadGoalTrackings(startDate, endDate, offset, updatedAt, checkDownloading);
                        } else {
                            downloadStatus = DownloadManager.DownloadStatus.FAIL;
                            MFLogger.e(TAG, "Error Inside " + TAG + ".downloadGoalTracking while start downloadGoalTracking - request=" + request.toString() + ". STOP!!!!");
                            saveMissingGoalTrackingRequest(offset, updatedAt);
                            finishGoalTrackingDownload();
                        }
                    }
                }
        );
    }

    /**
     * The next queued request is started before the loaded broadcast is sent. finishDownload must
     * come first, or runDownload would return early.
     */
    private void finishGoalTrackingDownload() {
        DownloadManager.getAppDownloader().finishDownload();
        DownloadManager.getAppDownloader().runDownload(false);
        broadcastGoalTrackingDownloaded();
    }

    private void saveMissingGoalTrackingRequest(int offset, String updatedAt) {
        PinObjectDataSource pinObjectDataSource = DataManager.getInstance().getPinProvider();
        // The pin keeps the failed page's offset, the limit of 100 and updatedAt. The key
        // separates update failures (non-empty updatedAt) from full-load failures.
        FailedDownloadRequest failedDownloadRequest = new FailedDownloadRequest(FailedDownloadRequest.GOAL_TRACKING, "", "", offset, 100, updatedAt);
        if (!TextUtils.isEmpty(updatedAt)) {
            pinObjectDataSource.addPinObject(new PinObject("GoalTrackingUpdateFailedRequest", failedDownloadRequest));
        } else {
            pinObjectDataSource.addPinObject(new PinObject("GoalTrackingMissing", failedDownloadRequest));
        }
    }

    /**
     * Sends the server id, not a local id, under server_goal_id.
     */
    private void broadcastActiveGoalChanged(String serverId) {
        if (context != null) {
            Intent intent = new Intent("action.download.goaltracking.active.changed");
            intent.putExtra("server_goal_id", serverId);
            LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);
        }
    }

    private void broadcastGoalTrackingDownloaded() {
        if (context != null) {
            Intent intent = new Intent("action.download.goaltracking.loaded");
            LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);
        }
    }

    @Override
    protected void runDownload(boolean checkDownloading) {
        // Does nothing while a request is in flight; a queued request is picked up when
        // finishGoalTrackingDownload calls runDownload again.
        if (!downloading) {
            GoalTrackingRequest request = (GoalTrackingRequest) popRequest();
            if (request != null) {
                resetRetry();
                downloadGoalTrackings(request.getStartDate(), request.getEndDate(), request.getOffset(), request.getUpdatedAt(), checkDownloading);
            }
        }
    }

    /**
     * A null bundle is ignored before any state changes. The dates and updatedAt are read as
     * strings with no default, offset defaults to 0, and the page size is fixed at 100.
     */
    public void startDownload(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        downloadStatus = DownloadManager.DownloadStatus.DOWNLOADING;
        this.pendingBundle = bundle;
        String startDate = bundle.getString("startDate");
        String endDate = bundle.getString("endDate");
        String updatedAt = bundle.getString("updatedAt");
        int offset = bundle.getInt("offset", 0);
        boolean checkDownloading = bundle.getBoolean("key_download_checking");
        GoalTrackingRequest request = new GoalTrackingRequest(context, startDate, endDate, offset, 100, updatedAt);
        DownloadManager.getAppDownloader().addRequest(request);
        DownloadManager.getAppDownloader().runDownload(checkDownloading);
    }

}
