/*
 * Adds a clearing flow to the connect step. Once connected, the session goes to a choosing state
 * that the subclass supplies. Then ClearAllMappingsState clears the mappings, streaming is stopped
 * and HID is disconnected where needed, and the done state forgets the saved auto mappings and
 * stops with 0. Only the clear step can end the session early. The streaming and HID steps record
 * their failure codes and carry on, so a session that reaches the done state still ends with 0.
 */
package com.evlaria.frameworks.buttonservice.communite.ble;

import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;
import com.evlaria.frameworks.buttonservice.communite.ble.share.ClearMappingBaseState;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.utils.DevicePreferenceUtils;

import java.util.List;

/**
 * Clears the device's link mappings: connect, clear, stop streaming and disconnect HID as the
 * cleared mappings needed them, and forget the saved auto mappings. The subclass gives the choosing
 * state.
 */
public abstract class ClearLinkMappingsSession extends ConnectableSession {
    /** Mappings could not be cleared. */
    public static final int FAILURE_CLEAR_MAPPINGS = 1334;

    /**
     * The mappings being cleared.
     */
    protected final List<Mapping> mappings;

    protected ClearLinkMappingsSession(List<Mapping> mappings, BleAdapter bleAdapter, BleSessionCallback bleSessionCallback, SdkCallback sdkCallback) {
        super(SessionType.UI, CommunicateMode.CLEAN_LINK_MAPPINGS, bleAdapter, bleSessionCallback, sdkCallback);
        this.mappings = mappings;
    }

    @Override
    protected void initStateMap() {
        // The super call registers CONNECT_STATE, which onStart enters first; without it the
        // session could not begin.
        super.initStateMap();
        sessionStateMap.put(SessionState.CLEAR_ALL_MAPPINGS_STATE, ClearAllMappingsState.class.getName());
        sessionStateMap.put(SessionState.DONE_STATE, DoneClearLinkMappingsState.class.getName());
    }

    @Override
    protected BleState getStateAfterConnected() {
        // The state chosen after connecting comes from the subclass; it decides which clearing
        // path to take.
        return createConcreteState(SessionState.CHOOSE_DISABLE_LINK_MAPPINGS_STATE);
    }

    @Override
    protected void buildExtraInfoReturned() {
    }

    public class ClearAllMappingsState extends ClearMappingBaseState {
        public ClearAllMappingsState() {
            super(ClearLinkMappingsSession.this.bleAdapter, ClearLinkMappingsSession.this);
        }

        @Override
        protected BleState getStateOnCompleted(boolean isSuccess) {
            // On success the flow moves to the stop-streaming step, which the subclass registers
            // under CLEAR_MAPPING_STOP_STREAMING.
            if (isSuccess) {
                return createConcreteState(SessionState.CLEAR_MAPPING_STOP_STREAMING);
            }
            // Null is returned because stop() has already ended the session with
            // FAILURE_CLEAR_MAPPINGS, so there is no next state to enter.
            stop(FAILURE_CLEAR_MAPPINGS);
            return null;
        }

        @Override
        protected BleState getStateOnTimeOut() {
            // A timeout is handled exactly like a failed clear and ends the session with
            // FAILURE_CLEAR_MAPPINGS.
            return getStateOnCompleted(false);
        }
    }

    public abstract class ClearMappingStopStreamingState extends StopStreamingStepState {
        public ClearMappingStopStreamingState() {
            // Stop-streaming always leads next to the HID-disconnect step, whether it ran, worked
            // or was skipped.
            super(SessionState.CLEAR_MAPPING_DISCONNECT_HID);
        }
    }

    public abstract class ClearMappingDisconnectHIDState extends HidStepState {
        public ClearMappingDisconnectHIDState() {
            // Passing false makes the HID step call disconnectHID. It then moves to DONE_STATE,
            // which initStateMap maps to DoneClearLinkMappingsState.
            super(false, SessionState.DONE_STATE);
        }

        protected abstract boolean isNeedDisConnectHID();

        @Override
        protected boolean isNeedChangeHID() {
            return isNeedDisConnectHID();
        }
    }

    public class DoneClearLinkMappingsState extends BleState {
        public DoneClearLinkMappingsState() {
            super(ClearLinkMappingsSession.this.TAG);
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            // Forgetting the saved auto mappings happens only here, and this state is reached only
            // after the clear succeeded. A failed clear therefore leaves the saved mappings in
            // place.
            DevicePreferenceUtils.clearAutoSetMapping(context, serial);
            stop(0);
            return true;
        }
    }
}
