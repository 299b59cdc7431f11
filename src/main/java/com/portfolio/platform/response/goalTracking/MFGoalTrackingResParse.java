/*
 * Holds a goal as Gson decodes it from server JSON and turns it into local goal-tracking objects.
 * getGoalTracking copies the scalar fields, maps the int codes through Frequency.fromInt and
 * PeriodType.fromInt, and maps isActive to ACTIVE or INACTIVE. getGoalPhases builds one GoalPhase
 * per server phase, in server order. createdAt and updatedAt are filled only when the caller's
 * Gson has a DateTime adapter registered; the setters let them be replaced later.
 */
package com.portfolio.platform.response.goalTracking;

import com.solrerio.DateUtils2;
import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.GoalPhase;
import com.solrerio.wearables.fsl.goaltracking.GoalStatus;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.solrerio.wearables.fsl.goaltracking.PeriodType;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Wire form of a goal as the server keeps it (read by Gson): its fields, its phases (start and
 * end in milliseconds, end 0 while open), whether it is active and whether it was deleted.
 */
public class MFGoalTrackingResParse {
    private String objectId;
    private String name;
    private int frequency;
    private int target;
    private int periodType;
    private int periodValue;
    private String uri;
    private boolean isActive;
    private boolean isDeleted;
    private DateTime createdAt;
    private DateTime updatedAt;
    /**
     * Null when the JSON has no phases; getGoalPhases handles that case.
     */
    private List<Phase> goalPhases;

    /**
     * Gson fills these by reflection, so the field names must match the JSON keys.
     */
    static class Phase {
        long startDate;
        long endDate;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isDeleted() {
        return isDeleted;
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

    /**
     * The goal as a local GoalTracking, with the server's object id as its server id.
     */
    public GoalTracking getGoalTracking() {
        GoalTracking goalTracking = new GoalTracking();
        goalTracking.setServerId(objectId);
        goalTracking.setName(name);
        goalTracking.setFrequency(Frequency.fromInt(frequency));
        goalTracking.setTarget(target);
        goalTracking.setPeriodType(PeriodType.fromInt(periodType));
        goalTracking.setPeriodValue(periodValue);
        goalTracking.setStatus(isActive ? GoalStatus.ACTIVE : GoalStatus.INACTIVE);
        goalTracking.setUri(uri);
        // A missing timestamp becomes 0 milliseconds rather than an exception.
        goalTracking.setCreatedAt(createdAt != null ? createdAt.getMillis() : 0);
        goalTracking.setUpdatedAt(updatedAt != null ? updatedAt.getMillis() : 0);
        return goalTracking;
    }

    public List<GoalPhase> getGoalPhases() {
        List<GoalPhase> phases = new ArrayList<>();
        // A missing phase list yields an empty list, never null.
        if (goalPhases != null) {
            for (Phase phase : goalPhases) {
                GoalPhase goalPhase = new GoalPhase();
                goalPhase.setStartDate(phase.startDate);
                // The start day is always derived from the start milliseconds.
                goalPhase.setStartDay(DateUtils2.formatDayFromMillis(phase.startDate));
                goalPhase.setEndDate(phase.endDate);
                // The end day is set only for a positive end, so an open phase with end 0 never
                // gets a day formatted from the epoch.
                if (phase.endDate > 0) {
                    goalPhase.setEndDay(DateUtils2.formatDayFromMillis(phase.endDate));
                }
                phases.add(goalPhase);
            }
        }
        return phases;
    }
}
