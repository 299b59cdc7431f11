/*
 * Keeps one process-wide map of pending logs, keyed by the mode's string form followed by the
 * serial. Every access is synchronized on the single instance.
 */
package com.evlaria.frameworks.buttonservice.log;

import android.content.Context;

import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the logs of the exchanges still running, one per mode and serial, until MFLogService stores
 * them.
 */
public class MFLogManager {
    public static final String TAG = "MFLogManager";
    private static MFLogManager instance;
    private final Map<String, MFLog> pendingLogs = new HashMap<>();

    private MFLogManager() {
    }

    /**
     * The context is not used or kept.
     */
    public static synchronized MFLogManager getInstance(Context context) {
        if (instance == null) {
            instance = new MFLogManager();
        }
        return instance;
    }

    public synchronized MFLog getPendingLog(CommunicateMode communicateMode, String serial) {
        // Returns null when no log is pending for that mode and serial.
        return pendingLogs.get(communicateMode + serial);
    }

    public synchronized void removePendingLog(CommunicateMode communicateMode, String serial) {
        // Removing a key that is absent does nothing.
        pendingLogs.remove(communicateMode + serial);
    }
}
