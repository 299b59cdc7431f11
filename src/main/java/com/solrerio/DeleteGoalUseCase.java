/*
 * Deletes a stored goal in two asynchronous repository steps. The request's id is looked up with
 * getGoal, and the loaded GoalTracking object is then passed to deleteGoalTracking. Success is
 * reported through the use case callback with an empty DeleteGoalResponse. A missing goal reports
 * onError with a null error value, so callers must not read from it.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.data.source.GoalsDataSource;
import com.portfolio.platform.data.source.GoalsRepository;
import com.google.common.base.Preconditions;

public class DeleteGoalUseCase extends UseCase<DeleteGoalUseCase.DeleteGoalRequest, DeleteGoalUseCase.DeleteGoalResponse, DeleteGoalUseCase.DeleteGoalError> {
    private static final String TAG = DeleteGoalUseCase.class.getName();
    private GoalsRepository goalsRepository;

    public DeleteGoalUseCase(GoalsRepository goalsRepository) {
        this.goalsRepository = goalsRepository;
    }

    @Override
    protected void run(DeleteGoalRequest requestValues) {
        execute(requestValues);
    }

    /**
     * The repository callbacks carry the rest of the flow, so the outcome arrives later through
     * getUseCaseCallback() rather than as a return value.
     */
    protected void execute(final DeleteGoalRequest request) {
        goalsRepository.getGoal(request.getGoalTrackingId(), new GoalsDataSource.GetGoalCallback() {
            @Override
            public void onGoalLoaded(GoalTracking goalTracking) {
                deleteGoal(goalTracking);
            }

            @Override
            public void onDataNotAvailable() {
                getUseCaseCallback().onError(null);
            }
        });
    }

    private void deleteGoal(GoalTracking goalTracking) {
        // The delete callback handled here has a single finish event, so once a goal was found,
        // success is the only outcome reported.
        goalsRepository.deleteGoalTracking(goalTracking, new GoalsDataSource.DeleteGoalCallback() {
            @Override
            public void onDeleteGoalFinished() {
                getUseCaseCallback().onSuccess(new DeleteGoalResponse());
                MFLogger.d(TAG, "onDeleteGoalSuccess");
            }
        });
    }

    public static final class DeleteGoalRequest implements UseCase.RequestValues {
        private final long goalId;

        public DeleteGoalRequest(long goalTrackingId) {
            // Any long id, including 0 or a negative value, is stored as given.
            goalId = Preconditions.checkNotNull(goalTrackingId, "goalId cannot be null!");
        }

        public long getGoalTrackingId() {
            return goalId;
        }
    }

    public static final class DeleteGoalResponse implements UseCase.ResponseValue {
    }

    public static final class DeleteGoalError implements UseCase.ErrorValue {
    }
}
