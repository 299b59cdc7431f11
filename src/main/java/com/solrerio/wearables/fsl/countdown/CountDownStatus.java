package com.solrerio.wearables.fsl.countdown;

/**
 * A countdown runs until its end time, then is COMPLETED.
 */
public enum CountDownStatus {
    /**
     * Saved by name, so renaming a constant breaks stored countdowns.
     */
    ACTIVE,
    COMPLETED
}
