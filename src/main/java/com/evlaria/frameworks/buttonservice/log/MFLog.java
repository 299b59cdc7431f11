package com.evlaria.frameworks.buttonservice.log;

import android.content.Context;

/**
 * A log of one exchange with a device, stored (as JSON of the subclass) when it ends. Its start
 * time in seconds is its key.
 */
public abstract class MFLog {
    private final long startTime;

    public MFLog(Context context) {
        this.startTime = System.currentTimeMillis();
    }

    public long getStartTimeEpoch() {
        // Example: 1,700,000,123,456 ms gives 1,700,000,123 s.
        return startTime / 1000;
    }

    /**
     * In milliseconds since the epoch.
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * The kind of log in the stored record.
     */
    public abstract int getLogType();
}
