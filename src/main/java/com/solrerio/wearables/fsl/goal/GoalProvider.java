package com.solrerio.wearables.fsl.goal;

/**
 * Read access to the daily step goals.
 */
public interface GoalProvider {
    /**
     * The step goal in force today; 0 when none was set.
     */
    int getTodayStepGoal();
}
