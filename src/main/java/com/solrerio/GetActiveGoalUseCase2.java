/*
 * Loads the active goal from GoalsRepository and passes it to the use-case callback.
 * executeUseCase ignores its request values, asks the repository for the active goal, and converts
 * the repository's two outcomes into onSuccess with a GetActiveGoalResponse or onError with null.
 * The callback must be set before execution.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.data.source.GoalsDataSource;
import com.portfolio.platform.data.source.GoalsRepository;
import com.google.common.base.Preconditions;

public class GetActiveGoalUseCase2 extends UseCase<UseCase.RequestValues, GetActiveGoalUseCase2.GetActiveGoalResponse, UseCase.ErrorValue> {
    private final String TAG = "GetActiveGoal";
    private GoalsRepository goalsRepository;

    public GetActiveGoalUseCase2(GoalsRepository goalsRepository) {
        this.goalsRepository = goalsRepository;
    }

    @Override
    protected void executeUseCase(UseCase.RequestValues requestValues) {
        MFLogger.d(TAG, "executeUseCase");
        this.goalsRepository.getActiveGoal(new GoalsDataSource.GetGoalCallback() {
            @Override
            public void onGoalLoaded(GoalTracking gotTasks) {
                // The goal is dereferenced for logging, so a null goal throws here, before the
                // response's null check is reached.
                MFLogger.d(GetActiveGoalUseCase2.this.TAG, "onSuccess - goalId: " + gotTasks.getId());
                GetActiveGoalUseCase2.this.getUseCaseCallback().onSuccess(new GetActiveGoalResponse(gotTasks));
            }

            @Override
            public void onDataNotAvailable() {
                MFLogger.d(GetActiveGoalUseCase2.this.TAG, "onError");
                // "No data" is reported as a generic error with no error value, so callers cannot
                // tell it apart from any other failure.
                GetActiveGoalUseCase2.this.getUseCaseCallback().onError(null);
            }
        });
    }

    public static final class GetActiveGoalResponse implements UseCase.ResponseValue {
        private final GoalTracking goalTracking;

        public GetActiveGoalResponse(GoalTracking goal) {
            // Throws NullPointerException with this message when no goal is given.
            this.goalTracking = Preconditions.checkNotNull(goal, "goal cannot be null!");
        }

        public GoalTracking getGoalTracking() {
            return this.goalTracking;
        }
    }
}
