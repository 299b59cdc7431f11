/*
 * Starts background uploads of the app's logs through an intent service: either the general log,
 * or the log of one device session identified by serial and communicate mode.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.service.UploadLogServiceIntentService;

public class LogUploadManager {
    private static final String TAG = LogUploadManager.class.getSimpleName();
    private static LogUploadManager sInstance;

    private LogUploadManager() {
    }

    /**
     * The static synchronized method and the inner block both lock the class, so only one instance
     * is ever created.
     */
    public static synchronized LogUploadManager getInstance() {
        LogUploadManager logUploadManager;
        synchronized (LogUploadManager.class) {
            if (sInstance == null) {
                sInstance = new LogUploadManager();
            }
            logUploadManager = sInstance;
        }
        return logUploadManager;
    }

    public void uploadLog() {
        UploadLogServiceIntentService.startUploadLog(PortfolioApp.getInstance());
    }

    public void endLogAndPush(String serial, int resultCode, CommunicateMode commuMode) {
        MFLogger.d(TAG, "endLogFinishedAndPushLogToServer - serial=" + serial + ", resultCode=" + resultCode + ", communicateMode=" + commuMode);
        // The log id is looked up for this mode and serial, then passed with the result code to
        // the session upload.
        int logId = PortfolioApp.getInstance().getLogId(commuMode, serial);
        UploadLogServiceIntentService.startUploadSessionLog(PortfolioApp.getInstance(), logId, serial, resultCode, commuMode);
    }
}
