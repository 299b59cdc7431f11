/*
 * Shared state for downloaders that each work through a first-in, first-out queue of network
 * requests, one request at a time. Subclasses queue work with addRequest and take the next request
 * with popRequest inside runDownload. When a request's pages are done, they call finishDownload
 * and then runDownload again, which drains the queue. The downloading flag stops runDownload from
 * starting a second request, a retry counter allows one repeat, and reset empties the queue and
 * returns the status to IDLE.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.portfolio.platform.downloader.DownloadManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseDownloader {

    private static final String TAG = BaseDownloader.class.getSimpleName();
    protected static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    protected Context context;
    protected volatile boolean downloading;
    /**
     * Counts retries for the request now running; canRetry allows exactly one before the request
     * is abandoned.
     */
    protected int retryCount;

    protected DownloadManager.DownloadStatus downloadStatus = DownloadManager.DownloadStatus.IDLE;
    protected List<MFBaseRequest> pendingRequests;
    protected Object lock;

    protected BaseDownloader(Context context) {
        this.context = context;
        this.lock = new Object();
        pendingRequests = new ArrayList<>();
    }

    protected abstract void runDownload(boolean checkDownloading);

    public synchronized boolean isDownloading() {
        return downloading;
    }

    /**
     * This method is synchronized like popRequest and reset, so adding a request does not race
     * with them.
     */
    protected synchronized void addRequest(MFBaseRequest request) {
        pendingRequests.add(request);
        MFLogger.d(TAG, "Inside " + this.getClass().getSimpleName() + ".put - size=" + pendingRequests.size());
    }

    /**
     * Takes the head of the list, so requests run in the order they were added. Setting
     * downloading here, under the same lock as addRequest, marks the downloader busy before the
     * caller starts the network call. An empty queue clears the flag and returns null.
     */
    protected synchronized MFBaseRequest popRequest() {
        MFLogger.d(TAG, "Inside " + this.getClass().getSimpleName() + ".pop - size=" + pendingRequests.size());
        if (pendingRequests.size() > 0) {
            downloading = true;
            MFLogger.d(TAG, "Inside " + this.getClass().getSimpleName() + ".pop - downloading=" + downloading);
            return pendingRequests.remove(0);
        }
        downloading = false;
        return null;
    }

    /**
     * Not synchronized; it only writes the volatile flag, so a later runDownload sees the
     * downloader as free and pops the next request.
     */
    protected void finishDownload() {
        downloading = false;
        MFLogger.d(TAG, "Inside " + this.getClass().getSimpleName() + ".finish - downloading=" + downloading);
    }

    protected void resetRetry() {
        retryCount = 0;
    }

    protected void incrementRetry() {
        retryCount++;
    }

    // only a single retry is allowed per request
    protected boolean canRetry() {
        return retryCount < 1;
    }

    /**
     * Queue, busy flag, retry count and status are all reset under one lock, so a concurrent
     * addRequest or popRequest sees either the old state or the fully reset one.
     */
    public synchronized void reset() {
        MFLogger.e(TAG, "On reset downloader");
        pendingRequests.clear();
        downloading = false;
        resetRetry();
        downloadStatus = DownloadManager.DownloadStatus.IDLE;
    }
}
