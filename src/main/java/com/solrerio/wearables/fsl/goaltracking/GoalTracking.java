/*
 * Describes one tracked goal as an ORMLite row: its name, how often and how many times it is
 * counted, how long it runs, whether it is active, and its keys on the client and the server.
 * Phases, events and a summary point back at it through its generated id. Its timestamps are
 * milliseconds since the epoch.
 */
package com.solrerio.wearables.fsl.goaltracking;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

/**
 * A tracked goal: reach target events per day or week, for periodValue periods of periodType.
 * The uri is the client-side key; serverId is set once the server knows the goal.
 */
@DatabaseTable(tableName = "goalTracking")
public class GoalTracking {
    @DatabaseField(generatedId = true)
    private long id;
    @DatabaseField
    private String serverId;
    @DatabaseField
    private String name;
    /**
     * ORMLite stores this under the enum constant's name, not its value, so renaming a constant
     * breaks reading rows saved with the old name.
     */
    @DatabaseField
    private Frequency frequency;
    @DatabaseField
    private int target;
    @DatabaseField
    private PeriodType periodType;
    @DatabaseField
    private int periodValue;
    /**
     * Left null by the no-arg constructor; getActiveGoalTracking matches only rows whose status is
     * ACTIVE.
     */
    @DatabaseField
    private GoalStatus status;
    @DatabaseField
    private String uri;
    @DatabaseField
    private long createdAt;
    @DatabaseField
    private long updatedAt;

    /**
     * For ORMLite, which fills the fields from a row; uri and status stay null until set.
     */
    public GoalTracking() {
    }

    /**
     * A new goal with a fresh uri, created and updated now.
     */
    public GoalTracking(String name, Frequency frequency, int target, PeriodType periodType, int periodValue, GoalStatus status) {
        this.name = name;
        this.frequency = frequency;
        this.target = target;
        this.periodType = periodType;
        this.periodValue = periodValue;
        this.status = status;
        // A random UUID string, so each new goal has a distinct client key before the server
        // assigns serverId.
        this.uri = UUID.randomUUID().toString();
        this.createdAt = System.currentTimeMillis();
        // Copies createdAt, so both times come from one clock reading.
        this.updatedAt = this.createdAt;
    }

    public long getId() {
        return this.id;
    }

    /**
     * Setting an id that exists makes the next save update that row instead of inserting a new
     * one.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getServerId() {
        return this.serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Frequency getFrequency() {
        return this.frequency;
    }

    public void setFrequency(Frequency frequency) {
        this.frequency = frequency;
    }

    public int getTarget() {
        return this.target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public PeriodType getPeriodType() {
        return this.periodType;
    }

    public void setPeriodType(PeriodType periodType) {
        this.periodType = periodType;
    }

    public int getPeriodValue() {
        return this.periodValue;
    }

    public void setPeriodValue(int periodValue) {
        this.periodValue = periodValue;
    }

    public GoalStatus getStatus() {
        return this.status;
    }

    public void setStatus(GoalStatus status) {
        this.status = status;
    }

    public String getUri() {
        return this.uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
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
}
