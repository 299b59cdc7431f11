/*
 * Writes a list of button mappings as one session state. The constructor points the adapter at the
 * given device, and setMappings may replace the list before the state is entered. onEnter sends
 * the list along with the per-button clearing choice. A reply goes through getStateOnCompleted, a
 * timeout through getStateOnTimeOut, and a request that cannot be sent goes to
 * getStateOnCompleted(false) after 500 ms.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.share;

import com.evlaria.ble.shine.ShineDevice;
import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.model.Mapping;

import java.util.List;

/**
 * Sets button mappings on the device; subclasses choose the next state for the result and for a
 * timeout.
 */
public abstract class SetMappingBaseState extends BleState {
    private final BleAdapter bleAdapter;
    private final BleSession currentSession;
    /**
     * Not final, so setMappings can swap the list; only the value held when onEnter runs is sent.
     */
    private List<Mapping> mappings;

    public SetMappingBaseState(List<Mapping> mappings, ShineDevice device, BleAdapter bleAdapter, BleSession bleSession) {
        super(bleSession.getClass().getSimpleName());
        this.mappings = mappings;
        this.bleAdapter = bleAdapter;
        this.currentSession = bleSession;
        // Done at construction, not on entry, so the adapter already targets this device when the
        // state is merely created.
        bleAdapter.setShineDevice(device);
    }

    public void setMappings(List<Mapping> mappings) {
        this.mappings = mappings;
    }

    /**
     * Whether each button's other mappings go before its new ones are set; when false the new
     * mappings are only added.
     */
    protected boolean isClearAndUpdateEachButton() {
        return true;
    }

    @Override
    public boolean onEnter() {
        super.onEnter();
        startTimeout();
        // The clearing choice is read at send time, so an override takes effect for every entry.
        if (!bleAdapter.setMappings(mappings, isClearAndUpdateEachButton())) {
            stopTimeout();
            // The timeout is stopped first so that only this delayed transition runs.
            currentSession.enterStateWithDelayTime(getStateOnCompleted(false), 500);
            return false;
        }
        return true;
    }

    @Override
    protected void onTimeout() {
        super.onTimeout();
        currentSession.log("Set mappings timeout.");
        currentSession.enterState(getStateOnTimeOut());
    }

    @Override
    public boolean handleOnSetMappingsCompleted(boolean isSuccess) {
        stopTimeout();
        currentSession.enterState(getStateOnCompleted(isSuccess));
        return true;
    }

    protected abstract BleState getStateOnTimeOut();

    protected abstract BleState getStateOnCompleted(boolean isSuccess);
}
