/*
 * Runs a single-state session that stops streaming on the device. It needs no connect step:
 * onStart checks readiness and either enters the stop state or stops at once. Every failure path
 * uses code 1336, and success uses 0.
 */
package com.evlaria.frameworks.buttonservice.communite.ble;

import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.ble.share.StopStreamingBaseState;

public class StopStreamingSession extends BleSession {
    private static final String TAG = StopStreamingSession.class.getSimpleName();

    public StopStreamingSession(BleAdapter bleAdapter,
            com.evlaria.frameworks.buttonservice.communite.ble.BleSession.BleSessionCallback bleSessionCallback) {
        super(CommunicateMode.STOP_STREAMING, bleAdapter, bleSessionCallback);
    }

    @Override
    public BleSession copyObject() {
        BleSession session = new StopStreamingSession(bleAdapter, bleSessionCallback);
        session.setDevice(device);
        return session;
    }

    @Override
    protected void initStateMap() {
        sessionStateMap.put(SessionState.STOP_STREAMING_STATE, StopStreamingState.class.getName());
    }

    /**
     * A device that is not ready ends the session with 1336 without sending anything. Either way
     * the method returns true.
     */
    @Override
    protected boolean onStart(Object... params) {
        if (this.bleAdapter.isDeviceReady()) {
            enterState(createConcreteState(SessionState.STOP_STREAMING_STATE));
        } else {
            stop(1336);
        }
        return true;
    }

    @Override
    protected void buildExtraInfoReturned() {

    }

    public class StopStreamingState extends StopStreamingBaseState {

        public StopStreamingState() {
            super(bleAdapter, StopStreamingSession.this);
            log("Stop streaming to device with serial " + serial);
        }

        /**
         * This is the only state, so completion ends the session: 0 on success, 1336 otherwise.
         */
        @Override
        protected BleState getStateOnCompleted(boolean isSuccess) {
            stop(isSuccess ? 0 : 1336);
            return null;
        }

        @Override
        protected BleState getStateOnTimeOut() {
            stop(1336);
            return null;
        }
    }
}
