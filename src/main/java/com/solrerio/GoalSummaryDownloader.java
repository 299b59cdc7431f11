/*
 * Downloads goal summaries in pages for a list of server goal ids. Each summary is saved against
 * its local goal, and an event download is started for that goal. startDownload queues a request
 * on DownloadManager.getResourceDownloader() and calls its runDownload, which pops the request and
 * calls downloadGoalSummaries. Paging stops when the server's offset plus page size reaches its
 * total, or on an empty page; a repeated failure pins the id list as JSON. Every end goes through
 * finishSummaryDownload, which frees the downloader, broadcasts completion and starts the next
 * queued request.
 */
package com.solrerio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.solrerio.wearables.fsl.goaltracking.GoalTrackingProviderImpl;
import com.solrerio.wearables.fsl.goaltracking.GoalTrackingSummary;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.downloader.DownloadManager;
import com.portfolio.platform.model.FailedDownloadRequest;
import com.portfolio.platform.model.PinObject;
import com.portfolio.platform.response.goalTracking.MFGetGoalSummaryResponse;
import com.portfolio.platform.response.goalTracking.MFGoalSummaryParse;
import com.portfolio.platform.service.BackendGoalTrackingService;

import java.util.ArrayList;
import java.util.List;

public class GoalSummaryDownloader extends BaseDownloader {
    private static final String TAG = GoalSummaryDownloader.class.getSimpleName();

    /**
     * State of the request being paged, set from the popped request in runDownload.
     */
    private List<String> goalIds;
    private int limit;
    private int offset;

    public GoalSummaryDownloader(Context context) {
        super(context);
    }

    /**
     * goalIds must not be null, because its size is logged before the request is sent. The same
     * list is sent again for every page and every retry.
     */
    public void downloadGoalSummaries(final List<String> goalIds, int limit, int offset, final boolean checkDownloading) {
        final GoalSummaryRequest request = new GoalSummaryRequest(context, goalIds, limit, offset);
        MFLogger.d(TAG, " ----- INSIDE " + TAG + ", let load goal tracking summaries, created requests with goalIds size = " + goalIds.size());
        MFNetwork.getInstance(context).execute(request, new MFNetwork.MFServerResultCallback() {
                    @Override
                    public void onSuccess(MFResponse response) {
                        MFGetGoalSummaryResponse getGoalSummaryResponse = (MFGetGoalSummaryResponse) response;
                        MFLogger.d(TAG, "----INSIDE " + TAG + ", downloadGoalEvents, respond item size: " + getGoalSummaryResponse.getSize());
                        List<MFGoalSummaryParse> goalSummaryParses = getGoalSummaryResponse.getItems();
                        // No items ends the request at once. The ids are only joined for the log
                        // line; for example, ids a and b log as "a, b, ".
                        if (goalSummaryParses == null || goalSummaryParses.size() == 0) {
                            StringBuilder goalIdsString = new StringBuilder();
                            for (String goalId : goalIds) {
                                goalIdsString.append(goalId).append(", ");
                            }
                            MFLogger.i(TAG, "Finished downloading GoalSummary of Goal ids = " + goalIdsString.toString());
                            finishSummaryDownload();
                            return;
                        }
                        GoalTrackingProviderImpl goalTrackingProvider = DataManager.getInstance().getGoalTrackingProvider();
                        for (MFGoalSummaryParse goalSummaryParse : goalSummaryParses) {
                            GoalTracking goalTrackingLocal = goalTrackingProvider.getGoalTrackingByServerId(goalSummaryParse.getGoalId());
                            if (goalTrackingLocal != null) {
                                GoalTrackingSummary needSave = goalSummaryParse.getSummary();
                                needSave.setGoalTracking(goalTrackingLocal);
                                goalTrackingProvider.saveGoalTrackingSummary(needSave);
                                // Each saved summary also starts an event download for that goal.
                                // Items whose goal has no local row start nothing.
                                BackendGoalTrackingService.startDownloadGoalEvents(context, goalSummaryParse.getGoalId());
                            } else {
                                // An unknown goal id is skipped. Its summary is not saved, and
                                // the remaining items and pages are still processed.
                                continue;
                            }
                        }
                        // The end test uses the offset and size the server reports, while the next
                        // offset adds the local limit. For example, offset 100, size 50 and total
                        // 150 give 150 >= 150, so the download finishes. Offset 0, size 100 and
                        // total 150 request the next page at offset 100.
                        int offset = getGoalSummaryResponse.getOffset();
                        int count = getGoalSummaryResponse.getSize();
                        if (count + offset >= getGoalSummaryResponse.getTotal()) {
                            finishSummaryDownload();
                        } else {
                            downloadGoalSummaries(goalIds, limit, offset + limit, checkDownloading);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, MFResponse response) {
                        // The retry resends the same page at the same offset. The counter is reset
                        // only in runDownload, so one retry covers all pages of this request.
                        if (canRetry()) {
                            incrementRetry();
                            downloadGoalSummaries(goalIds, limit, offset, checkDownloading);
                        } else {
                            downloadStatus = DownloadManager.DownloadStatus.FAIL;
                            MFLogger.e(TAG, "Error Inside " + TAG + ".downloadGoalEvent while start downloadGoalEvent - request=" + request.toString() + ". STOP!!!!");
                            // The whole id list is pinned as JSON with NO_OFFSET and NO_LIMIT, so
                            // the record covers every goal in the request and not just the failed
                            // page.
                            saveMissingSummaryRequest(goalIds);
                            finishSummaryDownload();
                        }
                    }
                }
        );
    }

    /**
     * Clears the busy flag before runDownload(false), so the next queued summary request can be
     * popped. The broadcast carries no goal ids.
     */
    private void finishSummaryDownload() {
        DownloadManager.getResourceDownloader().finishDownload();
        MFLogger.d(TAG, " ----- INSIDE " + TAG + ", let load goal tracking summaries, finish download summaries with downloading = " + downloading);
        broadcastGoalSummaryDownloaded();
        DownloadManager.getResourceDownloader().runDownload(false);
    }

    private void saveMissingSummaryRequest(List<String> goalIds) {
        String json = new Gson().toJson(goalIds, new TypeToken<List<String>>() {
        }.getType());
        PinObjectDataSource pinObjectDataSource = DataManager.getInstance().getPinProvider();
        FailedDownloadRequest failedDownloadRequest = new FailedDownloadRequest(FailedDownloadRequest.GOAL_SUMMARY, "", "", FailedDownloadRequest.NO_OFFSET, FailedDownloadRequest.NO_LIMIT, json);
        pinObjectDataSource.addPinObject(new PinObject("GoalSummaryMissingRequest", failedDownloadRequest));
    }

    private void broadcastGoalSummaryDownloaded() {
        if (context != null) {
            Intent intent = new Intent("action.download.goalsummary.loaded");
            LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);
            MFLogger.d(TAG, "Inside " + TAG + ", broadcastGoalSummaryDownloaded");
        }
    }

    @Override
    protected void runDownload(boolean checkDownloading) {
        // Does nothing while a request is in flight; a queued request is picked up when
        // finishSummaryDownload calls runDownload again.
        if (!downloading) {
            GoalSummaryRequest request = (GoalSummaryRequest) popRequest();
            if (request != null) {
                resetRetry();
                goalIds = request.getGoalIds();
                limit = request.getLimit();
                offset = request.getOffset();
                downloadGoalSummaries(goalIds, limit, offset, checkDownloading);
            }
        }
    }

    /**
     * goalIds is read from the same key that GoalTrackingDownloader fills with inactive goal ids
     * before calling startDownloadGoalSummaries. limit defaults to 100 and offset to 0.
     */
    public void startDownload(Bundle bundle) {
        downloadStatus = DownloadManager.DownloadStatus.DOWNLOADING;
        ArrayList<String> goalIds = bundle.getStringArrayList("goalIds");
        int limit = bundle.getInt("limit", 100);
        int offset = bundle.getInt("offset", 0);
        boolean checkDownloading = bundle.getBoolean("key_download_checking");
        GoalSummaryRequest request = new GoalSummaryRequest(context, goalIds, limit, offset);
        DownloadManager.getResourceDownloader().addRequest(request);
        DownloadManager.getResourceDownloader().runDownload(checkDownloading);
    }
}
