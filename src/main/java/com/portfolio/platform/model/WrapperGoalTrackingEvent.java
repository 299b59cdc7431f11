/*
 * Pairs a GoalTrackingEvent with a numeric goal tracking id. Both are set only by the constructor
 * and are read through getters, with no way to change them afterward.
 */
package com.portfolio.platform.model;

import com.solrerio.wearables.fsl.goaltracking.GoalTrackingEvent;

public class WrapperGoalTrackingEvent {
    private GoalTrackingEvent goalTrackingEvent;
    private long goalTrackingId;

    public WrapperGoalTrackingEvent(GoalTrackingEvent goalTrackingEvent, long goalTrackingId) {
        this.goalTrackingEvent = goalTrackingEvent;
        this.goalTrackingId = goalTrackingId;
    }

    public GoalTrackingEvent getGoalTrackingEvent() {
        return this.goalTrackingEvent;
    }

    public long getGoalTrackingId() {
        return this.goalTrackingId;
    }
}
