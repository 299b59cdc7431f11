/*
 * Maps one phase of a tracked goal to an ORMLite row, holding its start and end both as
 * millisecond times and as day strings. Each phase points at its GoalTracking.
 * GoalTrackingProviderImpl lists a goal's phases by that link and deletes them all when the goal
 * is removed.
 */
package com.solrerio.wearables.fsl.goaltracking;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One stretch of time in which a goal ran, in milliseconds and as day strings; an end of 0 and
 * an empty end day mean the phase is still open.
 */
@DatabaseTable(tableName = "goalPhase")
public class GoalPhase {
    @DatabaseField(generatedId = true)
    private long id;
    @DatabaseField
    private long startDate;
    @DatabaseField
    private long endDate;
    @DatabaseField
    private String startDay;
    @DatabaseField
    private String endDay;
    /**
     * Stored in column goalTracking_id, the column GoalTrackingProviderImpl filters on.
     * foreignAutoRefresh makes a phase that is read back load the whole goal with an extra query.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private GoalTracking goalTracking;

    /**
     * Needed by ORMLite, which creates the object and then sets the stored fields.
     */
    public GoalPhase() {
    }

    public GoalPhase(long startDate, long endDate, String startDay, String endDay, GoalTracking goalTracking) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.startDay = startDay;
        this.endDay = endDay;
        this.goalTracking = goalTracking;
    }

    public long getId() {
        return this.id;
    }

    public long getStartDate() {
        return this.startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return this.endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public String getStartDay() {
        return this.startDay;
    }

    public void setStartDay(String startDay) {
        this.startDay = startDay;
    }

    public String getEndDay() {
        return this.endDay;
    }

    public void setEndDay(String endDay) {
        this.endDay = endDay;
    }

    public GoalTracking getGoalTracking() {
        return this.goalTracking;
    }

    public void setGoalTracking(GoalTracking goalTracking) {
        this.goalTracking = goalTracking;
    }
}
