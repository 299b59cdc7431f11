package com.solrerio.wearables.fsl.goaltracking;

import android.util.SparseArray;

import java.util.List;

/**
 * Storage for goals with their phases, logged events and end summaries.
 */
public interface GoalTrackingProvider {
    /**
     * Null when no goal is ACTIVE.
     */
    GoalTracking getActiveGoalTracking();

    GoalTracking getGoalTracking(long id);

    /**
     * By client-side key; null when none matches.
     */
    GoalTracking getGoalTracking(String uri);

    List<GoalTracking> getGoalTracking(GoalStatus status);

    /**
     * Null for a goal the server has not yet identified.
     */
    GoalTracking getGoalTrackingByServerId(String serverId);

    /**
     * Saves the goal; a new goal gets its id here.
     */
    void saveGoalTracking(GoalTracking goalTracking);

    /**
     * Removes the goal with this server id together with its phases, events and summary.
     */
    void disposeGoalTrackingFromDB(String serverId);

    /**
     * The goal's phases, newest start first.
     */
    List<GoalPhase> getGoalPhases(long goalTrackingId);

    /**
     * A new phase is inserted; a stored one is updated by its id.
     */
    void saveGoalPhase(GoalPhase goalPhase);

    /**
     * No phases stored has no effect.
     */
    void deleteAllGoalPhases(long goalTrackingId);

    void saveGoalTrackingEvent(GoalTrackingEvent goalTrackingEvent);

    /**
     * The goal's events from day fromDate to day toDate (both yyyyMMdd, inclusive), grouped by
     * day.
     */
    SparseArray<List<GoalTrackingEvent>> getGoalTrackingEvent(int fromDate, int toDate, long goalTrackingId);

    /**
     * Matches events of every goal at these exact times.
     */
    List<GoalTrackingEvent> getGoalTrackingEventByTrackingTimes(List<Long> trackedAtTimes);

    /**
     * The days (yyyyMMdd) on which the goal has events, ascending.
     */
    List<Integer> getGoalTrackingEventDates(long goalTrackingId);

    /**
     * Replaces the summary of the summary's goal.
     */
    void saveGoalTrackingSummary(GoalTrackingSummary goalTrackingSummary);

    /**
     * No summary stored has no effect.
     */
    void deleteGoalTrackingSummary(long goalTrackingId);

    /**
     * Summaries newest first, skipping offset of them and returning at most limit.
     */
    List<GoalTrackingSummary> getGoalTrackingSummariesPaging(long offset, long limit);
}
