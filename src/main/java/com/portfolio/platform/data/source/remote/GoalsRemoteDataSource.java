/*
 * Sends goal tracking changes to the server and keeps each one as a pending pin in a shared pin
 * store until the server accepts it. Each write method (put, update, end, resume, delete) first
 * stores a pin keyed by a GoalTrackingRemoteTask name, then calls the goal tracking API; a success
 * deletes that pin and a failure does not. executePendingRequest later reads the stored pins of
 * every type, drops any type with too large a backlog, sets duplicate payloads aside, and replays
 * each remaining pin through the same write method with a callback that only logs or does nothing.
 * The read methods are empty, only log, or return null.
 */
package com.portfolio.platform.data.source.remote;

import android.content.Context;
import android.text.TextUtils;

import com.solrerio.DataManager;
import com.solrerio.DateHelper;
import com.solrerio.DebugLog;
import com.solrerio.PinObjectDataSource;
import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.GoalPhase;
import com.solrerio.wearables.fsl.goaltracking.GoalStatus;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.solrerio.wearables.fsl.goaltracking.PeriodType;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.google.gson.Gson;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.GoalsDataSource;
import com.portfolio.platform.model.PinObject;
import com.portfolio.platform.response.goalTracking.MFUploadGoalTrackingRespond;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class GoalsRemoteDataSource implements GoalsDataSource {

    public static String TAG = "GoalsRemoteDataSource";
    /**
     * The three codes that isWarningErrorCode accepts; a failure with one of them writes the pin
     * again through addOrUpdatePinObject.
     */
    private static final int HTTP_ERROR_CODE_403 = 403;
    private static final int HTTP_ERROR_CODE_404 = 404;
    private static final int HTTP_ERROR_CODE_409 = 409;
    /**
     * A 299 return code arrives through onSuccess but is reported to the caller as onPutGoalError.
     */
    private static final int HTTP_ERROR_CODE_299 = 299;
    /**
     * Per-type backlog limit, checked with a strict greater-than: 500 stored pins of one type are
     * still replayed, but 501 are all deleted without being sent.
     */
    private static final int MAX_PENDING_PINOBJECT = 500;

    private Context mContext;
    /**
     * Shared pin store taken from the DataManager singleton once, at construction; every write and
     * replay method adds, re-saves or deletes pins through it.
     */
    private PinObjectDataSource mPinProvider;

    public GoalsRemoteDataSource(Context context) {
        mContext = context;
        mPinProvider = DataManager.getInstance().getPinProvider();
    }

    /**
     * Only logs; the callback is never invoked. getGoal, getActiveGoal and deleteAllGoals below
     * have empty bodies, so their callbacks are never invoked either.
     */
    @Override
    public void getGoals(LoadGoalsCallback callback) {
        DebugLog.d(TAG, "Begin download Goal");
    }

    @Override
    public void getGoal(String serialNumber, Frequency frequency, int startedTimeInMilis, GetGoalCallback callback) {

    }

    @Override
    public void getActiveGoal(GetGoalCallback callback) {

    }

    @Override
    public void putGoal(final GoalTracking goalTracking, final List<GoalPhase> goalPhases, final PutGoalCallback callback) {
        MFLogger.d(TAG, "putGoal");
        // A null goalTracking sends nothing, stores no pin and never calls back.
        if (goalTracking != null) {
            GoalTrackingPinObject goalTrackingPinObject = new GoalTrackingPinObject(goalTracking, goalPhases);
            final PinObject pinObject =
                    new PinObject(GoalTrackingRemoteTask.GOAL_TRACKING_PUT.name(),
                            goalTrackingPinObject);
            // The pin is stored before the request starts, so the change is already recorded in
            // the store while the request is in flight.
            mPinProvider.addPinObject(pinObject);
            MFNetwork.MFServerResultCallback putGoalResultCallback = getPutGoalResultCallback(callback, pinObject);
            APIClient.GoalTrackingAPI.insertGoalTracking(mContext, goalTracking, goalPhases, putGoalResultCallback);
        }
    }

    /**
     * Shared by putGoal, endGoal and updateGoal. The pin passed in is the one that call stored;
     * it goes once the server took the request.
     */
    private MFNetwork.MFServerResultCallback getPutGoalResultCallback(final PutGoalCallback callback, final PinObject pinObject) {
        return new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                MFLogger.d(TAG, "getPutGoalResultCallback - onSuccess");
                MFUploadGoalTrackingRespond mfUploadGoalTrackingRespond = (MFUploadGoalTrackingRespond) response;
                MFLogger.d(TAG, mfUploadGoalTrackingRespond.toString());

                // The pin is deleted on every onSuccess, including a 299 reply, so a 299 is
                // reported as an error but is not kept for a later replay.
                mPinProvider.deletePinObject(pinObject);

                if (mfUploadGoalTrackingRespond != null) {
                    if (mfUploadGoalTrackingRespond.getHttpReturnCode() == HTTP_ERROR_CODE_299) {
                        MFLogger.d(TAG, "getPutGoalResultCallback - onSuccess with error code 299");
                        callback.onPutGoalError();
                    } else {
                        callback.onPutGoalSuccess(mfUploadGoalTrackingRespond.getGoalTracking(), mfUploadGoalTrackingRespond.getGoalPhases());
                    }
                }
            }

            @Override
            public void onFail(int errorCode, MFResponse mfResponse) {
                MFLogger.d(TAG, "getPutGoalResultCallback - onFail -- errorCode=" + errorCode
                        + ", mfResponse=" + mfResponse);

                // On failure this pin is never deleted, so it stays pending for
                // executePendingRequest. The caller gets onPutGoalError whatever the failure code.
                if (isWarningErrorCode(errorCode)) {
                    mPinProvider.addOrUpdatePinObject(pinObject);
                }
                callback.onPutGoalError();
            }
        };
    }

    @Override
    public void deleteAllGoals() {

    }

    @Override
    public void resumeGoal(final GoalTracking goalTracking, final ResumeGoalCallback callback) {
        // Status is set on the caller's object before the pin is built, so both the stored pin and
        // the request carry the ACTIVE state.
        goalTracking.setStatus(GoalStatus.ACTIVE);
        // The payload here is the GoalTracking itself, not a GoalTrackingPinObject, which is why
        // the resume replay parses it as GoalTracking.
        final PinObject pinObject =
                new PinObject(GoalTrackingRemoteTask.GOAL_TRACKING_RESUME.name(),
                        goalTracking);
        mPinProvider.addPinObject(pinObject);
        // Phases are read from the local goal tracking provider by the goal's local id rather than
        // passed in by the caller.
        List<GoalPhase> goalPhases = DataManager.getInstance().getGoalTrackingProvider().getGoalPhases(goalTracking.getId());
        APIClient.GoalTrackingAPI.updateGoalTracking(PortfolioApp.getInstance(),
                goalTracking,
                goalPhases,
                new MFNetwork.MFServerResultCallback() {
                    @Override
                    public void onSuccess(MFResponse response) {
                        MFLogger.d(TAG, "resumeGoal - onSuccess");

                        mPinProvider.deletePinObject(pinObject);
                        // The caller hears onResumeGoalFinished on a non-null success response and
                        // on every failure alike.
                        if (response != null) {
                            callback.onResumeGoalFinished();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, MFResponse mfResponse) {
                        MFLogger.d(TAG, "resumeGoal - onFail -- errorCode=" + errorCode
                                + ", mfResponse=" + mfResponse);

                        if (isWarningErrorCode(errorCode)) {
                            mPinProvider.addOrUpdatePinObject(pinObject);
                        }
                        callback.onResumeGoalFinished();
                    }
                });
    }

    @Override
    public void deleteGoalTracking(final GoalTracking goalTracking, final DeleteGoalCallback callback) {
        // The pin payload is only the server id string, which executePendingDeleteGoalRequest
        // reads back as a String.
        final PinObject pinObject =
                new PinObject(GoalTrackingRemoteTask.GOAL_TRACKING_DELETE.name(),
                        goalTracking.getServerId());
        mPinProvider.addPinObject(pinObject);
        MFLogger.d(TAG, "Delete Goal with id=" + goalTracking.getServerId());

        MFNetwork.MFServerResultCallback resultCallback = new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                MFLogger.d(TAG, "deleteGoalTracking - onSuccess");
                MFLogger.d(TAG, response.toString());

                mPinProvider.deletePinObject(pinObject);
                if (response != null) {
                    callback.onDeleteGoalFinished();
                }
            }

            @Override
            public void onFail(int errorCode, MFResponse mfResponse) {
                MFLogger.d(TAG, "deleteGoalTracking - onFail -- errorCode=" + errorCode
                        + ", mfResponse=" + mfResponse);

                // As with resume, onDeleteGoalFinished is called whether the delete failed or
                // succeeded.
                if (isWarningErrorCode(errorCode)) {
                    mPinProvider.addOrUpdatePinObject(pinObject);
                }
                callback.onDeleteGoalFinished();
            }
        };
        APIClient.GoalTrackingAPI.deleteGoalTracking(mContext, goalTracking.getServerId(), resultCallback);
    }

    @Override
    public void endGoal(String serialNumber, GoalTracking goalTracking, List<GoalPhase> goalPhases, PutGoalCallback callback) {
        // serialNumber is used only in this log line; goalTracking must be non-null because
        // getId() is called here.
        MFLogger.d(TAG, "endGoal() deviceId = " + serialNumber + " , goalTracking = " + goalTracking.getId());
        GoalTrackingPinObject goalTrackingPinObject = new GoalTrackingPinObject(goalTracking, goalPhases);
        // Ends use the same update endpoint as updateGoal; only the GOAL_TRACKING_END pin type
        // differs, which routes replays to executePendingEndGoalGoalRequest instead of the update
        // replay.
        PinObject pinObject = new PinObject(GoalTrackingRemoteTask.GOAL_TRACKING_END.name(), goalTrackingPinObject);
        mPinProvider.addPinObject(pinObject);
        MFNetwork.MFServerResultCallback putGoalResultCallback = getPutGoalResultCallback(callback, pinObject);
        APIClient.GoalTrackingAPI.updateGoalTracking(mContext, goalTracking, goalPhases, putGoalResultCallback);
    }

    @Override
    public void updateGoal(final GoalTracking goalTracking, final List<GoalPhase> goalPhases, final PutGoalCallback callback) {
        MFLogger.d(TAG, "updateGoal");
        GoalTrackingPinObject goalTrackingPinObject = new GoalTrackingPinObject(goalTracking, goalPhases);
        PinObject pinObject = new PinObject(GoalTrackingRemoteTask.GOAL_TRACKING_UPDATE.name(), goalTrackingPinObject);
        mPinProvider.addPinObject(pinObject);
        MFNetwork.MFServerResultCallback putGoalResultCallback = getPutGoalResultCallback(callback, pinObject);
        APIClient.GoalTrackingAPI.updateGoalTracking(mContext, goalTracking, goalPhases, putGoalResultCallback);
    }

    public void executePendingRequest() {
        MFLogger.d(TAG, "Inside " + TAG + ".executePendingRequest");

        // All five pin lists are fetched before any of them is handled.
        List<PinObject> pinDeleteObjects =
                mPinProvider.getPinObjects(GoalTrackingRemoteTask.GOAL_TRACKING_DELETE.name());
        List<PinObject> pinPutObjects =
                mPinProvider.getPinObjects(GoalTrackingRemoteTask.GOAL_TRACKING_PUT.name());
        List<PinObject> pinUpdateObjects =
                mPinProvider.getPinObjects(GoalTrackingRemoteTask.GOAL_TRACKING_UPDATE.name());
        List<PinObject> pinResumeObjects =
                mPinProvider.getPinObjects(GoalTrackingRemoteTask.GOAL_TRACKING_RESUME.name());
        List<PinObject> pinEndGoalObjects =
                mPinProvider.getPinObjects(GoalTrackingRemoteTask.GOAL_TRACKING_END.name());

        // Types are replayed in this order: put, resume, update, end, then delete.
        handlePendingPinObjects(pinPutObjects, GoalTrackingRemoteTask.GOAL_TRACKING_PUT.name());
        handlePendingPinObjects(pinResumeObjects, GoalTrackingRemoteTask.GOAL_TRACKING_RESUME.name());
        handlePendingPinObjects(pinUpdateObjects, GoalTrackingRemoteTask.GOAL_TRACKING_UPDATE.name());
        handlePendingPinObjects(pinEndGoalObjects, GoalTrackingRemoteTask.GOAL_TRACKING_END.name());
        handlePendingPinObjects(pinDeleteObjects, GoalTrackingRemoteTask.GOAL_TRACKING_DELETE.name());
    }

    /**
     * Always returns null, so callers must handle a null list.
     */
    @Override
    public List<GoalPhase> getGoalPhaseList(GoalTracking goalTracking) {
        return null;
    }

    private void handlePendingPinObjects(List<PinObject> pinObjects, String pinRequestType) {
        if (pinObjects == null || pinObjects.isEmpty()) {
            return;
        }

        // A backlog over the limit is cleared for the whole type, not trimmed; none of its pins
        // are replayed.
        if (pinObjects.size() > MAX_PENDING_PINOBJECT) {
            mPinProvider.deletePinObjects(pinRequestType);
            return;
        }

        // The type name matches exactly one of these branches, and each branch removes duplicate
        // payloads before replaying.
        if (pinRequestType.equals(GoalTrackingRemoteTask.GOAL_TRACKING_PUT.name())) {
            executePendingPutGoalRequest(filterPinObjects(pinObjects, pinRequestType));
        }
        if (pinRequestType.equals(GoalTrackingRemoteTask.GOAL_TRACKING_RESUME.name())) {
            executePendingResumeGoalRequest(filterPinObjects(pinObjects, pinRequestType));
        }
        if (pinRequestType.equals(GoalTrackingRemoteTask.GOAL_TRACKING_UPDATE.name())) {
            executePendingUpdateGoalRequest(filterPinObjects(pinObjects, pinRequestType));
        }
        if (pinRequestType.equals(GoalTrackingRemoteTask.GOAL_TRACKING_END.name())) {
            executePendingEndGoalGoalRequest(filterPinObjects(pinObjects, pinRequestType));
        }
        if (pinRequestType.equals(GoalTrackingRemoteTask.GOAL_TRACKING_DELETE.name())) {
            executePendingDeleteGoalRequest(filterPinObjects(pinObjects, pinRequestType));
        }
    }

    private void executePendingUpdateGoalRequest(List<PinObject> pinUpdateObjects) {
        Gson jsonConverter = new Gson();
        for (final PinObject pinUpdateObject : pinUpdateObjects) {

            // Each loop below follows the same pattern. A parse failure or a null result re-saves
            // the pin and skips it. A good pin is removed, then replayed with a callback that
            // does nothing; the replay stores a fresh pin.
            GoalTrackingPinObject goalTrackingPinObject = null;
            try {
                goalTrackingPinObject = jsonConverter.fromJson(pinUpdateObject.getJsonData(), GoalTrackingPinObject.class);
            } catch (Exception ex) {
                MFLogger.d(TAG, "executePendingUpdateGoalRequest - ex=" + ex);
                mPinProvider.addOrUpdatePinObject(pinUpdateObject);
            }

            if (goalTrackingPinObject == null) {
                mPinProvider.addOrUpdatePinObject(pinUpdateObject);
                continue;
            }

            // Deleting the stored pin first means only the fresh pin that updateGoal stores stays
            // pending for this change.
            mPinProvider.deletePinObject(pinUpdateObject);
            updateGoal(
                    goalTrackingPinObject.mGoalTracking,
                    goalTrackingPinObject.mGoalPhases,
                    new PutGoalCallback() {
                        @Override
                        public void onPutGoalSuccess(GoalTracking goalTracking, List<GoalPhase> goalPhases) {
                        }

                        @Override
                        public void onPutGoalError() {
                        }
                    });
        }
    }

    private void executePendingEndGoalGoalRequest(List<PinObject> pinUpdateObjects) {
        MFLogger.d(TAG, "executePendingEndGoalGoalRequest() - pinUpdateObjects.size = " + pinUpdateObjects.size());
        Gson jsonConverter = new Gson();
        for (final PinObject pinUpdateObject : pinUpdateObjects) {

            GoalTrackingPinObject goalTrackingPinObject = null;
            try {
                goalTrackingPinObject = jsonConverter.fromJson(pinUpdateObject.getJsonData(), GoalTrackingPinObject.class);
            } catch (Exception ex) {
                MFLogger.d(TAG, "executePendingEndGoalGoalRequest - ex=" + ex);
                mPinProvider.addOrUpdatePinObject(pinUpdateObject);
            }

            if (goalTrackingPinObject == null) {
                MFLogger.d(TAG, "executePendingEndGoalGoalRequest() goalTrackingPinObject= nul");
                mPinProvider.addOrUpdatePinObject(pinUpdateObject);
                continue;
            }

            // endGoal calls getId() on the goal in its first log line, so a pin with no
            // GoalTracking is re-saved here instead of being replayed.
            if (goalTrackingPinObject.mGoalTracking == null) {
                MFLogger.d(TAG, "executePendingEndGoalGoalRequest() goalTrackingPinObject.mGoalTracking = nul");
                mPinProvider.addOrUpdatePinObject(pinUpdateObject);
                continue;
            }

            mPinProvider.deletePinObject(pinUpdateObject);
            // The active device serial is passed only because endGoal logs it.
            endGoal(
                    PortfolioApp.getInstance().getActiveDeviceSerial(),
                    goalTrackingPinObject.mGoalTracking,
                    goalTrackingPinObject.mGoalPhases,
                    new PutGoalCallback() {
                        @Override
                        public void onPutGoalSuccess(GoalTracking goalTracking, List<GoalPhase> goalPhases) {
                        }

                        @Override
                        public void onPutGoalError() {

                        }
                    });
        }
    }

    private void executePendingPutGoalRequest(List<PinObject> pinPutObjects) {
        MFLogger.d(TAG, "Inside .executePendingPutGoalRequest - pinPutObjects size = " + pinPutObjects.size());
        Gson jsonConverter = new Gson();
        for (final PinObject pinPutObject : pinPutObjects) {
            GoalTrackingPinObject goalTrackingPinObject = null;
            try {
                goalTrackingPinObject = jsonConverter.fromJson(pinPutObject.getJsonData(), GoalTrackingPinObject.class);
            } catch (Exception ex) {
                MFLogger.e(TAG, "executePendingPutGoalRequest - ex=" + ex);
                mPinProvider.addOrUpdatePinObject(pinPutObject);
            }

            if (goalTrackingPinObject == null) {
                mPinProvider.addOrUpdatePinObject(pinPutObject);
                continue;
            }

            mPinProvider.deletePinObject(pinPutObject);
            // The replay goes through putGoal, which stores a new PUT pin and sends the insert
            // request again.
            putGoal(goalTrackingPinObject.mGoalTracking,
                    goalTrackingPinObject.mGoalPhases,
                    new PutGoalCallback() {
                @Override
                public void onPutGoalSuccess(GoalTracking goalTracking, List<GoalPhase> goalPhases) {
                    if (goalPhases != null) {
                        MFLogger.d(TAG, "Inside .onPutGoalSuccess - goalPhases size = " + goalPhases.size());
                    }
                }

                @Override
                public void onPutGoalError() {
                    MFLogger.d(TAG, "Inside .onPutGoalError");
                }
            });
        }
    }

    private void executePendingDeleteGoalRequest(List<PinObject> pinDeleteObjects) {
        String serverId;
        MFLogger.d(TAG, "Inside .executePendingDeleteGoalRequest - pinDeleteObjects size = " + pinDeleteObjects.size());
        Gson jsonConverter = new Gson();
        for (final PinObject pinDeleteObject : pinDeleteObjects) {
            // Reset for each pin so that a failed parse leaves an empty id for the check below.
            serverId = "";
            try {
                serverId = jsonConverter.fromJson(pinDeleteObject.getJsonData(), String.class);
            } catch (Exception ex) {
                MFLogger.d(TAG, "executePendingDeleteGoalRequest - ex=" + ex);
                mPinProvider.addOrUpdatePinObject(pinDeleteObject);
            }

            // TextUtils.isEmpty treats both a null id and an empty id as missing.
            if (TextUtils.isEmpty(serverId)) {
                mPinProvider.addOrUpdatePinObject(pinDeleteObject);
                continue;
            }

            // A bare GoalTracking carrying only the server id is enough, since deleteGoalTracking
            // reads nothing but getServerId().
            GoalTracking goalTracking = new GoalTracking();
            goalTracking.setServerId(serverId);

            mPinProvider.deletePinObject(pinDeleteObject);
            deleteGoalTracking(goalTracking, new DeleteGoalCallback() {
                @Override
                public void onDeleteGoalFinished() {
                    MFLogger.e(TAG, "Inside .onDeleteGoalFinished");
                }
            });

        }
    }

    private void executePendingResumeGoalRequest(List<PinObject> pinResumeObjects) {
        MFLogger.d(TAG, "Inside .executePendingResumeGoalRequest - pinResumeObjects size = " + pinResumeObjects.size());

        Gson jsonConverter = new Gson();
        for (final PinObject pinResumeObject : pinResumeObjects) {

            GoalTracking goalTracking = null;
            try {
                // Resume pins hold the GoalTracking itself, so it is parsed directly rather than
                // through GoalTrackingPinObject.
                goalTracking = jsonConverter.fromJson(pinResumeObject.getJsonData(), GoalTracking.class);
            } catch (Exception ex) {
                MFLogger.d(TAG, "executePendingResumeGoalRequest - ex=" + ex);
                mPinProvider.addOrUpdatePinObject(pinResumeObject);
            }

            if (goalTracking == null) {
                mPinProvider.addOrUpdatePinObject(pinResumeObject);
                continue;
            }

            mPinProvider.deletePinObject(pinResumeObject);
            resumeGoal(goalTracking, new ResumeGoalCallback() {
                @Override
                public void onResumeGoalFinished() {
                    MFLogger.e(TAG, "Inside .onResumeGoalFinished");
                }
            });
        }
    }

    /**
     * Keeps the first pin of each distinct JSON payload, in input order, and skips null entries;
     * each later pin with the same payload is re-saved through addOrUpdatePinObject and left out,
     * so it is not replayed in this pass. For payloads A, B, A the result is [A, B] and the second
     * A stays stored. Null or empty input gives an empty list.
     */
    private List<PinObject> filterPinObjects(List<PinObject> pinObjects, String pinRequestType) {
        List<PinObject> filterPinObjects;
        if (pinObjects != null && !pinObjects.isEmpty()) {
            boolean isExisted;
            filterPinObjects = new ArrayList<>();

            // If a comparison throws, the pins gathered so far are returned, and the pins not yet
            // checked are neither replayed nor re-saved here.
            try {
                for (PinObject pinObject : pinObjects) {
                    if (pinObject == null) {
                        continue;
                    }

                    if (filterPinObjects.isEmpty()) {
                        filterPinObjects.add(pinObject);
                    } else {
                        isExisted = true;
                        for (PinObject filterPinObject : filterPinObjects) {
                            if (pinObject != null && pinObject.getJsonData().equals(filterPinObject.getJsonData())) {
                                isExisted = false;
                                mPinProvider.addOrUpdatePinObject(pinObject);
                                break;
                            }
                        }
                        if (isExisted) {
                            filterPinObjects.add(pinObject);
                        }
                    }
                }
            } catch (Exception ex) {
                MFLogger.e(TAG, "filterPinObjects - e=" + ex);
            }

            MFLogger.d(TAG, "filterPinObjects - " + pinRequestType + " - size=" + filterPinObjects.size());
        } else {
            MFLogger.d(TAG, "filterPinObjects - " + pinRequestType + " - EMPTY!!!");
            filterPinObjects = new ArrayList<>();
        }

        return filterPinObjects;
    }

    @Override
    public void generateData() {
        // Fills the pin store with test pins: 1000 of each of the five types. The put, update and
        // end pins share one dummy weekly goal with a single phase, and the resume pin carries
        // that goal alone.
        PinObjectDataSource pinObjectDataSource = DataManager.getInstance().getPinProvider();
        if (pinObjectDataSource != null) {
            Calendar calendar = Calendar.getInstance();
            GoalTracking goalTrackingTemp = new GoalTracking("Dummy weekly goal tracking", Frequency.WEEKLY, 30, PeriodType.WEEK, 8, GoalStatus.INACTIVE);
            long endTime = calendar.getTimeInMillis() - 10000L;
            long startTime = calendar.getTimeInMillis();
            GoalPhase goalPhase = new GoalPhase();
            goalPhase.setEndDate(startTime);
            goalPhase.setStartDate(endTime);
            goalPhase.setStartDay(DateHelper.getDayString(endTime));
            goalPhase.setEndDay(DateHelper.getDayString(startTime));
            goalPhase.setGoalTracking(goalTrackingTemp);
            GoalTrackingPinObject goalTrackingPinObjectTemp = new GoalTrackingPinObject(goalTrackingTemp, Arrays.asList(goalPhase));

            PinObject pinDeleteObject = new PinObject(GoalTrackingRemoteTask.GOAL_TRACKING_DELETE.name(),
                    "5b1e3af5e4b0dafe4a9b5");
            DecimalFormat decimalFormat = new DecimalFormat("#000");
            // One PinObject is reused for the whole loop; only its UUID changes before each add.
            for (int i = 0; i < 1000; i++) {
                pinDeleteObject.setUuid(UUID.randomUUID().toString());
                pinObjectDataSource.addPinObject(pinDeleteObject);
            }

            PinObject pinPutObject = new PinObject(GoalTrackingRemoteTask.GOAL_TRACKING_PUT.name(), goalTrackingPinObjectTemp);
            for (int i = 0; i < 1000; i++) {
                pinPutObject.setUuid(UUID.randomUUID().toString());
                pinObjectDataSource.addPinObject(pinPutObject);
            }

            PinObject pinUpdateObject = new PinObject(GoalTrackingRemoteTask.GOAL_TRACKING_UPDATE.name(), goalTrackingPinObjectTemp);
            for (int i = 0; i < 1000; i++) {
                pinUpdateObject.setUuid(UUID.randomUUID().toString());
                pinObjectDataSource.addPinObject(pinUpdateObject);
            }

            PinObject pinEndGoalObject = new PinObject(GoalTrackingRemoteTask.GOAL_TRACKING_END.name(), goalTrackingPinObjectTemp);
            for (int i = 0; i < 1000; i++) {
                pinEndGoalObject.setUuid(UUID.randomUUID().toString());
                pinObjectDataSource.addPinObject(pinEndGoalObject);
            }

            PinObject pinResumeObject = new PinObject(GoalTrackingRemoteTask.GOAL_TRACKING_RESUME.name(), goalTrackingTemp);
            for (int i = 0; i < 1000; i++) {
                pinResumeObject.setUuid(UUID.randomUUID().toString());
                pinObjectDataSource.addPinObject(pinResumeObject);
            }
        }
    }

    /**
     * Each constant's name(), not its ordinal, is the key that pins are stored and fetched under,
     * so renaming a constant leaves pins stored under the old name unread.
     */
    public enum GoalTrackingRemoteTask {
        GOAL_TRACKING_DELETE, GOAL_TRACKING_PUT, GOAL_TRACKING_UPDATE, GOAL_TRACKING_END, GOAL_TRACKING_RESUME
    }

    /**
     * This is the payload that Gson writes and reads for put, update and end pins.
     * Renaming its fields changes the stored JSON.
     */
    class GoalTrackingPinObject {
        private GoalTracking mGoalTracking;
        private List<GoalPhase> mGoalPhases;

        private GoalTrackingPinObject(GoalTracking goalTracking, List<GoalPhase> goalPhases) {
            mGoalTracking = goalTracking;
            mGoalPhases = goalPhases;
        }
    }

    /**
     * True only for 403, 404 and 409; any other failure code leaves the pin in the store without
     * writing it again.
     */
    private boolean isWarningErrorCode(int code) {
        return code == HTTP_ERROR_CODE_403 || code == HTTP_ERROR_CODE_404 || code == HTTP_ERROR_CODE_409;
    }
}
