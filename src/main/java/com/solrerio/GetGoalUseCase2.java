/*
 * Runs through the UseCase base. executeUseCase passes the request's goal id to
 * GoalsRepository.getGoal and relays the repository's answer to the use-case callback. A loaded
 * goal is wrapped in GetGoalResponse and goes to onSuccess. When the repository reports no data,
 * onError is called. GetGoalRequest and GetGoalResponse are the immutable input and output values.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.google.common.base.Preconditions;
import com.portfolio.platform.data.source.GoalsDataSource;
import com.portfolio.platform.data.source.GoalsRepository;

/**
 * Loads a stored goal by its id; a missing goal is reported with a null error value.
 */
public class GetGoalUseCase2 extends UseCase<GetGoalUseCase2.GetGoalRequest, GetGoalUseCase2.GetGoalResponse, UseCase.ErrorValue> {
    private final GoalsRepository goalsRepository;

    public GetGoalUseCase2(GoalsRepository goalsRepository) {
        this.goalsRepository = goalsRepository;
    }

    @Override
    protected void executeUseCase(GetGoalRequest request) {
        // One of the two callback methods below ends the use case; if the repository calls
        // neither, the use-case callback is never told anything.
        goalsRepository.getGoal(request.getGoalId(), new GoalsDataSource.GetGoalCallback() {
            @Override
            public void onGoalLoaded(GoalTracking goalTracking) {
                getUseCaseCallback().onSuccess(new GetGoalResponse(goalTracking));
            }

            @Override
            public void onDataNotAvailable() {
                getUseCaseCallback().onError(null);
            }
        });
    }

    public static final class GetGoalRequest implements UseCase.RequestValues {
        private final long goalId;

        public GetGoalRequest(long goalId) {
            this.goalId = goalId;
        }

        public long getGoalId() {
            return goalId;
        }
    }

    public static final class GetGoalResponse implements UseCase.ResponseValue {
        private final GoalTracking goalTracking;

        public GetGoalResponse(GoalTracking goalTracking) {
            // Rejects a null goal with a NullPointerException. If the repository passes null to
            // onGoalLoaded, onSuccess never runs and the exception propagates out of that
            // callback.
            this.goalTracking = Preconditions.checkNotNull(goalTracking, "goal cannot be null!");
        }

        public GoalTracking getGoalTracking() {
            return goalTracking;
        }
    }
}
