package com.evlaria.frameworks.buttonservice.model;

/**
 * What a sync needs from the app: the user's step goal and the steps counted today, which the
 * watch shows, and how the sync was asked for.
 */
public class UserProfile {
    /** Sync mode of a sync asked for from the device screen: it also sets the mappings again. */
    public static final int SYNC_MODE_FULL = 13;

    /**
     * Both are step counts; currentSteps is today's count, shown on the watch with the goal.
     */
    private final long stepGoal;
    private final long currentSteps;
    /**
     * Equal to SYNC_MODE_FULL when the sync was asked for from the device screen and also sets the
     * mappings again.
     */
    private final int syncMode;
    private final boolean newDevice;

    public UserProfile(long stepGoal, long currentSteps, int syncMode, boolean newDevice) {
        this.stepGoal = stepGoal;
        this.currentSteps = currentSteps;
        this.syncMode = syncMode;
        this.newDevice = newDevice;
    }

    public long getStepGoal() {
        return stepGoal;
    }

    public long getCurrentSteps() {
        return currentSteps;
    }

    public int getSyncMode() {
        return syncMode;
    }

    public boolean isNewDevice() {
        return newDevice;
    }
}
