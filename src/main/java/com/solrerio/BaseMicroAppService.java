package com.solrerio;

import android.app.Service;

import com.evlaria.frameworks.common.log.MFLogger;

/**
 * Base of the services that answer a watch button mapped to a micro-app (weather 3001, commute
 * time 3002). The service sets microAppId, calls startMicroApp when a press reaches it and finish
 * when its work on the watch is done; the callback handed to start() is then told.
 */
public abstract class BaseMicroAppService extends Service {
    private static final String TAG = BaseMicroAppService.class.getSimpleName();
    /**
     * The callback is static: every micro-app service shares it, and the last one set wins.
     */
    private static MicroAppCallback callback;

    protected int microAppId;

    protected static void setCallback(MicroAppCallback microAppCallback) {
        callback = microAppCallback;
    }

    protected void startMicroApp() {
        MFLogger.d(TAG, "startMicroApp - microAppId=" + microAppId);
    }

    public void finish() {
        MFLogger.d(TAG, "finish - microAppId=" + microAppId);
        // Without a callback, finish only logs.
        if (callback != null) {
            callback.onMicroAppFinished(microAppId);
        }
    }
}
