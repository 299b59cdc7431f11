package com.evlaria.frameworks.buttonservice.communite.ble;

import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;
import com.evlaria.frameworks.buttonservice.communite.ble.share.SetMappingBaseState;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.utils.DevicePreferenceUtils;

import java.util.List;

/**
 * Links a new device: connect, clear its mappings, choose and set the saved auto mappings, start
 * streaming and HID as they need, done. The subclass gives the clearing, choosing, streaming and
 * HID states.
 */
public abstract class PairingNewDeviceSession extends ConnectableSession {
    /** Mappings could not be set. */
    public static final int FAILURE_SET_MAPPINGS = 1333;

    /**
     * The saved auto mappings of the device, null when there are none.
     */
    protected final List<Mapping> mappings;

    protected PairingNewDeviceSession(BleAdapter bleAdapter, BleSessionCallback bleSessionCallback, SdkCallback sdkCallback) {
        super(SessionType.UI, CommunicateMode.LINK, bleAdapter, bleSessionCallback, sdkCallback);
        // This is read at construction and is null when no auto mappings are saved.
        this.mappings = DevicePreferenceUtils.getAutoMapping(bleAdapter.getContext(), bleAdapter.getSerial());
    }

    @Override
    protected void initStateMap() {
        super.initStateMap();
        sessionStateMap.put(SessionState.SET_MAPPING_STATE, SetMappingState.class.getName());
        // The clearing, choosing, streaming and HID states are not put here. The subclass must put
        // them.
        sessionStateMap.put(SessionState.DONE_PAIRING_NEW_DEVICE_SESSION_STATE, DoneState.class.getName());
    }

    @Override
    protected BleState getStateAfterConnected() {
        // The device's mappings are cleared first, so the saved mappings are then set on an empty
        // device.
        return createConcreteState(SessionState.CLEAR_ALL_MAPPINGS_STATE);
    }

    @Override
    protected void buildExtraInfoReturned() {
    }

    /**
     * A failure is recorded and pairing goes on, since the device is linked all the same.
     */
    public class SetMappingState extends SetMappingBaseState {
        public SetMappingState() {
            super(mappings, device, bleAdapter, PairingNewDeviceSession.this);
        }

        @Override
        protected BleState getStateOnCompleted(boolean isSuccess) {
            if (!isSuccess) {
                addFailureCode(FAILURE_SET_MAPPINGS);
            }
            return createConcreteState(SessionState.START_STREAMING_STATE);
        }

        @Override
        protected BleState getStateOnTimeOut() {
            return getStateOnCompleted(false);
        }
    }

    public abstract class StartStreamingState extends StartStreamingStepState {
        public StartStreamingState() {
            super(SessionState.HID_CONNECT_STATE);
        }
    }

    public abstract class HidConnectState extends HidStepState {
        public HidConnectState() {
            // Passing true means this step connects HID.
            super(true, SessionState.DONE_PAIRING_NEW_DEVICE_SESSION_STATE);
        }

        protected abstract boolean isNeedConnectHID();

        @Override
        protected boolean isNeedChangeHID() {
            return isNeedConnectHID();
        }
    }
}
