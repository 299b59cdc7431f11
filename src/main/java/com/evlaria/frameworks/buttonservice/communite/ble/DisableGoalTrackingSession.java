package com.evlaria.frameworks.buttonservice.communite.ble;

import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.utils.DevicePreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns goal tracking off on the device's buttons: connect, then the subclass finds the goal
 * tracking mapping among the saved auto mappings and changes it.
 */
public abstract class DisableGoalTrackingSession extends ConnectableSession {
    /**
     * The auto mappings saved before this session.
     */
    protected final List<Mapping> oldMappings;

    /**
     * The subclass supplies getStateAfterConnected.
     */
    protected DisableGoalTrackingSession(BleAdapter bleAdapter, BleSessionCallback bleSessionCallback, SdkCallback sdkCallback) {
        super(SessionType.UI, CommunicateMode.DISABLE_GOAL_TRACKING, bleAdapter, bleSessionCallback, sdkCallback);
        // The mappings are read once, at construction, so later changes to the saved mappings are
        // not seen.
        List<Mapping> saved = DevicePreferenceUtils.getAutoMapping(bleAdapter.getContext(), bleAdapter.getSerial());
        // A null result becomes an empty list, so subclasses can iterate oldMappings without a
        // null check.
        this.oldMappings = saved != null ? saved : new ArrayList<Mapping>();
    }

    @Override
    protected void buildExtraInfoReturned() {
    }
}
