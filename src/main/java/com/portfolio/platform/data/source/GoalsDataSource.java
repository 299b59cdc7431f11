/*
 * Declares the goal-tracking operations shared by the local store, the remote service and the
 * repository that combines them. Most operations are asynchronous and answer through a nested
 * callback interface. Lookups report onDataNotAvailable rather than null, and writes report either
 * success, carrying the resulting goal and phases, or an error. getGoalPhaseList returns its
 * result directly.
 */
package com.portfolio.platform.data.source;

import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.GoalPhase;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;

import java.util.List;

/**
 * Main entry point for accessing goals data.
 */
public interface GoalsDataSource {

    interface LoadGoalsCallback {

        void onGoalsLoaded(List<GoalTracking> goals);

        void onDataNotAvailable();
    }

    interface GetGoalCallback {

        void onGoalLoaded(GoalTracking goalTracking);

        void onDataNotAvailable();
    }

    interface PutGoalCallback {

        /**
         * The goal and phases passed here can be objects other than the ones the caller sent,
         * because the repository forwards results from its sources.
         */
        void onPutGoalSuccess(GoalTracking goalTracking, List<GoalPhase> goalPhases);

        void onPutGoalError();
    }

    interface ResumeGoalCallback {
        void onResumeGoalFinished();
    }

    interface DeleteGoalCallback {
        void onDeleteGoalFinished();
    }

    void getGoals(LoadGoalsCallback callback);

    /**
     * A goal is identified by name, frequency and target together, and GoalsRepository matches all
     * three against its cache.
     */
    void getGoal(String name, Frequency frequency, int target,
                 GetGoalCallback callback);

    void getActiveGoal(GetGoalCallback callback);

    void putGoal(GoalTracking goalTracking, List<GoalPhase> goalPhases,
                 PutGoalCallback callback);

    void resumeGoal(GoalTracking goalTracking, ResumeGoalCallback callback);

    void deleteAllGoals();

    void deleteGoalTracking(GoalTracking goalTracking, DeleteGoalCallback callback);

    void endGoal(String deviceId, GoalTracking goalTracking, List<GoalPhase> goalPhases, PutGoalCallback callback);

    List<GoalPhase> getGoalPhaseList(GoalTracking goalTracking);

    void generateData();

    void updateGoal(GoalTracking goalTracking, List<GoalPhase> goalPhases, PutGoalCallback callback);
}
