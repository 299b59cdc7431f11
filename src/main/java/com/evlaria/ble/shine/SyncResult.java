package com.evlaria.ble.shine;

import java.util.ArrayList;
import java.util.List;

/**
 * The records read from the watch's activity file in one sync. Times are in seconds since the
 * epoch, distances in meters.
 */
public class SyncResult {
    /**
     * Both lists are final and filled in place, so a sync with no records leaves them empty, never
     * null.
     */
    public final List<Activity> activities = new ArrayList<>();
    public final List<Sleep> sleeps = new ArrayList<>();

    /**
     * Steps counted in one stretch of time.
     */
    public static class Activity {
        /**
         * Seconds since the epoch. Nothing checks that endTime comes after startTime.
         */
        public long startTime;
        public long endTime;
        public int steps;
        public float calories;
        public float distance;

        public Activity(long startTime, long endTime, int steps, float calories, float distance) {
            this.startTime = startTime;
            this.endTime = endTime;
            this.steps = steps;
            this.calories = calories;
            this.distance = distance;
        }
    }

    /**
     * One night: its length in seconds, the minutes asleep and in deep sleep, the quality, and the
     * changes of sleep state as {state, minute index} pairs.
     */
    public static class Sleep {
        public long startTime;
        /**
         * Seconds, while the two minute fields count minutes. An 8 h night is 28800 here but at
         * most 480 in sleepMinute.
         */
        public long duration;
        public long sleepMinute;
        public long deepSleepMinute;
        public double sleepQuality;
        /**
         * Each entry is an int[2] of {state, minute index}; the list is final and starts empty.
         */
        public final List<int[]> stateChanges = new ArrayList<>();

        public Sleep(long startTime, long duration, long sleepMinute, long deepSleepMinute, double sleepQuality) {
            this.startTime = startTime;
            this.duration = duration;
            this.sleepMinute = sleepMinute;
            this.deepSleepMinute = deepSleepMinute;
            this.sleepQuality = sleepQuality;
        }
    }
}
