package com.evlaria.ble.shine;

/**
 * Settings written to the watch in one configuration call: the daily step goal and the step count
 * it shows now.
 */
public class ShineConfiguration {
    /**
     * Both fields stay 0 until set, and a 0 is written like any other value.
     */
    public long mGoalInSteps;
    public long mCurrentSteps;
}
