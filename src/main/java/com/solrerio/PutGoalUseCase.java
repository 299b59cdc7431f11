/*
 * Saves a goal through GoalsRepository with one starting phase stamped with the current time, then
 * reports through the use case callback. On success, it first clears the stored goal celebration
 * flags when the saved goal is ACTIVE, then delivers a PutGoalResponse wrapping the saved goal. On
 * failure, it reports an error with a null value. Request and response each wrap one non-null
 * GoalTracking.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.goaltracking.GoalPhase;
import com.solrerio.wearables.fsl.goaltracking.GoalStatus;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.evlaria.frameworks.common.log.MFLogger;
import com.google.common.base.Preconditions;
import com.portfolio.platform.data.source.GoalsDataSource;
import com.portfolio.platform.data.source.GoalsRepository;

import java.util.ArrayList;
import java.util.List;

public class PutGoalUseCase extends UseCase {
    private final String TAG = "PutGoal";
    private GoalsRepository goalsRepository;

    public PutGoalUseCase(GoalsRepository goalsRepository) {
        this.goalsRepository = goalsRepository;
    }

    @Override
    protected void executeUseCase(UseCase.RequestValues requestValue) {
        // The cast assumes the handler was given a PutGoalRequest; any other request type throws
        // ClassCastException here.
        putGoal((PutGoalUseCase.PutGoalRequest) requestValue);
    }

    /**
     * implement putGoal GoalTracking UseCase
     *
     * @param goalTrackingRequest the request message
     */
    protected void putGoal(final PutGoalUseCase.PutGoalRequest goalTrackingRequest) {
        MFLogger.d(TAG, "executeUseCase");
        List<GoalPhase> phases = new ArrayList<>();
        // Reading the clock once keeps the raw millis and the DateHelper date in the phase
        // consistent with each other.
        long now = System.currentTimeMillis();
        // The phase list sent to the repository always holds exactly this one entry.
        phases.add(new GoalPhase(now, 0, DateHelper.fromMillis(now), "", goalTrackingRequest.getGoalTracking()));
        goalsRepository.putGoal(goalTrackingRequest.getGoalTracking(), phases, new GoalsDataSource.PutGoalCallback() {
            @Override
            public void onPutGoalSuccess(GoalTracking goalTracking, List<GoalPhase> phaseList) {
                MFLogger.d(TAG, "onPutGoalSuccess");
                // The celebration flags are reset before the caller's onSuccess is invoked.
                allowToShowGoalCelebrationIfNeeded(goalTracking);
                PutGoalUseCase.this.getUseCaseCallback().onSuccess(new PutGoalUseCase.PutGoalResponse(goalTracking));
            }

            @Override
            public void onPutGoalError() {
                MFLogger.d(TAG, "onPutGoalError");
                // The error carries no value, so callers that cast or read it must handle null.
                PutGoalUseCase.this.getUseCaseCallback().onError(null);
            }
        });
    }

    private void allowToShowGoalCelebrationIfNeeded(GoalTracking goalTracking) {
        MFLogger.d(TAG, "allowToShowGoalCelebrationIfNeeded goalTracking status" +
                goalTracking.getStatus());
        // Only an ACTIVE goal clears the flags; any other status leaves the stored celebration
        // state as it was.
        if (goalTracking.getStatus() == GoalStatus.ACTIVE) {
            // Resets the completed flag to false and empties the stored celebration date and goal
            // tracking uri together.
            DashboardPreferences.getInstance().setBoolean("goalcelebrationdidshowcompleted", false);
            DashboardPreferences.getInstance().setString("goalcelebrationdatetoshow",
                    "");
            DashboardPreferences.getInstance().setString("goalcelebrationgoaltrackinguri", "");
        }
    }

    /**
     * PutGoal UseCase Request Message
     */
    public static final class PutGoalRequest implements UseCase.RequestValues {
        private final GoalTracking goalTracking;

        public PutGoalRequest(GoalTracking goalTracking) {
            // A null goal throws NullPointerException as soon as the request is built, before any
            // repository call.
            this.goalTracking = Preconditions.checkNotNull(goalTracking, "goal cannot be null!");
        }

        public GoalTracking getGoalTracking() {
            return goalTracking;
        }
    }

    /**
     * PutGoal UseCase Response Message
     */
    public static final class PutGoalResponse implements UseCase.ResponseValue{
        private final GoalTracking goalTracking;

        public PutGoalResponse(GoalTracking goalTracking) {
            // The success path wraps the goal the repository returns, so a null from it throws
            // here instead of reaching the caller.
            this.goalTracking = Preconditions.checkNotNull(goalTracking, "goal cannot be null!");
        }

        public GoalTracking getGoalTracking() {
            return goalTracking;
        }
    }
}
