/*
 * Looks up one goal by name, frequency and target through GoalsRepository and reports the result
 * to the use case callback. The caller builds a GetGoalRequestValues, whose constructor rejects a
 * null name or frequency with NullPointerException. executeUseCase hands it to getGoal, which
 * forwards the three fields to the repository together with an anonymous callback. A loaded goal
 * is wrapped in a GetGoalResponseValue for onSuccess, and a repository miss becomes onError.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.evlaria.frameworks.common.log.MFLogger;
import com.google.common.base.Preconditions;
import com.portfolio.platform.data.source.GoalsDataSource;
import com.portfolio.platform.data.source.GoalsRepository;

public class GetGoalUseCase extends UseCase<GetGoalUseCase.GetGoalRequestValues, GetGoalUseCase.GetGoalResponseValue, UseCase.ErrorValue> {

    private final String TAG = "GetGoal";
    private GoalsRepository goalsRepository;

    public static final class GetGoalRequestValues
            implements UseCase.RequestValues {
        private final String mName;
        private final Frequency frequencyUnit;
        /**
         * Not range-checked, so zero or negative targets reach the repository unchanged.
         */
        private final int target;

        public GetGoalRequestValues(String name, Frequency frequencyUnit, int target) {
            mName = Preconditions.checkNotNull(name, "name cannot be null!");
            this.frequencyUnit = Preconditions.checkNotNull(frequencyUnit, "frequencyUnit cannot be null!");
            this.target = target;
        }

        public String getName() {
            return mName;
        }

        public Frequency getFrequency() {
            return frequencyUnit;
        }

        public int getTarget() {
            return target;
        }
    }

    public static final class GetGoalResponseValue implements UseCase.ResponseValue {

        private final GoalTracking goalTracking;

        public GetGoalResponseValue(GoalTracking goal) {
            this.goalTracking = Preconditions.checkNotNull(goal, "goal cannot be null!");
        }

        public GoalTracking getGoalTracking() {
            return goalTracking;
        }
    }

    @Override
    protected void executeUseCase(GetGoalRequestValues requestValues) {
        getGoal(requestValues);
    }

    public GetGoalUseCase(GoalsRepository goalsRepository) {
        this.goalsRepository = goalsRepository;
    }

    protected void getGoal(GetGoalRequestValues requestValues) {
        MFLogger.d(TAG, "executeUseCase");
        goalsRepository.getGoal(requestValues.getName(), requestValues.getFrequency(), requestValues.getTarget(),
                new GoalsDataSource.GetGoalCallback() {
                    @Override
                    public void onGoalLoaded(GoalTracking goalTracking) {
                        // The goal is dereferenced before the response is built, so a null goal
                        // from the repository throws here, ahead of the null check in
                        // GetGoalResponseValue.
                        MFLogger.d(TAG, "onSuccess - goalId: " + goalTracking.getId());
                        getUseCaseCallback().onSuccess(new GetGoalResponseValue(goalTracking));
                    }

                    @Override
                    public void onDataNotAvailable() {
                        MFLogger.d(TAG, "onError");
                        // Passes null rather than an ErrorValue, so callers get no detail beyond
                        // the fact that no goal was found.
                        getUseCaseCallback().onError(null);
                    }
                });

    }
}
