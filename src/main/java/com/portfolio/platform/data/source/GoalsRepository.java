/*
 * Combines a remote and a local goal source behind the GoalsDataSource interface, and each
 * operation chooses which source goes first. Lookups search the in-memory goal list and otherwise
 * delegate to local storage. putGoal goes remote then local. resumeGoal, deleteGoalTracking,
 * endGoal and updateGoal go local then remote. In endGoal and updateGoal, a remote failure still
 * reports success with the local result, while a local failure is only logged and the caller's
 * callback is never called. Several extra methods cast the sources to their concrete classes, so
 * they need exactly those implementations injected.
 */
package com.portfolio.platform.data.source;

import com.google.common.base.Preconditions;
import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.GoalPhase;
import com.solrerio.wearables.fsl.goaltracking.GoalStatus;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.solrerio.wearables.fsl.goaltracking.GoalTrackingSummary;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.data.source.local.GoalsLocalDataSource;
import com.portfolio.platform.data.source.remote.GoalsRemoteDataSource;

import java.util.List;

/**
 * Repository combining the local and remote goal data sources, with an in-memory goal cache.
 */
public class GoalsRepository implements GoalsDataSource {

    private static final String TAG = GoalsRepository.class.getName();

    private final GoalsDataSource mGoalsRemoteDataSource;

    private final GoalsDataSource mGoalsLocalDataSource;

    /**
     * Searched by getGoal and getActiveGoal before falling back to local storage. Null and empty
     * are handled the same way.
     */
    private List<GoalTracking> mCachedGoals;
    private boolean mCacheIsDirty = false;

    /**
     * Stores both sources without null checks, so a null source fails only when an operation first
     * uses it.
     */
    public GoalsRepository(@Remote GoalsDataSource goalsRemoteDataSource,
                           @Local GoalsDataSource goalsLocalDataSource) {
        mGoalsRemoteDataSource = goalsRemoteDataSource;
        mGoalsLocalDataSource = goalsLocalDataSource;
    }

    @Override
    public void getGoals(final LoadGoalsCallback callback) {
    }

    /**
     * Looks the goal up in the cache first, otherwise asks the local data source.
     */
    @Override
    public void getGoal(String name, Frequency frequency, int target,
                        final GetGoalCallback callback) {
        MFLogger.d(TAG, "getGoal - name: " + name
                + " - frequencyUnit: " + frequency
                + " - target: " + target);
        // These checks come after the log line, so a null name is logged before
        // NullPointerException is thrown. target is a primitive and needs no check.
        Preconditions.checkNotNull(name);
        Preconditions.checkNotNull(frequency);
        Preconditions.checkNotNull(callback);

        // A cache hit needs name, frequency and target to all match, with frequency compared by
        // ==. For example, a cached goal with target 10 does not match a request for target 8, so
        // the search falls through to local storage.
        if (mCachedGoals != null && !mCachedGoals.isEmpty()) {
            for (GoalTracking goalTracking : mCachedGoals) {
                if (name.equals(goalTracking.getName())
                        && frequency == goalTracking.getFrequency()
                        && target == goalTracking.getTarget()) {
                    callback.onGoalLoaded(goalTracking);
                    return;
                }
            }

            // On a miss the caller's callback goes to the local source unchanged, so it receives
            // the local answer or onDataNotAvailable directly.
            mGoalsLocalDataSource.getGoal(name, frequency, target, callback);
        } else {
            mGoalsLocalDataSource.getGoal(name, frequency, target, callback);
        }
    }

    /**
     * Skips the cache and requires the local source to be a GoalsLocalDataSource; any other
     * implementation throws ClassCastException.
     */
    public void getGoal(long serverId, final GetGoalCallback callback) {
        ((GoalsLocalDataSource) mGoalsLocalDataSource).getGoal(serverId, callback);

    }

    @Override
    public void getActiveGoal(final GetGoalCallback callback) {
        MFLogger.d(TAG, "getActiveGoal");
        Preconditions.checkNotNull(callback);

        if (mCachedGoals != null && !mCachedGoals.isEmpty()) {
            for (GoalTracking goalTracking : mCachedGoals) {
                // Takes the first cached goal with ACTIVE status in list order; any later active
                // goals are ignored.
                if (goalTracking.getStatus() == GoalStatus.ACTIVE) {
                    callback.onGoalLoaded(goalTracking);
                    return;
                }
            }
            mGoalsLocalDataSource.getActiveGoal(callback);
        } else {
            mGoalsLocalDataSource.getActiveGoal(callback);
        }
    }

    /**
     * Puts the goal remotely, then stores it locally whether or not the remote call succeeded.
     */
    @Override
    public void putGoal(final GoalTracking goalTracking,
                        final List<GoalPhase> goalPhases, final PutGoalCallback callback) {

        // The caller hears only the local result, because its callback is handed to the local put.
        // On success, the local store receives the goal and phases returned by the remote source,
        // which shadow the parameters. On error, it stores the originals.
        mGoalsRemoteDataSource.putGoal(goalTracking, goalPhases, new PutGoalCallback() {
            @Override
            public void onPutGoalSuccess(GoalTracking goalTracking, List<GoalPhase> goalPhases) {
                mGoalsLocalDataSource.putGoal(goalTracking, goalPhases, callback);
            }

            @Override
            public void onPutGoalError() {
                mGoalsLocalDataSource.putGoal(goalTracking, goalPhases, callback);
            }
        });

    }

    @Override
    public void deleteAllGoals() {
        // Do nothing
    }

    @Override
    public void resumeGoal(final GoalTracking goalTracking, final ResumeGoalCallback callback) {
        // The remote resume starts only after the local one reports finished. The caller's
        // callback goes to the remote source, so it fires when that step ends.
        mGoalsLocalDataSource.resumeGoal(goalTracking, new ResumeGoalCallback() {
            @Override
            public void onResumeGoalFinished() {
                MFLogger.d(TAG, "onResumeGoalSuccess");
                mGoalsRemoteDataSource.resumeGoal(goalTracking, callback);
            }
        });
    }

    @Override
    public void deleteGoalTracking(final GoalTracking goalTracking, final DeleteGoalCallback callback) {
        // Same order as resumeGoal: the local delete finishes, then the remote delete runs with
        // the caller's callback.
        mGoalsLocalDataSource.deleteGoalTracking(goalTracking, new DeleteGoalCallback() {
            @Override
            public void onDeleteGoalFinished() {
                MFLogger.d(TAG, "onDeleteGoalSuccess");
                mGoalsRemoteDataSource.deleteGoalTracking(goalTracking, callback);
            }
        });
    }

    @Override
    public void endGoal(final String deviceId, final GoalTracking goalTracking, final List<GoalPhase> goalPhases,
                        final PutGoalCallback callback) {
        // goalTracking is dereferenced here for logging, so a null goal throws before any data
        // source is touched.
        MFLogger.d(TAG, "endGoal() - deviceId = " + deviceId + " , goalTracking = " + goalTracking.getId());

        // Flow: Local -> Remote
        // Case: Local success
        mGoalsLocalDataSource.endGoal(deviceId, goalTracking, goalPhases, new PutGoalCallback() {
            @Override
            public void onPutGoalSuccess(GoalTracking goalTrackingLocal, List<GoalPhase> goalPhasesLocal) {
                MFLogger.d(TAG, "endGoal() - onPutGoalSuccess");
                // The remote step receives what local storage returned, not the caller's
                // arguments.
                mGoalsRemoteDataSource.endGoal(deviceId, goalTrackingLocal, goalPhasesLocal, new PutGoalCallback() {
                    @Override
                    public void onPutGoalSuccess(GoalTracking goalTrackingRemote, List<GoalPhase> goalPhasesRemote) {
                        callback.onPutGoalSuccess(goalTrackingRemote, goalPhasesRemote);
                    }

                    @Override
                    public void onPutGoalError() {
                        // A remote failure still reports success, with the caller's own
                        // goalTracking object but the phases from local storage.
                        callback.onPutGoalSuccess(goalTracking, goalPhasesLocal);
                    }
                });
            }

            @Override
            public void onPutGoalError() {
                // Not handle
                MFLogger.d(TAG, "endGoal() - onPutGoalError");
            }
        });
    }

    @Override
    public List<GoalPhase> getGoalPhaseList(GoalTracking goalTracking) {
        // Synchronous and local only; the remote source is never asked for phases.
        return mGoalsLocalDataSource.getGoalPhaseList(goalTracking);
    }

    @Override
    public void generateData() {
        // Delegated to the remote source alone.
        mGoalsRemoteDataSource.generateData();
    }

    @Override
    public void updateGoal(final GoalTracking goalTracking, List<GoalPhase> goalPhases, final PutGoalCallback callback) {
        MFLogger.i(TAG, "Inside " + TAG + ".updateGoalTracking - id=" + goalTracking.getId() + ", name=" + goalTracking.getName()
                + ", frequency=" + goalTracking.getFrequency());

        // Flow: Local -> Remote
        // Case: Local success
        mGoalsLocalDataSource.updateGoal(goalTracking, goalPhases, new PutGoalCallback() {
            @Override
            public void onPutGoalSuccess(GoalTracking goalLocal, List<GoalPhase> goalPhasesLocal) {
                MFLogger.d(TAG, "updateGoal() - onPutGoalSuccess");
                // Same two-step flow as endGoal, except that a remote failure reports both the
                // goal and the phases as returned by local storage.
                mGoalsRemoteDataSource.updateGoal(goalLocal, goalPhasesLocal, new PutGoalCallback() {
                    @Override
                    public void onPutGoalSuccess(GoalTracking goalRemote, List<GoalPhase> goalPhasesRemote) {
                        callback.onPutGoalSuccess(goalRemote, goalPhasesRemote);
                    }

                    @Override
                    public void onPutGoalError() {
                        callback.onPutGoalSuccess(goalLocal, goalPhasesLocal);
                    }
                });
            }

            @Override
            public void onPutGoalError() {
                // Not handle
                MFLogger.d(TAG, "updateGoal() - onPutGoalError");
            }
        });

    }

    /**
     * This method and saveGoalSummary cast the injected local source to GoalsLocalDataSource and
     * throw ClassCastException for any other implementation.
     */
    public void updateTimestamp(GoalTracking goalTracking) {
        ((GoalsLocalDataSource) mGoalsLocalDataSource).updateGoalTimestamp(goalTracking);
    }

    public void saveGoalSummary(GoalTrackingSummary goalTrackingSummary) {
        ((GoalsLocalDataSource) mGoalsLocalDataSource).saveGoalTrackingSummary(goalTrackingSummary);
    }

    /**
     * Requires the injected remote source to be a GoalsRemoteDataSource, or this throws
     * ClassCastException.
     */
    public void executePendingRequest() {
        ((GoalsRemoteDataSource) mGoalsRemoteDataSource).executePendingRequest();
    }
}
