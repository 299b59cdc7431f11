/*
 * Runs one goal update. It takes the goal from the request, reads that goal's stored phases from
 * the repository, and passes both to the repository's update with a callback. On success the goal
 * that the repository hands back is wrapped in an UpdateGoalResponse. On failure a null error is
 * reported. Results go through the callback that the use case holder set, so when UseCaseHandler
 * runs this use case they are posted to the main thread.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.goaltracking.GoalPhase;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.evlaria.frameworks.common.log.MFLogger;
import com.google.common.base.Preconditions;
import com.portfolio.platform.data.source.GoalsDataSource;
import com.portfolio.platform.data.source.GoalsRepository;

import java.util.List;

/**
 * Saves the edited target and period of a goal, with its stored phases, locally and then on the
 * server.
 */
public class UpdateGoalUseCase extends UseCase<UpdateGoalUseCase.UpdateGoalRequest, UpdateGoalUseCase.UpdateGoalResponse, UseCase.ErrorValue> {
    private static final String TAG = "UpdateGoal";
    /**
     * The repository is both the source of the phases and the target of the update.
     */
    private final GoalsRepository goalsRepository;

    public UpdateGoalUseCase(GoalsRepository goalsRepository) {
        this.goalsRepository = goalsRepository;
    }

    @Override
    protected void executeUseCase(UpdateGoalRequest request) {
        GoalTracking goalTracking = request.getGoalTracking();
        MFLogger.d(TAG, "executeUseCase - goalId: " + goalTracking.getId());
        // The phases are read from the repository at this moment, not carried in the request, so
        // whatever is stored for the goal is sent with it.
        goalsRepository.updateGoal(goalTracking, goalsRepository.getGoalPhaseList(goalTracking), new GoalsDataSource.PutGoalCallback() {
            @Override
            public void onPutGoalSuccess(GoalTracking goal, List<GoalPhase> goalPhases) {
                // The response holds the goal passed back by the repository, not the request's
                // goal. The returned phase list is not used.
                getUseCaseCallback().onSuccess(new UpdateGoalResponse(goal));
            }

            @Override
            public void onPutGoalError() {
                // No error detail is given, so callers receive null as the ErrorValue.
                getUseCaseCallback().onError(null);
            }
        });
    }

    public static final class UpdateGoalRequest implements UseCase.RequestValues {
        private final GoalTracking goalTracking;

        public UpdateGoalRequest(GoalTracking goalTracking) {
            // Guava's checkNotNull throws NullPointerException with this message. Because of this,
            // executeUseCase can use the goal without a null check.
            this.goalTracking = Preconditions.checkNotNull(goalTracking, "goal cannot be null!");
        }

        public GoalTracking getGoalTracking() {
            return goalTracking;
        }
    }

    public static final class UpdateGoalResponse implements UseCase.ResponseValue {
        private final GoalTracking goalTracking;

        public UpdateGoalResponse(GoalTracking goalTracking) {
            this.goalTracking = goalTracking;
        }

        public GoalTracking getGoalTracking() {
            return goalTracking;
        }
    }
}
