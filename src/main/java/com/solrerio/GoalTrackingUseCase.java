package com.solrerio;

import com.portfolio.platform.data.source.GoalsRepository;
import com.portfolio.platform.data.source.local.GoalTrackingEventLocalDataSource;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;

/**
 * The goal tracking figures of a goal: its summary, computed from its phases and the events
 * counted in them, kept with the goals.
 */
public class GoalTrackingUseCase {
    private final GoalsRepository goalsRepository;

    /**
     * The events are read through GoalTrackingHelper, from the same store as the event source.
     */
    public GoalTrackingUseCase(GoalTrackingEventLocalDataSource goalTrackingEventLocalDataSource, GoalsRepository goalsRepository) {
        // Only the repository is kept.
        this.goalsRepository = goalsRepository;
    }

    public void saveGoalSummary(GoalTracking goalTracking) {
        // The summary is computed on the calling thread before it reaches the repository.
        goalsRepository.saveGoalSummary(GoalTrackingHelper.calculateGoalTrackingSummary(goalTracking));
    }
}
