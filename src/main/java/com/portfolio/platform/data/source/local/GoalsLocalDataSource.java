/*
 * Keeps goals and their phases in the goal tracking provider, which is looked up through
 * DataManager on each call. Reads walk the stored goals by status and answer onDataNotAvailable
 * when nothing matches. A write saves the goal first, then its phases. When the new goal is
 * ACTIVE, putGoal first hands every other active goal to
 * GoalTrackingHelper.endGoalTrackingAndNotify. endGoal and resumeGoal set the first phase's end
 * fields before they change the goal's status.
 */
package com.portfolio.platform.data.source.local;

import com.portfolio.platform.data.source.GoalsDataSource;
import com.solrerio.DataManager;
import com.solrerio.DateUtils2;
import com.solrerio.GoalTrackingHelper;
import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.GoalPhase;
import com.solrerio.wearables.fsl.goaltracking.GoalStatus;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.solrerio.wearables.fsl.goaltracking.GoalTrackingProviderImpl;
import com.solrerio.wearables.fsl.goaltracking.GoalTrackingSummary;

import java.util.ArrayList;
import java.util.List;

/**
 * The goals stored on the phone. Every call answers at once, on the caller's thread.
 */
public class GoalsLocalDataSource implements GoalsDataSource {

    private GoalTrackingProviderImpl getProvider() {
        return DataManager.getInstance().getGoalTrackingProvider();
    }

    @Override
    public void getGoals(LoadGoalsCallback callback) {
        // Active goals are listed before inactive ones. They go into a new list, so adding the
        // second set leaves the provider's own list untouched.
        List<GoalTracking> goals = new ArrayList<>(getProvider().getGoalTracking(GoalStatus.ACTIVE));
        goals.addAll(getProvider().getGoalTracking(GoalStatus.INACTIVE));
        if (goals.isEmpty()) {
            callback.onDataNotAvailable();
        } else {
            callback.onGoalsLoaded(goals);
        }
    }

    @Override
    public void getGoal(String name, Frequency frequency, int target, GetGoalCallback callback) {
        // Returns the first goal whose name, frequency and target all match, with statuses checked
        // in enum order. name must not be null, because equals is called on it.
        for (GoalStatus status : GoalStatus.values()) {
            for (GoalTracking goalTracking : getProvider().getGoalTracking(status)) {
                if (name.equals(goalTracking.getName()) && frequency == goalTracking.getFrequency() && target == goalTracking.getTarget()) {
                    callback.onGoalLoaded(goalTracking);
                    return;
                }
            }
        }
        callback.onDataNotAvailable();
    }

    public void getGoal(long id, GetGoalCallback callback) {
        answer(getProvider().getGoalTracking(id), callback);
    }

    @Override
    public void getActiveGoal(GetGoalCallback callback) {
        answer(getProvider().getActiveGoalTracking(), callback);
    }

    /**
     * Turns a null lookup into onDataNotAvailable, so a lookup by id and a lookup of the active
     * goal report a miss the same way.
     */
    private static void answer(GoalTracking goalTracking, GetGoalCallback callback) {
        if (goalTracking == null) {
            callback.onDataNotAvailable();
        } else {
            callback.onGoalLoaded(goalTracking);
        }
    }

    /**
     * Saves the goal and, linked to it, its phases. An active goal ends every other active one, as
     * GoalTrackingHelper.reconcileActiveGoalTrackings does for goals from the server.
     */
    @Override
    public void putGoal(GoalTracking goalTracking, List<GoalPhase> goalPhases, PutGoalCallback callback) {
        // The status test is inside the loop, so for a goal that is not ACTIVE the loop runs but
        // ends nothing. Goals are compared by id, so re-saving the active goal leaves that goal
        // itself alone.
        for (GoalTracking other : getProvider().getGoalTracking(GoalStatus.ACTIVE)) {
            if (goalTracking.getStatus() == GoalStatus.ACTIVE && other.getId() != goalTracking.getId()) {
                GoalTrackingHelper.endGoalTrackingAndNotify(other, null);
            }
        }
        getProvider().saveGoalTracking(goalTracking);
        // Each phase is linked to the goal and saved in turn; an empty list saves only the goal.
        for (GoalPhase goalPhase : goalPhases) {
            goalPhase.setGoalTracking(goalTracking);
            getProvider().saveGoalPhase(goalPhase);
        }
        if (callback != null) {
            callback.onPutGoalSuccess(goalTracking, goalPhases);
        }
    }

    /**
     * Makes the goal active again with no end: its latest phase is reopened.
     */
    @Override
    public void resumeGoal(GoalTracking goalTracking, ResumeGoalCallback callback) {
        List<GoalPhase> goalPhases = getProvider().getGoalPhases(goalTracking.getId());
        if (!goalPhases.isEmpty()) {
            // Index 0 is taken as the latest phase, which relies on the order getGoalPhases
            // returns.
            GoalPhase lastPhase = goalPhases.get(0);
            // An end date of 0 and an empty end day reopen the phase. A goal with no phases is
            // still set ACTIVE.
            lastPhase.setEndDate(0);
            lastPhase.setEndDay("");
            getProvider().saveGoalPhase(lastPhase);
        }
        goalTracking.setStatus(GoalStatus.ACTIVE);
        getProvider().saveGoalTracking(goalTracking);
        if (callback != null) {
            callback.onResumeGoalFinished();
        }
    }

    @Override
    public void deleteAllGoals() {
        // Removes all goal data through the provider's clearData; there is no callback.
        getProvider().clearData();
    }

    @Override
    public void deleteGoalTracking(GoalTracking goalTracking, DeleteGoalCallback callback) {
        getProvider().deleteGoalTracking(goalTracking);
        if (callback != null) {
            callback.onDeleteGoalFinished();
        }
    }

    /**
     * Closes the first (latest) phase now and makes the goal inactive.
     */
    @Override
    public void endGoal(String deviceId, GoalTracking goalTracking, List<GoalPhase> goalPhases, PutGoalCallback callback) {
        if (!goalPhases.isEmpty()) {
            // One timestamp feeds both end fields, so the end date and the end day describe the
            // same moment.
            long now = System.currentTimeMillis();
            GoalPhase lastPhase = goalPhases.get(0);
            lastPhase.setEndDate(now);
            lastPhase.setEndDay(DateUtils2.formatDayFromMillis(now));
            getProvider().saveGoalPhase(lastPhase);
        }
        // The goal becomes INACTIVE even when the phase list is empty.
        goalTracking.setStatus(GoalStatus.INACTIVE);
        getProvider().saveGoalTracking(goalTracking);
        if (callback != null) {
            callback.onPutGoalSuccess(goalTracking, goalPhases);
        }
    }

    @Override
    public List<GoalPhase> getGoalPhaseList(GoalTracking goalTracking) {
        return getProvider().getGoalPhases(goalTracking.getId());
    }

    /**
     * Test data is made on the server side only.
     */
    @Override
    public void generateData() {
    }

    @Override
    public void updateGoal(GoalTracking goalTracking, List<GoalPhase> goalPhases, PutGoalCallback callback) {
        // Behaves exactly like putGoal, including ending other active goals when this goal is
        // ACTIVE.
        putGoal(goalTracking, goalPhases, callback);
    }

    public void updateGoalTimestamp(GoalTracking goalTracking) {
        // Only updatedAt changes, and it is set to now; the whole goal is then saved.
        goalTracking.setUpdatedAt(System.currentTimeMillis());
        getProvider().saveGoalTracking(goalTracking);
    }

    public void saveGoalTrackingSummary(GoalTrackingSummary goalTrackingSummary) {
        getProvider().saveGoalTrackingSummary(goalTrackingSummary);
    }
}
