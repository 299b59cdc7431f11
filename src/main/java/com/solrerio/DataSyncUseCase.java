/*
 * Starts a data sync and reports success through the use-case callback once local broadcasts show
 * that all four downloads have finished. executeUseCase starts four downloads. Day samples and
 * sleep days are requested for today. Raw samples and sleep sessions are requested from three days
 * back. It also starts goal tracking and two uploads. Each download has its own receiver, and each
 * receiver sets a flag that it shares with executeUseCase. The caller must call registerReceivers
 * before executing and unregisterReceivers when done. The goal tracking and upload work never
 * affects when success is reported.
 */
package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.service.BackendFitnessService;
import com.portfolio.platform.service.BackendGoalTrackingService;
import com.portfolio.platform.service.UploadSleepDayIntentService;
import com.portfolio.platform.service.UploadSleepSessionIntentService;

import java.util.Calendar;

public class DataSyncUseCase extends UseCase<UseCase.RequestValues, UseCase.ResponseValue, UseCase.ErrorValue> {
    /**
     * These four flags are cleared at the start of each executeUseCase call, so every sync waits
     * for all four broadcasts again.
     */
    private boolean sampleDayReceived = false;
    private boolean sampleRawReceived = false;

    private boolean sleepDayReceived = false;
    private boolean sleepSessionReceived = false;

    /**
     * Each receiver sets only its own flag and then tests all four. Only the broadcast that
     * completes the set triggers onSuccess. For example, if the sleep session broadcast arrives
     * last, the first three receivers each see one flag still false and return.
     */
    private BroadcastReceiver sampleDayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            sampleDayReceived = true;
            if (allDownloadsFinished()) {
                getUseCaseCallback().onSuccess(null);
            }
        }
    };

    private BroadcastReceiver sampleRawReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            sampleRawReceived = true;
            if (allDownloadsFinished()) {
                getUseCaseCallback().onSuccess(null);
            }
        }
    };

    private BroadcastReceiver sleepDayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            sleepDayReceived = true;
            if (allDownloadsFinished()) {
                getUseCaseCallback().onSuccess(null);
            }
        }
    };

    private BroadcastReceiver sleepSessionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            sleepSessionReceived = true;
            if (allDownloadsFinished()) {
                getUseCaseCallback().onSuccess(null);
            }
        }
    };

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to copy() instead of a field-by-field clone. The result therefore has its own
        // receivers bound to itself rather than sharing the original's.
        return copy();
    }

    /**
     * Copies only the four flags into a new instance. Its receivers come from its own field
     * initializers and receive nothing until that copy's registerReceivers is called.
     */
    public DataSyncUseCase copy() {
        DataSyncUseCase dataSyncUseCase = new DataSyncUseCase();
        dataSyncUseCase.sampleDayReceived = sampleDayReceived;
        dataSyncUseCase.sampleRawReceived = sampleRawReceived;
        dataSyncUseCase.sleepDayReceived = sleepDayReceived;
        dataSyncUseCase.sleepSessionReceived = sleepSessionReceived;
        return dataSyncUseCase;
    }

    // Success is reported only once all four download broadcasts have arrived.
    private boolean allDownloadsFinished() {
        boolean shouldFinishSync = this.sleepSessionReceived && this.sleepDayReceived && this.sampleRawReceived && this.sampleDayReceived;
        return shouldFinishSync;
    }

    @Override
    protected void executeUseCase(UseCase.RequestValues requestValues) {
        // Flags are cleared before any download starts. A broadcast that arrives while the later
        // downloads are still being started is therefore kept, not wiped.
        sampleDayReceived = false;
        sampleRawReceived = false;
        sleepDayReceived = false;
        sleepSessionReceived = false;
        BackendFitnessService.downloadSampleDays(PortfolioApp.getInstance(), DateHelper.formatDate(Calendar.getInstance().getTime()));
        // The start date is three days before now. For example, on day 10 raw samples are
        // requested from day 7, while day samples use day 10.
        BackendFitnessService.downloadSampleRaws(PortfolioApp.getInstance(), DateHelper.formatDate(DateHelper.minusDays(Calendar.getInstance().getTime(), 3)));
        UploadSleepDayIntentService.startDownload(PortfolioApp.getInstance(), DateHelper.formatDate(Calendar.getInstance().getTime()));
        UploadSleepSessionIntentService.startDownload(PortfolioApp.getInstance(), DateHelper.formatDate(DateHelper.minusDays(Calendar.getInstance().getTime(), 3)));

        // Nothing listens for goal tracking or for the two uploads below, so success is reported
        // without waiting for them.
        BackendGoalTrackingService.start(PortfolioApp.getInstance(), new Bundle());

        BackendFitnessService.startUpload(PortfolioApp.getInstance());
        UploadSleepSessionIntentService.startUpload(PortfolioApp.getInstance());
    }

    /**
     * Must run before executeUseCase. A download broadcast sent before registration is missed, its
     * flag stays false, and success is never reported.
     */
    public void registerReceivers() {
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).registerReceiver(this.sampleDayReceiver, new IntentFilter("action.download.sampleday.success"));
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).registerReceiver(this.sampleRawReceiver, new IntentFilter("action.download.sampleraw.success"));
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).registerReceiver(this.sleepDayReceiver, new IntentFilter("action.download.sleepday.success"));
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).registerReceiver(this.sleepSessionReceiver, new IntentFilter("action.download.sleepsession.success"));
    }

    /**
     * Unregisters each of the four receivers registered above; call it after the sync is no longer
     * needed.
     */
    public void unregisterReceivers() {
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(this.sampleDayReceiver);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(this.sampleRawReceiver);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(this.sleepDayReceiver);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(this.sleepSessionReceiver);
    }

}
