/*
 * Runs a background streaming session that, after connecting, removes whatever link mapping the
 * device was left with and then starts streaming to it. The constructor reads the auto mapping
 * saved for the device's serial and turns it into oldMode. getStateAfterConnected uses oldMode to
 * pick the first state. The flow is: chooser, then an optional clear-mappings or
 * disable-goal-tracking step, then streaming, then the done state. Each failure or timeout stops
 * the session with its step's code and returns null as the next state.
 */
package com.evlaria.frameworks.buttonservice.communite.ble;

import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;
import com.evlaria.frameworks.buttonservice.communite.ble.share.ClearMappingBaseState;
import com.evlaria.frameworks.buttonservice.communite.ble.share.DisableGoalTrackingBaseState;
import com.evlaria.frameworks.buttonservice.communite.ble.share.StartStreamingBaseState;
import com.evlaria.frameworks.buttonservice.model.LinkMode;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.utils.DevicePreferenceUtils;

import java.util.List;

public class StartStreamingSession extends ConnectableSession {

    private SdkCallback sdkCallback;
    /**
     * Null when no auto mapping is saved for this serial, which sends the session straight to
     * streaming after connecting.
     */
    private LinkMode oldMode;

    @Override
    protected BleState getStateAfterConnected() {
        if (oldMode == null) {
            return createConcreteState(SessionState.START_STREAMING_SSS_STATE);
        } else {
            return createConcreteState(SessionState.CHOOSE_DISABLE_OLD_LINK_MAPPINGS_STATE);
        }
    }

    public StartStreamingSession(SdkCallback sdkCallback, BleAdapter bleAdapter,
            com.evlaria.frameworks.buttonservice.communite.ble.BleSession.BleSessionCallback bleSessionCallback) {
        super(SessionType.BACK_GROUND, CommunicateMode.STREAMING, bleAdapter, bleSessionCallback,
                sdkCallback);
        this.sdkCallback = sdkCallback;
        // Preferences are read only here, so this instance never sees a mapping saved after it was
        // built.
        List<Mapping> autoMapping = DevicePreferenceUtils
                .getAutoMapping(bleAdapter.getContext(), bleAdapter.getSerial());
        if (autoMapping == null) {
            oldMode = null;
        } else {
            oldMode = LinkMode.fromMappings(autoMapping);
        }
    }

    /**
     * Does no device work: it waits out its timeout and then routes to the cleanup that oldMode
     * needs.
     */
    public class ChooseDisableOldLinkMappingsState extends BleState {

        public ChooseDisableOldLinkMappingsState() {
            super(StartStreamingSession.this.TAG);
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            startTimeout();
            return true;
        }

        @Override
        protected void onTimeout() {
            super.onTimeout();
            // oldMode is non-null here because getStateAfterConnected enters this state only in
            // that case. For example, a saved GOAL_TRACKING mode leads to
            // DISABLE_OLD_GOAL_TRACKING_STATE. CONTROL_MUSIC and TAKE_PHOTO lead to clearing all
            // mappings. RING_PHONE and any other mode go straight to streaming.
            switch (oldMode) {
                case CONTROL_MUSIC:
                case TAKE_PHOTO:
                    enterState(createConcreteState(SessionState.CLEAR_ALL_MAPPINGS_STATE));
                    break;
                case GOAL_TRACKING:
                    enterState(createConcreteState(SessionState.DISABLE_OLD_GOAL_TRACKING_STATE));
                    break;
                case RING_PHONE:
                    enterState(createConcreteState(SessionState.START_STREAMING_SSS_STATE));
                    break;
                default:
                    enterState(createConcreteState(SessionState.START_STREAMING_SSS_STATE));
            }
        }

        @Override
        public int getTimeout() {
            // Delay the chooser waits before onTimeout routes onward.
            return 500;
        }
    }

    public class ClearAllMappingState extends ClearMappingBaseState {

        public ClearAllMappingState() {
            super(bleAdapter, StartStreamingSession.this);
            log("Clear all mappings of device with serial " + serial);
        }

        /**
         * A successful clear goes on to streaming. A failure stops with 1334 and leaves bleState
         * null.
         */
        @Override
        protected BleState getStateOnCompleted(boolean isSuccess) {
            BleState bleState = null;
            if (isSuccess) {
                bleState = createConcreteState(com.evlaria.frameworks.buttonservice.communite.ble.BleSession.SessionState.START_STREAMING_SSS_STATE);
            } else {
                stop(1334);
            }
            return bleState;
        }

        /**
         * Shares failure code 1334 with a failed clear, so a timeout cannot be told apart from it
         * by code.
         */
        @Override
        protected BleState getStateOnTimeOut() {
            stop(1334);
            return null;
        }
    }

    public class StartStreamingSSSState extends StartStreamingBaseState {

        public StartStreamingSSSState() {
            super(sdkCallback, bleAdapter, StartStreamingSession.this);
            log("Start streaming to device with serial " + serial);
        }

        /**
         * Only a successful start reaches DONE_START_STREAMING. A failure stops with 1335.
         */
        @Override
        protected BleState getStateOnCompleted(boolean isSuccess) {
            BleState bleState;
            if (isSuccess) {
                bleState = createConcreteState(
                        com.evlaria.frameworks.buttonservice.communite.ble.BleSession.SessionState.DONE_START_STREAMING);
            } else {
                stop(1335);
                bleState = null;
            }
            return bleState;
        }

        @Override
        protected BleState getStateOnTimeOut() {
            stop(1335);
            return null;
        }
    }

    public class DisableOldGoalTrackingState extends DisableGoalTrackingBaseState {

        public DisableOldGoalTrackingState() {
            super(bleAdapter, StartStreamingSession.this);
            log("Disable goal tracking of device with serial " + serial);
        }

        /**
         * Once goal tracking is disabled, the same streaming state as the other paths follows. A
         * failure stops with 1362.
         */
        @Override
        protected BleState getStateOnCompleted(boolean isSuccess) {
            BleState bleState;
            if (isSuccess) {
                bleState = createConcreteState(
                        com.evlaria.frameworks.buttonservice.communite.ble.BleSession.SessionState.START_STREAMING_SSS_STATE);
            } else {
                stop(1362);
                bleState = null;
            }
            return bleState;
        }

        @Override
        protected BleState getStateOnTimeOut() {
            stop(1362);
            return null;
        }
    }

    public class DoneStartStreamingState extends BleState {

        public DoneStartStreamingState() {
            super(StartStreamingSession.this.TAG);
        }

        /**
         * Last state: it stops with 0, the code both sessions use on their success paths.
         */
        @Override
        public boolean onEnter() {
            super.onEnter();
            log("All done of " + StartStreamingSession.this.TAG);
            stop(0);
            return true;
        }
    }

    /**
     * Builds a fresh session with the same callbacks and device. Because the constructor runs
     * again, oldMode is re-read from the preferences at copy time.
     */
    @Override
    public BleSession copyObject() {
        BleSession session = new StartStreamingSession(sdkCallback, bleAdapter,
                bleSessionCallback);
        session.setDevice(device);
        return session;
    }

    /**
     * Adds this session's states on top of those that ConnectableSession registers, each keyed by
     * SessionState and stored as its inner class name.
     */
    @Override
    protected void initStateMap() {
        super.initStateMap();
        sessionStateMap
                .put(SessionState.CHOOSE_DISABLE_OLD_LINK_MAPPINGS_STATE,
                        ChooseDisableOldLinkMappingsState.class.getName());
        sessionStateMap
                .put(SessionState.CLEAR_ALL_MAPPINGS_STATE, ClearAllMappingState.class.getName());
        sessionStateMap.put(SessionState.DISABLE_OLD_GOAL_TRACKING_STATE,
                DisableOldGoalTrackingState.class.getName());
        sessionStateMap
                .put(SessionState.START_STREAMING_SSS_STATE, StartStreamingSSSState.class.getName());
        sessionStateMap
                .put(SessionState.DONE_START_STREAMING, DoneStartStreamingState.class.getName());
    }

    @Override
    protected void buildExtraInfoReturned() {

    }
}
