/*
 * Records one logged count for a goal as an ORMLite row: the day as a yyyyMMdd int, the exact
 * millisecond time, the count, whether it was detected automatically, and a client uri.
 * GoalTrackingProviderImpl groups these events by day, looks them up by time and uses the uri to
 * skip rows saved twice.
 */
package com.solrerio.wearables.fsl.goaltracking;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

/**
 * Events logged for a goal at one time: counter is the number added (it may be 0 or negative),
 * date the day as yyyyMMdd.
 */
@DatabaseTable(tableName = "goalTrackingEvent")
public class GoalTrackingEvent {
    @DatabaseField(generatedId = true)
    private long id;
    /**
     * As an int in yyyyMMdd form, numeric order matches day order, which the provider's between
     * and ascending-date queries rely on.
     */
    @DatabaseField
    private int date;
    @DatabaseField
    private long trackedAt;
    @DatabaseField
    private int counter;
    @DatabaseField
    private boolean autoDetected;
    @DatabaseField
    private String uri;
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private GoalTracking goalTracking;

    /**
     * Leaves uri null, so saveGoalTrackingEvent skips its duplicate check for such an event.
     */
    public GoalTrackingEvent() {
    }

    /**
     * A new event with a fresh uri, by which the server's copy is known again.
     */
    public GoalTrackingEvent(int date, long trackedAt, GoalTracking goalTracking) {
        // counter starts at 0 and autoDetected at false until they are set.
        this.date = date;
        this.trackedAt = trackedAt;
        this.goalTracking = goalTracking;
        this.uri = UUID.randomUUID().toString();
    }

    public long getId() {
        return id;
    }

    public int getDate() {
        return this.date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public long getTrackedAt() {
        return this.trackedAt;
    }

    public void setTrackedAt(long trackedAt) {
        this.trackedAt = trackedAt;
    }

    public int getCounter() {
        return this.counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public boolean isAutoDetected() {
        return this.autoDetected;
    }

    public void setAutoDetected(boolean autoDetected) {
        this.autoDetected = autoDetected;
    }

    public String getUri() {
        return this.uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public GoalTracking getGoalTracking() {
        return this.goalTracking;
    }

    public void setGoalTracking(GoalTracking goalTracking) {
        this.goalTracking = goalTracking;
    }
}
