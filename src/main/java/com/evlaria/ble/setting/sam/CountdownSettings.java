package com.evlaria.ble.setting.sam;

/**
 * A countdown on the watch: start and end in seconds since the epoch.
 */
public class CountdownSettings {
    private final long startTime;
    private final long endTime;

    /**
     * Both values are taken as given; nothing checks that endTime follows startTime.
     */
    public CountdownSettings(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
