/*
 * Holds the results of one ended goal as a row of the goalTrackingSummary table, which ORMLite
 * maps through the field annotations. The accessors only read and write fields, with no checks or
 * derived values.
 */
package com.solrerio.wearables.fsl.goaltracking;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Results of an ended goal; one summary per goal.
 */
@DatabaseTable(tableName = "goalTrackingSummary")
public class GoalTrackingSummary {
    /**
     * The database assigns this on first insert. No accessor exposes it, so only ORMLite reads or
     * sets it.
     */
    @DatabaseField(generatedId = true)
    private long id;
    @DatabaseField
    private int date;
    @DatabaseField
    private int goalsMet;
    @DatabaseField
    private int totalDuration;
    /**
     * This is the one floating-point count, so unlike the int fields it can hold a fraction.
     */
    @DatabaseField
    private double average;
    @DatabaseField
    private int bestStreak;
    @DatabaseField
    private long createdAt;
    @DatabaseField
    private long updatedAt;
    /**
     * Stored as the id of the linked GoalTracking row. foreignAutoRefresh makes ORMLite query that
     * row whenever a summary is loaded, so getGoalTracking returns a filled object rather than one
     * with only its id set.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private GoalTracking goalTracking;

    public int getDate() {
        return this.date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public int getGoalsMet() {
        return this.goalsMet;
    }

    public void setGoalsMet(int goalsMet) {
        this.goalsMet = goalsMet;
    }

    public int getTotalDuration() {
        return this.totalDuration;
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    public double getAverage() {
        return this.average;
    }

    public void setAverage(double average) {
        this.average = average;
    }

    public int getBestStreak() {
        return this.bestStreak;
    }

    public void setBestStreak(int bestStreak) {
        this.bestStreak = bestStreak;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getUpdatedAt() {
        return this.updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public GoalTracking getGoalTracking() {
        return this.goalTracking;
    }

    /**
     * Only the reference is kept here. On save, the foreign column takes the linked object's id as
     * it is at that moment.
     */
    public void setGoalTracking(GoalTracking goalTracking) {
        this.goalTracking = goalTracking;
    }
}
