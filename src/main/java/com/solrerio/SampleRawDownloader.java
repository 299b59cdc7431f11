/*
 * Downloads raw fitness samples for a date range page by page and saves every returned sample.
 * download queues a request built from a bundle, and runDownload starts it when nothing is
 * running. Each successful page triggers the next request from inside the callback, until the
 * server-reported total is covered or a page comes back empty. A failed page is retried at the
 * same offset, and once the retries run out the range is pinned as failed. Either ending runs
 * onPostDownloaded, which broadcasts the range and hands control to the file downloader.
 */
package com.solrerio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.solrerio.wearables.fsl.fitness.SampleRaw;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.downloader.DownloadManager;
import com.portfolio.platform.model.FailedDownloadRequest;
import com.portfolio.platform.model.PinObject;
import com.portfolio.platform.response.fitness.MFSampleRawByRangeResponse;

public class SampleRawDownloader extends BaseDownloader {

    private static final String TAG = SampleRawDownloader.class.getSimpleName();

    /**
     * Holds the last bundle passed to download; each call replaces it.
     */
    private Bundle downloadArgs;

    public SampleRawDownloader(Context context) {
        super(context);
    }

    /**
     * Synchronized read of the downloading flag inherited from the base class.
     */
    @Override
    public synchronized boolean isDownloading() {
        return downloading;
    }

    /**
     * The offset selects the page. onSuccess and onFail re-enter this method with the next offset
     * or the same one, so a full range is a chain of sequential requests, never parallel ones.
     */
    public void downloadSampleRaw(final String startDate, final String endDate, final int offset) {
        final SampleRawRequest request = new SampleRawRequest(context, startDate, endDate, offset, 100);
        MFNetwork.getInstance(context).execute(request, new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse mfResponse) {
                MFSampleRawByRangeResponse response = (MFSampleRawByRangeResponse) mfResponse;
                // End condition.
                if (response.getListSampleRaw() == null || response.getListSampleRaw().size() == 0) {
                    // An empty or null page ends the chain as a success, whether it is the first
                    // page or a later one.
                    downloadStatus = DownloadManager.DownloadStatus.SUCCESS;
                    PortfolioApp.postEvent(new DeviceEvents.DownloadEvent());
                    MFLogger.i(TAG, "Finished downloading SampleRaw from " + startDate + " to " + endDate);
                    DataSyncTimes.saveSampleRawDataStartEndTime(startDate, endDate);
                    DashboardPreferences.getInstance().setInt("com.portfolio.sampleraw.isloaded", 2);
                    onPostDownloaded(startDate, endDate);
                } else {
                    // Every sample goes to saveSampleRaw; unlike the day downloaders, no existence
                    // check is made first.
                    for (SampleRaw sampleRaw : response.getListSampleRaw()) {
                        DataManager.getInstance().getFitnessProvider().saveSampleRaw(sampleRaw);
                    }
                    // Paging uses the offset and size the server reports, not the requested
                    // offset. Example: with total 250 and pages of 100, 0+100<250 and then
                    // 100+100<250 fetch more pages; at offset 200 a page of 50 gives 250, which is
                    // not below 250, so the chain stops.
                    int total = response.getTotal();
                    int offset = response.getOffset();
                    int offsetsize = response.getSize();
                    // Posted once per saved page, so listeners see progress before the range
                    // finishes. The final page relies on this post, because the finishing branch
                    // below does not post again.
                    PortfolioApp.postEvent(new DeviceEvents.DownloadEvent());
                    // fetch the next page until the total is reached
                    if ((offset + offsetsize) < total) {
                        downloadSampleRaw(startDate, endDate, offset + offsetsize);
                    } else {
                        // Records success the same way as the empty-page branch, with loaded flag
                        // 2.
                        downloadStatus = DownloadManager.DownloadStatus.SUCCESS;
                        MFLogger.i(TAG, "Finished downloading SampleRaw from " + startDate + " to " + endDate);
                        DataSyncTimes.saveSampleRawDataStartEndTime(startDate, endDate);
                        DashboardPreferences.getInstance().setInt("com.portfolio.sampleraw.isloaded", 2);
                        onPostDownloaded(startDate, endDate);
                    }
                }
            }

            @Override
            public void onFail(int statusCode, MFResponse mfResponse) {
                // offset here is the method parameter, so a retry repeats the failed page instead
                // of restarting from the first page. resetRetry runs only in runDownload, so
                // retries already used on earlier pages count against later pages.
                if (canRetry()) {
                    incrementRetry();
                    downloadSampleRaw(startDate, endDate, offset);
                } else {
                    // After the retries are spent, loaded flag 1 is written and onPostDownloaded
                    // still runs, so the file downloader is started even on failure.
                    downloadStatus = DownloadManager.DownloadStatus.FAIL;
                    MFLogger.e(TAG, "Error while start SampleRaw - request=" + request.toString() + ". STOP!!!! Download status is " + downloadStatus);
                    PortfolioApp.postEvent(new DeviceEvents.DownloadEvent());
                    pinMissingRequest(startDate, endDate, offset, 100);
                    DashboardPreferences.getInstance().setInt("com.portfolio.sampleraw.isloaded", 1);
                    onPostDownloaded(startDate, endDate);
                }
            }
        });
    }

    /**
     * Pins a SAMPLE_RAW failure for the range with the NO_OFFSET and NO_LIMIT markers under
     * FitnessSampleMissing.
     */
    private void pinMissingRequest(String startDate, String endDate, int offset, int limit) {
        PinObjectDataSource pinObjectDataSource = DataManager.getInstance().getPinProvider();
        FailedDownloadRequest failedDownloadRequest = new FailedDownloadRequest(FailedDownloadRequest.SAMPLE_RAW, startDate, endDate, FailedDownloadRequest.NO_OFFSET, FailedDownloadRequest.NO_LIMIT);
        pinObjectDataSource.addPinObject(new PinObject("FitnessSampleMissing", failedDownloadRequest));
    }

    /**
     * Shared by success and final failure. It finishes the file downloader, broadcasts the range,
     * and then starts the file downloader with checking false.
     */
    private void onPostDownloaded(String startDate, String endDate){
        DownloadManager.getFileDownloader().finishDownload();
        MFLogger.e(TAG, "onPostDownloaded with downloading is " + downloading);
        broadcastSuccess(startDate, endDate);
        DownloadManager.getFileDownloader().runDownload(false);
    }

    /**
     * The extras carry the requested range, not the span covered by the saved samples.
     */
    private void broadcastSuccess(String startDate, String endDate) {
        Intent intent = new Intent("action.download.sampleraw.success");
        intent.putExtra("activity_sample_raw_data_start_date", startDate);
        intent.putExtra("activity_sample_raw_data_end_date", endDate);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);
    }

    /**
     * Returns without popping while downloading is set, so queued requests wait; a null pop means
     * the queue is empty. The popped request supplies the starting offset.
     */
    @Override
    protected void runDownload(boolean checking) {
        MFLogger.e(TAG, "Execute new download with downloading is " + downloading);
        if (downloading) {
            return;
        }

        SampleRawRequest request = (SampleRawRequest) popRequest();
        if (request != null) {
            resetRetry();
            downloadSampleRaw(request.getStartDate(), request.getEndDate(), request.getOffset());
        }
    }

    /**
     * A null bundle is ignored. The offset key defaults to 0, so a bundle without it starts at the
     * first page, and runDownload is always called with checking false here.
     */
    public void download(Bundle bundle) {
        if (bundle != null) {
            downloadStatus = DownloadManager.DownloadStatus.DOWNLOADING;

            downloadArgs = bundle;
            String startDate = bundle.getString("startDate");
            String endDate = bundle.getString("endDate");
            int offset = bundle.getInt("offset", 0);

            // add request and run download
            SampleRawRequest request = new SampleRawRequest(context, startDate, endDate, offset, 100);
            addRequest(request);
            MFLogger.e(TAG, "Execute new download with downloading is " + downloading);
            runDownload(false);
        }
    }
}
