package com.evlaria.frameworks.buttonservice.communite.ble;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.evlaria.ble.shine.ShineDevice;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;
import com.evlaria.frameworks.common.log.MFLogger;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One exchange with a device, run as a chain of BleStates. Each subclass registers its states by
 * name in initStateMap (a subclass may put its own class for a key of its parent's), and
 * createConcreteState builds them. The session ends with stop(code): 0 when it did its work, else a
 * failure code; the BleSessionCallback hears of it.
 */
public abstract class BleSession {
    /** The device could not be found or connected. */
    public static final int FAILURE_CONNECT = 1201;
    /** The device went away in the middle of the session. */
    public static final int FAILURE_DISCONNECTED = 1801;

    public enum SessionState {
        CONNECT_STATE,
        DONE_STATE,
        COMMAND_STATE,
        PLAY_ANIMATION_STATE,
        SYNC_STATE,
        SET_DEVICE_CONFIGURATION_AFTER_SYNCING_STATE,
        OTA_STATE,
        CHOOSE_DISABLE_LINK_MAPPINGS_STATE,
        CHOOSE_DISABLE_OLD_LINK_MAPPINGS_STATE,
        CHOOSE_SET_LINK_MAPPING_STATE,
        CLEAR_ALL_MAPPINGS_AFTER_OTA_STATE,
        CLEAR_ALL_MAPPINGS_STATE,
        CLEAR_MAPPING_DISCONNECT_HID,
        CLEAR_MAPPING_STOP_STREAMING,
        DISABLE_OLD_GOAL_TRACKING_STATE,
        DONE_MCA_MOVING_HAND_STATE,
        DONE_OTA_SESSION_STATE,
        DONE_PAIRING_NEW_DEVICE_SESSION_STATE,
        DONE_SET_LINK_MAPPING_STATE,
        DONE_START_STREAMING,
        DONE_SYNC_STATE,
        GET_CURRENT_HAND_POSITION_STATE,
        HID_CONNECT_AFTER_OTA_STATE,
        HID_CONNECT_AFTER_SYNCING_STATE,
        HID_CONNECT_STATE,
        MOVE_HAND_STATE,
        RELEASE_HAND_CONTROL_STATE,
        REQUEST_HAND_CONTROL_STATE,
        SET_ALARM_STATE,
        SET_DEVICE_CONFIGURATION_STATE,
        SET_MAPPING_AFTER_OTA_STATE,
        SET_MAPPING_AFTER_SYNCING_STATE,
        SET_MAPPING_CONNECT_HID_STATE,
        SET_MAPPING_START_STREAMING_STATE,
        SET_MAPPING_STATE,
        SET_MICRO_APP_SETTING_STATE,
        SET_STOP_WATCH_SETTING_STATE,
        START_STREAMING_AFTER_OTA_STATE,
        START_STREAMING_AFTER_SYNCING_STATE,
        START_STREAMING_SSS_STATE,
        START_STREAMING_STATE,
        STOP_STREAMING_STATE
    }

    public interface BleSessionCallback {
        void onStop(BleSession session, int failureCode);
    }

    /**
     * The concrete subclass's simple name, so each log line shows which session wrote it.
     */
    protected final String TAG = getClass().getSimpleName();
    protected final SessionType sessionType;
    protected final CommunicateMode communicateMode;
    protected final BleAdapter bleAdapter;
    protected final BleSessionCallback bleSessionCallback;
    protected final Context context;
    protected final String serial;
    protected ShineDevice device;
    /**
     * Values are fully qualified class names read by Class.forName; a subclass overwrites a
     * parent's entry to swap in its own state class.
     */
    protected final Map<SessionState, String> sessionStateMap = new HashMap<>();
    protected final Bundle extraInfoReturned = new Bundle();
    /**
     * Failures recorded by states while the session went on; stop logs them next to the final
     * code.
     */
    private final List<Integer> failureCodes = new ArrayList<>();
    /**
     * Delayed state entries run on the main looper; stop removes all of them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BleState currentState;
    private boolean running;

    protected BleSession(SessionType sessionType, CommunicateMode communicateMode, BleAdapter bleAdapter, BleSessionCallback bleSessionCallback) {
        this.sessionType = sessionType;
        this.communicateMode = communicateMode;
        this.bleAdapter = bleAdapter;
        this.bleSessionCallback = bleSessionCallback;
        this.context = bleAdapter.getContext();
        this.serial = bleAdapter.getSerial();
    }

    /**
     * A background session.
     */
    protected BleSession(CommunicateMode communicateMode, BleAdapter bleAdapter, BleSessionCallback bleSessionCallback) {
        this(SessionType.BACK_GROUND, communicateMode, bleAdapter, bleSessionCallback);
    }

    /**
     * A new session of the same kind with the same arguments, to run again.
     */
    public abstract BleSession copyObject();

    protected abstract void initStateMap();

    /**
     * Enters the first state.
     */
    protected abstract boolean onStart(Object... params);

    /**
     * Puts what the session hands back into extraInfoReturned, before the callback hears of the
     * end.
     */
    protected abstract void buildExtraInfoReturned();

    public boolean start(Object... params) {
        // Set before onStart so the states onStart enters are accepted by enterState.
        running = true;
        // A null device set through setDevice keeps the adapter's current device.
        bleAdapter.setShineDevice(device);
        // The map is filled before onStart, which builds the first state from it.
        initStateMap();
        log("Start session " + communicateMode);
        return onStart(params);
    }

    /**
     * Builds the state registered for the key: an inner class of this session or of one of its
     * parents. Null when none is registered or it cannot be built.
     */
    protected BleState createConcreteState(SessionState sessionState) {
        String className = sessionStateMap.get(sessionState);
        if (className == null) {
            MFLogger.e(TAG, "No state registered for " + sessionState);
            return null;
        }
        try {
            Class<?> stateClass = Class.forName(className);
            // The constructor of an inner class takes the enclosing instance as its only
            // parameter; isInstance also accepts inner classes of a parent session, since this is
            // a subclass. Constructors with any other parameter list are skipped.
            for (Constructor<?> constructor : stateClass.getDeclaredConstructors()) {
                Class<?>[] parameterTypes = constructor.getParameterTypes();
                if (parameterTypes.length == 1 && parameterTypes[0].isInstance(this)) {
                    // Needed to build private inner classes.
                    constructor.setAccessible(true);
                    return (BleState) constructor.newInstance(this);
                }
            }
            MFLogger.e(TAG, "No constructor for " + className);
        } catch (Exception e) {
            // Any reflection failure, including an exception thrown inside the constructor, ends
            // in null, which enterState ignores.
            MFLogger.e(TAG, "Cannot create " + className + " - e=" + e);
        }
        return null;
    }

    /**
     * Leaves the current state (its timeout is stopped) and enters the given one; null is ignored,
     * as is any state after the session has stopped.
     */
    public void enterState(BleState state) {
        if (state == null || !running) {
            return;
        }
        if (currentState != null) {
            // Only the timeout of the old state is stopped; it gets no other notice that it was
            // left.
            currentState.stopTimeout();
        }
        currentState = state;
        state.onEnter();
    }

    /**
     * The old state's timeout stops now, but it stays current until the delay, in milliseconds,
     * ends. If the session stops first, the post is removed, and enterState rejects it anyway once
     * running is false.
     */
    public void enterStateWithDelayTime(final BleState state, int delayTime) {
        if (currentState != null) {
            currentState.stopTimeout();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                enterState(state);
            }
        }, delayTime);
    }

    /**
     * Ends the session once; later calls do nothing.
     */
    public void stop(int failureCode) {
        if (!running) {
            return;
        }
        // Cleared first, so a stop called again from the callback or from a late state returns at
        // once.
        running = false;
        if (currentState != null) {
            currentState.stopTimeout();
            currentState = null;
        }
        // Removes every pending post on this handler, including delayed state entries.
        handler.removeCallbacksAndMessages(null);
        log("Stop session " + communicateMode + " with code " + failureCode + ", failures=" + failureCodes);
        // Filled before onStop so the callback reads the complete bundle.
        buildExtraInfoReturned();
        if (bleSessionCallback != null) {
            bleSessionCallback.onStop(this, failureCode);
        }
    }

    /**
     * Records a failure that did not end the session.
     */
    public void addFailureCode(int failureCode) {
        failureCodes.add(failureCode);
    }

    public List<Integer> getFailureCodes() {
        // The list itself is returned, so callers see codes added later.
        return failureCodes;
    }

    public void log(String message) {
        MFLogger.d(TAG, "[" + serial + "] " + message);
    }

    public void setDevice(ShineDevice device) {
        this.device = device;
    }

    public BleState getCurrentState() {
        return currentState;
    }

    public boolean isRunning() {
        return running;
    }

    public CommunicateMode getCommunicateMode() {
        return communicateMode;
    }

    public SessionType getSessionType() {
        return sessionType;
    }

    public String getSerial() {
        return serial;
    }

    public Bundle getExtraInfoReturned() {
        return extraInfoReturned;
    }
}
