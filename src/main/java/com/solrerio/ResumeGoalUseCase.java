/*
 * Resumes a saved goal through GoalsRepository. execute looks the goal up by id, sets the loaded
 * object's status to ACTIVE, then hands it to resumeGoal, whose finish callback reports an empty
 * ResumeGoalResponse. When the goal can't be loaded, the failure is logged and onError is called
 * with a null value. The request's serial number is passed along to resumeGoal.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.goaltracking.GoalStatus;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.data.source.GoalsDataSource;
import com.portfolio.platform.data.source.GoalsRepository;
import com.google.common.base.Preconditions;

/**
 * Loads a goal from the repository, marks it active and resumes it.
 */
public class ResumeGoalUseCase extends UseCase<ResumeGoalUseCase.ResumeGoalRequest, ResumeGoalUseCase.ResumeGoalResponse, ResumeGoalUseCase.ResumeGoalError> {
    private static final String TAG = ResumeGoalUseCase.class.getName();
    private GoalsRepository goalsRepository;

    public ResumeGoalUseCase(GoalsRepository goalsRepository) {
        this.goalsRepository = goalsRepository;
    }

    @Override
    protected void run(ResumeGoalRequest requestValues) {
        execute(requestValues);
    }

    protected void execute(final ResumeGoalRequest request) {
        goalsRepository.getGoal(request.getGoalId(), new GoalsDataSource.GetGoalCallback() {
            @Override
            public void onGoalLoaded(GoalTracking goalTracking) {
                // The status is changed before the repository call, so the object handed to
                // resumeGoal is already ACTIVE.
                goalTracking.setStatus(GoalStatus.ACTIVE);
                resumeGoal(goalTracking, request.getSerialNumber());
            }

            @Override
            public void onDataNotAvailable() {
                MFLogger.d(TAG, "resumeGoalTracking - Error - goalTracking = NULL");
                // The error value is null, so callers must not read from it; GoalDetailPresenter's
                // handler never does.
                getUseCaseCallback().onError(null);
            }
        });
    }

    private void resumeGoal(GoalTracking goalTracking, String serialNumber) {
        // The resume callback has a single finish event, so once the goal was found, success is
        // the only outcome reported.
        goalsRepository.resumeGoal(goalTracking, new GoalsDataSource.ResumeGoalCallback() {
            @Override
            public void onResumeGoalFinished() {
                getUseCaseCallback().onSuccess(new ResumeGoalResponse());
                MFLogger.d(TAG, "resumeGoalTracking - Success");
            }
        });
    }

    public static final class ResumeGoalRequest implements UseCase.RequestValues {
        private final long goalId;
        private final String mSerialNumber;

        /**
         * Any long goal id is stored as given; a null serialNumber throws NullPointerException
         * with the message shown.
         */
        public ResumeGoalRequest(long goalId, String serialNumber) {
            this.goalId = Preconditions.checkNotNull(goalId, "goalId cannot be null!");
            mSerialNumber = Preconditions.checkNotNull(serialNumber, "serialNumber cannot be null!");
        }

        public long getGoalId() {
            return goalId;
        }

        public String getSerialNumber() {
            return mSerialNumber;
        }
    }

    public static final class ResumeGoalResponse implements UseCase.ResponseValue {
    }

    public static final class ResumeGoalError implements UseCase.ErrorValue {
    }
}
