/*
 * Fetches the active goal from the goals repository and reports it through the use case callback.
 * A loaded goal is wrapped in GetActiveGoalResponse and passed to onSuccess; a data-not-available
 * answer becomes onError with a null value.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.data.source.GoalsDataSource;
import com.portfolio.platform.data.source.GoalsRepository;
import com.google.common.base.Preconditions;

public class GetActiveGoalUseCase extends UseCase<UseCase.RequestValues, GetActiveGoalUseCase.GetActiveGoalResponse, UseCase.ErrorValue> {

    private final String TAG = "GetActiveGoal";

    private GoalsRepository goalsRepository;

    public GetActiveGoalUseCase(GoalsRepository goalsRepository) {
        this.goalsRepository = goalsRepository;
    }

    @Override
    protected void executeUseCase(final RequestValues requestValues) {
        MFLogger.d(TAG, "executeUseCase");
        goalsRepository.getActiveGoal(new GoalsDataSource.GetGoalCallback() {
            @Override
            public void onGoalLoaded(GoalTracking goalTracking) {
                // goalTracking is dereferenced here for the log line, so a null goal throws
                // NullPointerException before the response's own null check is reached.
                MFLogger.d(TAG, "onSuccess - goalId: " + goalTracking.getId());
                getUseCaseCallback().onSuccess(new GetActiveGoalResponse(goalTracking));

            }

            @Override
            public void onDataNotAvailable() {
                MFLogger.d(TAG, "onError");
                getUseCaseCallback().onError(null);
            }
        });
    }

    public static final class GetActiveGoalResponse implements ResponseValue {

        private final GoalTracking goalTracking;

        public GetActiveGoalResponse(GoalTracking goalTracking) {
            // checkNotNull throws NullPointerException on a null goal, so every response holds a
            // goal.
            this.goalTracking = Preconditions.checkNotNull(goalTracking, "goal cannot be null!");
        }

        public GoalTracking getGoalTracking() {
            return goalTracking;
        }
    }

}
