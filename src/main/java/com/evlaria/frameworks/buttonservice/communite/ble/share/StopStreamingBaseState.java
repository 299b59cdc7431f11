/*
 * Stops event streaming as one session state. The timeout is armed before the request. A reply
 * goes through getStateOnCompleted, a timeout through getStateOnTimeOut, and a request that cannot
 * be sent goes to getStateOnCompleted(false) after a 500 ms delay.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.share;

import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;

/**
 * Stops the device's event streaming; subclasses choose the next state for the result and for a
 * timeout.
 */
public abstract class StopStreamingBaseState extends BleState {
    private final BleAdapter bleAdapter;
    private final BleSession currentSession;

    public StopStreamingBaseState(BleAdapter bleAdapter, BleSession bleSession) {
        super(bleSession.getClass().getSimpleName());
        this.bleAdapter = bleAdapter;
        this.currentSession = bleSession;
    }

    @Override
    public boolean onEnter() {
        super.onEnter();
        startTimeout();
        if (!bleAdapter.stopStreaming()) {
            stopTimeout();
            // The timeout is already cleared, so this delayed move is the only transition out.
            currentSession.enterStateWithDelayTime(getStateOnCompleted(false), 500);
            return false;
        }
        return true;
    }

    @Override
    protected void onTimeout() {
        super.onTimeout();
        currentSession.log("Stop streaming timeout.");
        currentSession.enterState(getStateOnTimeOut());
    }

    @Override
    public boolean handleOnStopStreamingCompleted(boolean isSuccess) {
        stopTimeout();
        // The subclass picks the next state from the reported success flag.
        currentSession.enterState(getStateOnCompleted(isSuccess));
        return true;
    }

    protected abstract BleState getStateOnTimeOut();

    protected abstract BleState getStateOnCompleted(boolean isSuccess);
}
