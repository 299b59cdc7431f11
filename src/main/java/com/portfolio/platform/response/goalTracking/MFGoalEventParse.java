/*
 * Holds one goal-tracking event as exchanged with the server and converts it to and from the local
 * GoalTrackingEvent model. Gson fills instances through the no-arg constructor and setters are
 * used by consumeFrom. The two converters differ in time units: the server form keeps trackedAt in
 * seconds while GoalTrackingEvent is fed milliseconds, so each converter scales by 1000 in its own
 * direction.
 */
package com.portfolio.platform.response.goalTracking;

import com.solrerio.wearables.fsl.goaltracking.GoalTrackingEvent;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

public class MFGoalEventParse implements Serializable {
    private String objectId;
    private String goalId;  // == goalTracking id
    private String owner;
    private long day;
    private long trackedAt;  // POSIX timestamp (seconds)
    private DateTime createdAt;
    private DateTime updatedAt;
    private int targetCount;    // use to count how many actions occurred
    private boolean autoDetected;
    private String uri;

    /**
     * This constructor leaves uri unset; only setUri or consumeFrom fills it.
     */
    public MFGoalEventParse(String objectId, String goalId,
                            String owner, long day, long trackedAt,
                            int targetCount, boolean autoDetected, DateTime createdAt, DateTime updatedAt) {
        super();
        this.objectId = objectId;
        this.goalId = goalId;
        this.owner = owner;
        this.day = day;
        this.trackedAt = trackedAt;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.targetCount = targetCount;
        this.autoDetected = autoDetected;
    }

    public MFGoalEventParse() {
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getGoalId() {
        return goalId;
    }

    public void setGoalId(String goalId) {
        this.goalId = goalId;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public long getDay() {
        return day;
    }

    public void setDay(long day) {
        this.day = day;
    }

    public long getTrackedAt() {
        return trackedAt;
    }

    public void setTrackedAt(long trackedAt) {
        this.trackedAt = trackedAt;
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(DateTime createdAt) {
        this.createdAt = createdAt;
    }

    public DateTime getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(DateTime updatedAt) {
        this.updatedAt = updatedAt;
    }

    public int getTargetCount() {
        return targetCount;
    }

    public void setTargetCount(int targetCount) {
        this.targetCount = targetCount;
    }

    public boolean isAutoDetected() {
        return autoDetected;
    }

    public void setAutoDetected(boolean autoDetected) {
        this.autoDetected = autoDetected;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * Builds a server-side record from a local event, copying day, counter, auto-detect flag, uri
     * and the parent goal's server id; objectId, owner, createdAt and updatedAt stay null.
     * getGoalTracking() must be non-null or this throws.
     */
    public static MFGoalEventParse consumeFrom(GoalTrackingEvent data) {
        long scale = TimeUnit.SECONDS.toMillis(1);
        MFGoalEventParse item = new MFGoalEventParse();
        item.setDay(data.getDate());
        // Integer division drops the sub-second part: 12,345 ms becomes 12 seconds.
        item.setTrackedAt(data.getTrackedAt() / scale);
        item.setTargetCount(data.getCounter());
        item.setAutoDetected(data.isAutoDetected());
        item.setGoalId((data.getGoalTracking().getServerId()));
        item.setUri(data.getUri());
        return item;
    }

    /**
     * Reverse of consumeFrom, but goalId, objectId, owner and the timestamps are not carried into
     * the new event, so a round trip keeps only uri, day, trackedAt, counter and the auto-detect
     * flag.
     */
    public GoalTrackingEvent getGoalTrackingEvent() {
        long scale = TimeUnit.SECONDS.toMillis(1);
        GoalTrackingEvent item = new GoalTrackingEvent();
        item.setUri(uri);
        // day is narrowed from long to int; a value outside the int range wraps.
        item.setDate((int) day);
        // Seconds go back to milliseconds, so 12 becomes 12,000; the part lost in consumeFrom is
        // not restored.
        item.setTrackedAt(trackedAt * scale);
        item.setCounter(targetCount);
        item.setAutoDetected(autoDetected);
        return item;
    }
}
