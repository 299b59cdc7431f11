/*
 * Provides the connect step that every subclass starts with, plus shared steps for streaming and
 * HID. onStart enters ConnectState. That state either moves straight to getStateAfterConnected()
 * when the adapter is already ready, or connects under a timeout and ends with FAILURE_CONNECT on
 * any failure. The streaming and HID step states each take their next state at construction. Each
 * one skips itself when not needed, records a failure code when it fails or times out, and always
 * moves on to that next state.
 */
package com.evlaria.frameworks.buttonservice.communite.ble;

import com.evlaria.ble.shine.ShineProfile;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;
import com.evlaria.frameworks.buttonservice.communite.ble.share.StartStreamingBaseState;
import com.evlaria.frameworks.buttonservice.communite.ble.share.StopStreamingBaseState;

/**
 * A session that first connects to the device (unless it is connected already) and then goes on
 * with getStateAfterConnected(). It also holds the optional streaming and HID steps that the
 * mapping sessions share: each goes on to its next state whether it was needed, worked or not.
 */
public abstract class ConnectableSession extends BleSession {
    /** Streaming could not be started. */
    public static final int FAILURE_START_STREAMING = 1335;
    /** Streaming could not be stopped. */
    public static final int FAILURE_STOP_STREAMING = 1336;
    /** The HID link could not be changed. */
    public static final int FAILURE_HID = 1340;

    /**
     * Kept so that StartStreamingStepState can hand it to its base state.
     */
    protected final SdkCallback sdkCallback;

    protected ConnectableSession(SessionType sessionType, CommunicateMode communicateMode, BleAdapter bleAdapter, BleSessionCallback bleSessionCallback, SdkCallback sdkCallback) {
        super(sessionType, communicateMode, bleAdapter, bleSessionCallback);
        this.sdkCallback = sdkCallback;
    }

    protected abstract BleState getStateAfterConnected();

    @Override
    protected void initStateMap() {
        // Only the connect state is registered here; subclasses call super and then add their own
        // states.
        sessionStateMap.put(SessionState.CONNECT_STATE, ConnectState.class.getName());
    }

    @Override
    protected boolean onStart(Object... params) {
        // The params are ignored; every run begins with the connect state.
        enterState(createConcreteState(SessionState.CONNECT_STATE));
        return true;
    }

    public class ConnectState extends BleState {

        public ConnectState() {
            super(ConnectableSession.this.TAG);
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            // When the device is already ready, no connect is attempted and no timeout is started.
            if (bleAdapter.isDeviceReady()) {
                enterState(getStateAfterConnected());
                return true;
            }
            log("Connect to device with serial " + serial);
            startTimeout();
            if (!bleAdapter.connect()) {
                // The timeout is cancelled before stopping, so a failed connect call ends the
                // session only once.
                stopTimeout();
                stop(FAILURE_CONNECT);
                return false;
            }
            return true;
        }

        @Override
        public boolean handleOnConnectCompleted(boolean success) {
            // Stopping the timeout first keeps a late timeout from also calling stop after this
            // result.
            stopTimeout();
            if (success) {
                enterState(getStateAfterConnected());
            } else {
                stop(FAILURE_CONNECT);
            }
            return true;
        }

        @Override
        public boolean handleOnDeviceDisconnected(ShineProfile.ConnectActionResult result) {
            // A disconnect during the connect step is treated the same as a failed connect.
            return handleOnConnectCompleted(false);
        }

        @Override
        protected void onTimeout() {
            super.onTimeout();
            // The adapter is told to disconnect so the pending connect does not outlive the
            // session, which then ends with FAILURE_CONNECT.
            bleAdapter.disconnect();
            stop(FAILURE_CONNECT);
        }
    }

    /**
     * Starts streaming when needed, then goes to the next state.
     */
    public abstract class StartStreamingStepState extends StartStreamingBaseState {
        private final SessionState nextState;

        protected StartStreamingStepState(SessionState nextState) {
            super(sdkCallback, bleAdapter, ConnectableSession.this);
            this.nextState = nextState;
        }

        protected abstract boolean isNeedStartStreaming();

        @Override
        public boolean onEnter() {
            // When no start is needed, the base state's onEnter is never run and the flow goes
            // straight to nextState.
            if (!isNeedStartStreaming()) {
                enterState(createConcreteState(nextState));
                return true;
            }
            return super.onEnter();
        }

        @Override
        protected BleState getStateOnCompleted(boolean isSuccess) {
            // A failure is only recorded; the next state is still returned, so the session goes
            // on.
            if (!isSuccess) {
                addFailureCode(FAILURE_START_STREAMING);
            }
            return createConcreteState(nextState);
        }

        @Override
        protected BleState getStateOnTimeOut() {
            // A timeout counts as a failed start: FAILURE_START_STREAMING is recorded and the flow
            // moves on.
            return getStateOnCompleted(false);
        }
    }

    /**
     * Stops streaming when needed, then goes to the next state.
     */
    public abstract class StopStreamingStepState extends StopStreamingBaseState {
        private final SessionState nextState;

        protected StopStreamingStepState(SessionState nextState) {
            super(bleAdapter, ConnectableSession.this);
            this.nextState = nextState;
        }

        protected abstract boolean isNeedStopStreaming();

        @Override
        public boolean onEnter() {
            // When no stop is needed, the base state's onEnter is skipped and the flow moves
            // straight to nextState.
            if (!isNeedStopStreaming()) {
                enterState(createConcreteState(nextState));
                return true;
            }
            return super.onEnter();
        }

        @Override
        protected BleState getStateOnCompleted(boolean isSuccess) {
            // As with starting, a failed stop adds FAILURE_STOP_STREAMING but does not end the
            // session.
            if (!isSuccess) {
                addFailureCode(FAILURE_STOP_STREAMING);
            }
            return createConcreteState(nextState);
        }

        @Override
        protected BleState getStateOnTimeOut() {
            return getStateOnCompleted(false);
        }
    }

    /**
     * Connects (or disconnects) the HID link when needed, then goes to the next state.
     */
    public abstract class HidStepState extends BleState {
        /**
         * true means connectHID is called and a connected result is expected; false means
         * disconnectHID and a disconnected result.
         */
        private final boolean connect;
        private final SessionState nextState;

        protected HidStepState(boolean connect, SessionState nextState) {
            super(ConnectableSession.this.TAG);
            this.connect = connect;
            this.nextState = nextState;
        }

        protected abstract boolean isNeedChangeHID();

        @Override
        public boolean onEnter() {
            super.onEnter();
            if (!isNeedChangeHID()) {
                enterState(createConcreteState(nextState));
                return true;
            }
            startTimeout();
            // If the call fails at once, FAILURE_HID is recorded and the next state is entered
            // after 500 ms rather than straight away.
            if (!(connect ? bleAdapter.connectHID() : bleAdapter.disconnectHID())) {
                stopTimeout();
                addFailureCode(FAILURE_HID);
                enterStateWithDelayTime(createConcreteState(nextState), 500);
                return false;
            }
            return true;
        }

        @Override
        public boolean handleOnHIDConnectionChanged(boolean connected) {
            stopTimeout();
            // A result that does not match the request counts as a failure. For example, connect
            // true with connected false records FAILURE_HID, and the flow moves on either way.
            if (connected != connect) {
                addFailureCode(FAILURE_HID);
            }
            enterState(createConcreteState(nextState));
            return true;
        }

        @Override
        protected void onTimeout() {
            super.onTimeout();
            // A timeout records FAILURE_HID and still moves on, so a missing HID result never
            // stops the session.
            addFailureCode(FAILURE_HID);
            enterState(createConcreteState(nextState));
        }
    }

    /**
     * Ends the session with success.
     */
    public class DoneState extends BleState {
        public DoneState() {
            super(ConnectableSession.this.TAG);
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            log("All done of " + TAG);
            // Stops with 0 however many failure codes earlier steps recorded.
            stop(0);
            return true;
        }
    }
}
