/*
 * Runs the start-streaming step of a BLE state machine: entering the state arms a timeout and asks
 * the adapter to start streaming. The subclass supplies the next state for success, failure or
 * timeout, and the timer is stopped before a result-driven transition.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.share;

import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.communite.ble.SdkCallback;

public abstract class StartStreamingBaseState extends BleState {

    private SdkCallback sdkCallback;
    private BleAdapter bleAdapter;
    private BleSession currentSession;

    public StartStreamingBaseState(SdkCallback sdkCallback, BleAdapter bleAdapter, BleSession bleSession) {
        // The state name comes from the session's class, not from this state's subclass.
        super(bleSession.getClass().getSimpleName());
        this.bleAdapter = bleAdapter;
        this.currentSession = bleSession;
        this.sdkCallback = sdkCallback;
    }

    @Override
    public boolean onEnter() {
        super.onEnter();
        // The timer is armed before the request, so a request that never reports completion still
        // leaves through onTimeout.
        this.startTimeout();
        if (!bleAdapter.startStreaming(sdkCallback)) {
            this.stopTimeout();
            BleState state = this.getStateOnCompleted(false);
            // A null failure state keeps the session in this state; otherwise it is entered after
            // a delay of 500.
            if (state != null)
                this.currentSession.enterStateWithDelayTime(state, 500);
            return false;
        }
        return true;
    }

    @Override
    protected void onTimeout() {
        super.onTimeout();
        this.currentSession.log("Start streaming timeout.");
        this.currentSession.enterState(this.getStateOnTimeOut());
    }

    @Override
    public boolean handleOnStartStreamingCompleted(boolean isSuccess) {
        this.stopTimeout();
        // Unlike the failure path in onEnter, this transition is immediate and its state is not
        // checked for null.
        this.currentSession.enterState(this.getStateOnCompleted(isSuccess));
        return true;
    }

    protected abstract BleState getStateOnTimeOut();

    protected abstract BleState getStateOnCompleted(boolean isSuccess);
}
