/*
 * Holds one lazily created, process-wide instance of each of seven downloader types, each built
 * with the PortfolioApp instance as its argument. Every getter is static synchronized, so they all
 * share the class lock, and two threads racing on first use still create only one instance per
 * type. reset() goes through every getter in turn, so it also creates any downloader that has not
 * been built yet before calling its reset().
 */
package com.portfolio.platform.downloader;

import com.solrerio.GoalEventDownloader;
import com.solrerio.GoalSummaryDownloader;
import com.solrerio.GoalTrackingDownloader;
import com.solrerio.SampleDayDownloader;
import com.solrerio.SampleRawDownloader;
import com.solrerio.SleepDayDownloader;
import com.solrerio.SleepSessionDownloader;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;

public class DownloadManager {
    /**
     * Stays null until its getter first runs; the getters are the only place these seven fields
     * are assigned.
     */
    private static SampleRawDownloader fileDownloader;
    private static SampleDayDownloader imageDownloader;
    private static SleepDayDownloader watchFaceDownloader;
    private static SleepSessionDownloader firmwareDownloader;
    private static GoalTrackingDownloader appDownloader;
    private static GoalEventDownloader themeDownloader;
    private static GoalSummaryDownloader resourceDownloader;
    private static final String TAG = DownloadManager.class.getSimpleName();

    /**
     * The null check and the assignment both run under the class lock, so the first caller builds
     * the instance and later callers get that same object.
     */
    public static synchronized SampleRawDownloader getFileDownloader() {
        if (fileDownloader == null) {
            fileDownloader = new SampleRawDownloader(PortfolioApp.getInstance());
        }
        return fileDownloader;
    }

    public static synchronized SampleDayDownloader getImageDownloader() {
        if (imageDownloader == null) {
            imageDownloader = new SampleDayDownloader(PortfolioApp.getInstance());
        }
        return imageDownloader;
    }

    public static synchronized SleepDayDownloader getWatchFaceDownloader() {
        if (watchFaceDownloader == null) {
            watchFaceDownloader = new SleepDayDownloader(PortfolioApp.getInstance());
        }
        return watchFaceDownloader;
    }

    public static synchronized SleepSessionDownloader getFirmwareDownloader() {
        if (firmwareDownloader == null) {
            firmwareDownloader = new SleepSessionDownloader(PortfolioApp.getInstance());
        }
        return firmwareDownloader;
    }

    public static synchronized GoalTrackingDownloader getAppDownloader() {
        if (appDownloader == null) {
            appDownloader = new GoalTrackingDownloader(PortfolioApp.getInstance());
        }
        return appDownloader;
    }

    public static synchronized GoalEventDownloader getThemeDownloader() {
        if (themeDownloader == null) {
            themeDownloader = new GoalEventDownloader(PortfolioApp.getInstance());
        }
        return themeDownloader;
    }

    public static synchronized GoalSummaryDownloader getResourceDownloader() {
        if (resourceDownloader == null) {
            resourceDownloader = new GoalSummaryDownloader(PortfolioApp.getInstance());
        }
        return resourceDownloader;
    }

    /**
     * Download states in declaration order, so ordinal() runs from IDLE at 0 to FAIL at 4.
     */
    public enum DownloadStatus {
        IDLE, SUCCESS, DOWNLOADING, ConnectionResult, FAIL;
    }

    /**
     * Not synchronized itself, but each getter call takes the class lock; resets run in a fixed
     * order, from the file downloader to the resource downloader.
     */
    public static void reset() {
        MFLogger.e("XXX", "downloader reset");
        getFileDownloader().reset();
        getImageDownloader().reset();
        getWatchFaceDownloader().reset();
        getFirmwareDownloader().reset();
        getAppDownloader().reset();
        getThemeDownloader().reset();
        getResourceDownloader().reset();
    }
}
