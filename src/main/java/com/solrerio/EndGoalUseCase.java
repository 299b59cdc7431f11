/*
 * Ends a goal in two steps. A request without a goal fails at once. Otherwise the goal and its
 * phase list, read from the repository, are handed to the repository's endGoal for the given
 * device. On success the local goal's summary is saved and the goal the callback returns is
 * reported. On failure an error without a value is reported and no summary is kept.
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
 * Ends a goal: its latest phase is closed and it becomes inactive, locally and then on the server;
 * then its summary is kept.
 */
public class EndGoalUseCase extends UseCase<EndGoalUseCase.EndGoalRequest, EndGoalUseCase.EndGoalResponse, UseCase.ErrorValue> {
    private static final String TAG = "EndGoal";
    private final GoalsRepository goalsRepository;
    private final GoalTrackingUseCase goalTrackingUseCase;

    public EndGoalUseCase(GoalsRepository goalsRepository, GoalTrackingUseCase goalTrackingUseCase) {
        this.goalsRepository = goalsRepository;
        this.goalTrackingUseCase = goalTrackingUseCase;
    }

    @Override
    protected void executeUseCase(EndGoalRequest request) {
        final GoalTracking goalTracking = request.getGoalTracking();
        if (goalTracking == null) {
            MFLogger.d(TAG, "executeUseCase - no goal");
            // Fails with a null error value, so callers cannot tell a missing goal from a failed
            // request.
            getUseCaseCallback().onError(null);
            return;
        }
        // The phase list is read before the request is sent, so the phases that go out are those
        // stored at this moment.
        goalsRepository.endGoal(request.getDeviceId(), goalTracking, goalsRepository.getGoalPhaseList(goalTracking), new GoalsDataSource.PutGoalCallback() {
            @Override
            public void onPutGoalSuccess(GoalTracking goal, List<GoalPhase> goalPhases) {
                MFLogger.d(TAG, "onPutGoalSuccess");
                // The server answers with its own copy; the summary is the local goal's.
                goalTrackingUseCase.saveGoalSummary(goalTracking);
                // The response carries the goal the callback returned, which may differ from the
                // request's goal.
                getUseCaseCallback().onSuccess(new EndGoalResponse(goal));
            }

            @Override
            public void onPutGoalError() {
                getUseCaseCallback().onError(null);
            }
        });
    }

    public static final class EndGoalRequest implements UseCase.RequestValues {
        private final String deviceId;
        private final GoalTracking goalTracking;

        public EndGoalRequest(String deviceId, GoalTracking goalTracking) {
            // Only the device id is checked here. A null goal is allowed and is turned into an
            // error when the use case runs.
            this.deviceId = Preconditions.checkNotNull(deviceId, "deviceId cannot be null!");
            this.goalTracking = goalTracking;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public GoalTracking getGoalTracking() {
            return goalTracking;
        }
    }

    public static final class EndGoalResponse implements UseCase.ResponseValue {
        private final GoalTracking goalTracking;

        public EndGoalResponse(GoalTracking goalTracking) {
            this.goalTracking = goalTracking;
        }

        public GoalTracking getGoalTracking() {
            return goalTracking;
        }
    }
}
