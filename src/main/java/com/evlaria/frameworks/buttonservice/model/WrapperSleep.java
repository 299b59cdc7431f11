/*
 * One sleep session as read from the watch: the summary fields are public and writable, while the
 * state changes sit behind a getter that returns the list itself, so changes made to it show in
 * the session.
 */
package com.evlaria.frameworks.buttonservice.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A night read from the watch. Times and duration are in seconds, the sleep counts in minutes.
 */
public class WrapperSleep {
    public long startTime;
    public long duration;
    public long sleepMinute;
    public long deepSleepMinute;
    public double sleepQuality;
    /**
     * The empty list is replaced by whatever the constructor gets, null included.
     */
    private List<WrapperSleepStateChange> sleepStateChanges = new ArrayList<>();

    public WrapperSleep(long startTime, long duration, long sleepMinute, long deepSleepMinute, double sleepQuality, List<WrapperSleepStateChange> sleepStateChanges) {
        this.startTime = startTime;
        this.duration = duration;
        this.sleepMinute = sleepMinute;
        this.deepSleepMinute = deepSleepMinute;
        this.sleepQuality = sleepQuality;
        this.sleepStateChanges = sleepStateChanges;
    }

    public List<WrapperSleepStateChange> getSleepStateChanges() {
        return sleepStateChanges;
    }
}
