/*
 * Converts GoalTracking objects to and from a Serializable snapshot by copying eleven values one
 * field at a time. serializeGoalTracking reads the source through its getters into this subclass's
 * own package-private fields. deserializeGoalTracking then builds a new plain GoalTracking from
 * those fields through its setters, so a round trip gives a new object rather than the original. A
 * field added to one method must also be added to the other, or it is lost on the way through.
 */
package com.portfolio.platform.model;

import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.GoalStatus;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.solrerio.wearables.fsl.goaltracking.PeriodType;

import java.io.Serializable;

public class GoalTrackingSerialized extends GoalTracking implements Serializable {
    /**
     * The snapshot is kept in these fields, assigned directly rather than through inherited
     * setters, and deserializeGoalTracking reads these fields rather than the inherited getters.
     */
    String name;
    Frequency frequency;
    int target;
    PeriodType periodType;
    int periodValue;
    GoalStatus goalStatus;
    String uri;
    long createAt;
    long id;
    String serverId;
    long updateAt;

    public static GoalTrackingSerialized serializeGoalTracking(GoalTracking goalTracking) {
        // Null input gives null output, and deserializeGoalTracking does the same.
        if (goalTracking == null) {
            return null;
        }
        GoalTrackingSerialized goalTrackingSerialized = new GoalTrackingSerialized();
        goalTrackingSerialized.name = goalTracking.getName();
        goalTrackingSerialized.frequency = goalTracking.getFrequency();
        goalTrackingSerialized.target = goalTracking.getTarget();
        goalTrackingSerialized.periodType = goalTracking.getPeriodType();
        goalTrackingSerialized.periodValue = goalTracking.getPeriodValue();
        // The status is stored as goalStatus here and restored with setStatus, so the field and
        // accessor names differ between the two methods.
        goalTrackingSerialized.goalStatus = goalTracking.getStatus();
        goalTrackingSerialized.uri = goalTracking.getUri();
        goalTrackingSerialized.createAt = goalTracking.getCreatedAt();
        goalTrackingSerialized.id = goalTracking.getId();
        goalTrackingSerialized.serverId = goalTracking.getServerId();
        goalTrackingSerialized.updateAt = goalTracking.getUpdatedAt();
        return goalTrackingSerialized;
    }

    public static GoalTracking deserializeGoalTracking(GoalTrackingSerialized goalTrackingSerialized) {
        if (goalTrackingSerialized == null) {
            return null;
        }
        GoalTracking goalTracking = new GoalTracking();
        goalTracking.setName(goalTrackingSerialized.name);
        goalTracking.setFrequency(goalTrackingSerialized.frequency);
        goalTracking.setTarget(goalTrackingSerialized.target);
        goalTracking.setPeriodType(goalTrackingSerialized.periodType);
        goalTracking.setPeriodValue(goalTrackingSerialized.periodValue);
        goalTracking.setStatus(goalTrackingSerialized.goalStatus);
        goalTracking.setUri(goalTrackingSerialized.uri);
        goalTracking.setCreatedAt(goalTrackingSerialized.createAt);
        goalTracking.setId(goalTrackingSerialized.id);
        goalTracking.setServerId(goalTrackingSerialized.serverId);
        goalTracking.setUpdatedAt(goalTrackingSerialized.updateAt);
        return goalTracking;
    }
}
