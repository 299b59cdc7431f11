package com.solrerio.wearables.fsl.sleep;

/**
 * Storage for sleep sessions, days and goals.
 */
public interface MFSleepSessionProvider {
    /**
     * The goal in minutes of the latest day that has one; 0 when none was stored.
     */
    int getLastSleepGoal();

    /**
     * Null when no day with this date is stored.
     */
    MFSleepDay getSleepDay(String date);

    /**
     * Saves the session; it replaces a stored session with the same real end time.
     */
    void saveSleepSession(MFSleepSession sleepSession);
}
