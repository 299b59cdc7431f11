/*
 * Clears all button mappings as one session state. onEnterTask arms the timeout and sends the
 * request. A reply goes through getStateOnCompleted, a timeout through getStateOnTimeOut, and a
 * request that cannot be sent goes to getStateOnCompleted(false) after 500 ms.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.share;

import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;

/**
 * Clears all button mappings of the device; subclasses choose the next state for the result and
 * for a timeout, and may replace the work of onEnter through onEnterTask.
 */
public abstract class ClearMappingBaseState extends BleState {
    private final BleAdapter bleAdapter;
    private final BleSession currentSession;

    public ClearMappingBaseState(BleAdapter bleAdapter, BleSession bleSession) {
        // The state's tag is the owning session's simple class name.
        super(bleSession.getClass().getSimpleName());
        this.bleAdapter = bleAdapter;
        this.currentSession = bleSession;
    }

    @Override
    public boolean onEnter() {
        super.onEnter();
        return onEnterTask();
    }

    /**
     * A subclass that overrides this takes over the whole entry work, timeout handling included.
     */
    protected boolean onEnterTask() {
        startTimeout();
        if (!bleAdapter.clearAllMappings()) {
            stopTimeout();
            // The timeout is disarmed first so that only this delayed transition runs.
            currentSession.enterStateWithDelayTime(getStateOnCompleted(false), 500);
            return false;
        }
        return true;
    }

    @Override
    protected void onTimeout() {
        super.onTimeout();
        currentSession.log("Clear mappings timeout.");
        currentSession.enterState(getStateOnTimeOut());
    }

    @Override
    public boolean handleOnClearMappingsCompleted(boolean isSuccess) {
        stopTimeout();
        currentSession.enterState(getStateOnCompleted(isSuccess));
        return true;
    }

    protected abstract BleState getStateOnTimeOut();

    protected abstract BleState getStateOnCompleted(boolean isSuccess);
}
