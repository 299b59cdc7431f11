/*
 * Forms the base for the steps of a BleSession: it logs entry, runs an optional main-thread
 * timeout, and gives every device answer a handler that refuses it by default.
 * handleOnConfigCompleted sorts a finished action by its ShineActionID into one of the narrower
 * handlers, turning the result into a success flag. Subclasses override only the handlers for the
 * answers they expect. Entering a state does not arm the timeout: a subclass calls startTimeout,
 * and the session calls stopTimeout when it leaves the state or stops.
 */
package com.evlaria.frameworks.buttonservice.communite.ble;

import android.os.Handler;
import android.os.Looper;

import com.evlaria.ble.setting.sam.HandPositions;
import com.evlaria.ble.shine.ShineActionID;
import com.evlaria.ble.shine.ShineProfile;
import com.evlaria.ble.shine.ShineProperty;
import com.evlaria.ble.shine.SyncResult;
import com.evlaria.frameworks.common.log.MFLogger;

import java.util.Hashtable;

/**
 * One step of a BleSession. The session enters it, and the device's answers reach it through the
 * handleOn* methods; each returns whether the state took the answer (the defaults do not).
 * startTimeout arms onTimeout, which fires after getTimeout() ms unless stopTimeout comes first.
 */
public abstract class BleState {
    private final String tag;
    /**
     * Bound to the main looper, so onTimeout runs on the main thread whichever thread called
     * startTimeout.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            onTimeout();
        }
    };

    public BleState(String tag) {
        this.tag = tag;
    }

    public boolean onEnter() {
        MFLogger.d(tag, "Enter state " + getClass().getSimpleName());
        return true;
    }

    protected void startTimeout() {
        // Removing first means a second call restarts the wait instead of leaving two timeouts
        // pending.
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, getTimeout());
    }

    protected void stopTimeout() {
        handler.removeCallbacks(timeoutRunnable);
    }

    /**
     * This default only logs; a state that must act on its timeout overrides it.
     */
    protected void onTimeout() {
        MFLogger.d(tag, "Timeout of state " + getClass().getSimpleName());
    }

    /**
     * Milliseconds that startTimeout waits.
     */
    public int getTimeout() {
        // Subclasses override this to wait longer or shorter; the base waits 30 seconds.
        return 30000;
    }

    /**
     * Hands the end of a watch action to the handler of that action.
     */
    public boolean handleOnConfigCompleted(ShineActionID actionID, ShineProfile.ActionResult result, Hashtable<ShineProperty, Object> data) {
        // Only SUCCEEDED counts as success; any other result code becomes false.
        boolean success = result.getResultCode() == ShineProfile.ResultCode.SUCCEEDED;
        switch (actionID) {
            case SET_CONFIGURATION:
                return handleOnSetConfigurationCompleted(success);
            case SET_ALARM:
                return handleOnSettingSingleAlarmCompleted(success);
            case START_STREAMING:
                return handleOnStartStreamingCompleted(success);
            case STOP_STREAMING:
                return handleOnStopStreamingCompleted(success);
            case SET_MAPPINGS:
                return handleOnSetMappingsCompleted(success);
            case CLEAR_ALL_MAPPINGS:
                return handleOnClearMappingsCompleted(success);
            case DISABLE_GOAL_TRACKING:
                return handleOnDisableGoalTrackingCompleted(success);
            case REQUEST_HANDS_CONTROL:
                return handleOnRequestHandsControlCompleted(success);
            case RELEASE_HANDS_CONTROL:
                return handleOnReleaseHandsControlCompleted(success);
            case GET_HAND_POSITIONS:
                // The positions are read from data under HAND_POSITIONS; when that key is absent,
                // the handler gets null.
                return handleOnGetHandPositionCompleted(success, (HandPositions) data.get(ShineProperty.HAND_POSITIONS));
            case MOVE_HANDS:
                // Moving hands passes the whole ActionResult rather than a success flag.
                return handleOnMovingHandsCompleted(result);
            case SET_STOP_WATCH_SETTING:
                // The stop-watch setting is reported as a micro-app config.
                return handleOnMicroAppConfigCompleted(success);
            default:
                // Any other action, such as battery or vibration commands, goes to
                // handleOnCommandCompleted with its ID and raw data.
                return handleOnCommandCompleted(actionID, success, data);
        }
    }

    public boolean handleOnConnectCompleted(boolean success) {
        return false;
    }

    /**
     * A state that returns false leaves the session to end with the disconnection code.
     */
    public boolean handleOnDeviceDisconnected(ShineProfile.ConnectActionResult result) {
        return false;
    }

    public boolean handleOnSetConfigurationCompleted(boolean success) {
        return false;
    }

    public boolean handleOnSettingSingleAlarmCompleted(boolean success) {
        return false;
    }

    public boolean handleOnStartStreamingCompleted(boolean success) {
        return false;
    }

    public boolean handleOnStopStreamingCompleted(boolean success) {
        return false;
    }

    public boolean handleOnSetMappingsCompleted(boolean success) {
        return false;
    }

    public boolean handleOnClearMappingsCompleted(boolean success) {
        return false;
    }

    public boolean handleOnDisableGoalTrackingCompleted(boolean success) {
        return false;
    }

    public boolean handleOnRequestHandsControlCompleted(boolean success) {
        return false;
    }

    public boolean handleOnReleaseHandsControlCompleted(boolean success) {
        return false;
    }

    public boolean handleOnGetHandPositionCompleted(boolean success, HandPositions handPositions) {
        return false;
    }

    public boolean handleOnMovingHandsCompleted(ShineProfile.ActionResult actionResult) {
        return false;
    }

    public boolean handleOnMicroAppConfigCompleted(boolean success) {
        return false;
    }

    /**
     * The end of the one-off commands (battery, vibration, countdown, ...).
     */
    public boolean handleOnCommandCompleted(ShineActionID actionID, boolean success, Hashtable<ShineProperty, Object> data) {
        return false;
    }

    public boolean handleOnHIDConnectionChanged(boolean connected) {
        return false;
    }

    public boolean handleOnSyncCompleted(boolean success, SyncResult syncResult) {
        return false;
    }

    public boolean handleOnOtaProgressChanged(float progress) {
        return false;
    }

    public boolean handleOnOtaCompleted(boolean success) {
        return false;
    }
}
