package com.solrerio.wearables.fsl.goaltracking;

/**
 * At most one goal is ACTIVE; an ended goal is INACTIVE.
 */
public enum GoalStatus {
    /**
     * Saved by name; if several goals are ACTIVE, the provider returns only the newest created.
     */
    ACTIVE,
    INACTIVE
}
