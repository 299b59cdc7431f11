/*
 * Replaces the link mappings after connecting. The subclass first chooses what the old mappings
 * need undone and clears them, and then the stop-streaming and HID-disconnect steps run. Next
 * comes the subclass's choosing state for the new set, then SetMappingsState, then start-streaming
 * and HID-connect, and finally the done state, which saves the new mappings as JSON and stops with
 * 0. Only a failed set ends the session early. The streaming and HID steps record their failures
 * and go on.
 */
package com.evlaria.frameworks.buttonservice.communite.ble;

import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;
import com.evlaria.frameworks.buttonservice.communite.ble.share.SetMappingBaseState;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.utils.DevicePreferenceUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Replaces the device's link mappings: connect, undo what the old mappings needed (clear, stop
 * streaming, disconnect HID), set the new ones, start what they need, and save them as the auto
 * mappings. The subclass gives the choosing and clearing states.
 */
public abstract class SetLinkMappingsSession extends ConnectableSession {
    /** Mappings could not be set. */
    public static final int FAILURE_SET_MAPPINGS = 1333;

    /**
     * These are the mappings written to the device and, at the end, saved as the auto mappings.
     */
    protected final List<Mapping> mappings;
    /**
     * The auto mappings saved before this session.
     */
    protected final List<Mapping> oldMappings;

    protected SetLinkMappingsSession(List<Mapping> mappings, SdkCallback sdkCallback, BleAdapter bleAdapter, BleSessionCallback bleSessionCallback) {
        super(SessionType.UI, CommunicateMode.SET_LINK_MAPPING, bleAdapter, bleSessionCallback, sdkCallback);
        this.mappings = mappings;
        List<Mapping> saved = DevicePreferenceUtils.getAutoMapping(bleAdapter.getContext(), bleAdapter.getSerial());
        // An empty list stands in for no saved mappings, so oldMappings is never null.
        this.oldMappings = saved != null ? saved : new ArrayList<Mapping>();
    }

    @Override
    protected void initStateMap() {
        super.initStateMap();
        // Only the done state is registered here; the choosing, clearing, streaming and HID states
        // are registered by the subclass.
        sessionStateMap.put(SessionState.DONE_SET_LINK_MAPPING_STATE, DoneSetLinkMappingState.class.getName());
    }

    @Override
    protected BleState getStateAfterConnected() {
        // The first state after connecting is the subclass's choice of how to undo the old
        // mappings.
        return createConcreteState(SessionState.CHOOSE_DISABLE_OLD_LINK_MAPPINGS_STATE);
    }

    @Override
    protected void buildExtraInfoReturned() {
    }

    public abstract class ClearMappingStopStreamingState extends StopStreamingStepState {
        public ClearMappingStopStreamingState() {
            // Stopping streaming always leads next to the HID-disconnect step.
            super(SessionState.CLEAR_MAPPING_DISCONNECT_HID);
        }
    }

    public abstract class ClearMappingDisconnectHIDState extends HidStepState {
        public ClearMappingDisconnectHIDState() {
            // Passing false disconnects HID. The flow then goes to the subclass's choosing state
            // for the new mappings instead of finishing.
            super(false, SessionState.CHOOSE_SET_LINK_MAPPING_STATE);
        }

        protected abstract boolean isNeedDisConnectHID();

        @Override
        protected boolean isNeedChangeHID() {
            return isNeedDisConnectHID();
        }
    }

    /**
     * A failure ends the session: the device holds none of the new mappings.
     */
    public class SetMappingsState extends SetMappingBaseState {
        public SetMappingsState() {
            super(mappings, device, bleAdapter, SetLinkMappingsSession.this);
        }

        @Override
        protected BleState getStateOnCompleted(boolean isSuccess) {
            if (isSuccess) {
                // On success the flow goes on to start streaming for the new mappings.
                return createConcreteState(SessionState.SET_MAPPING_START_STREAMING_STATE);
            }
            // Returns null because stop() has already ended the session with FAILURE_SET_MAPPINGS;
            // the saved auto mappings are not touched.
            stop(FAILURE_SET_MAPPINGS);
            return null;
        }

        @Override
        protected BleState getStateOnTimeOut() {
            return getStateOnCompleted(false);
        }
    }

    public abstract class SetMappingStartStreamingState extends StartStreamingStepState {
        public SetMappingStartStreamingState() {
            super(SessionState.SET_MAPPING_CONNECT_HID_STATE);
        }
    }

    public abstract class SetMappingConnectHIDState extends HidStepState {
        public SetMappingConnectHIDState() {
            // Passing true connects HID, and the flow then goes to DONE_SET_LINK_MAPPING_STATE.
            super(true, SessionState.DONE_SET_LINK_MAPPING_STATE);
        }

        protected abstract boolean isNeedConnectHID();

        @Override
        protected boolean isNeedChangeHID() {
            return isNeedConnectHID();
        }
    }

    public class DoneSetLinkMappingState extends BleState {
        public DoneSetLinkMappingState() {
            super(SetLinkMappingsSession.this.TAG);
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            // The mappings are saved even when the streaming or HID steps recorded failures. For
            // example, a set that succeeds followed by an HID timeout records FAILURE_HID, and the
            // new mappings are still saved before stop(0).
            DevicePreferenceUtils.setAutoSetMapping(context, serial, new Gson().toJson(mappings));
            stop(0);
            return true;
        }
    }
}
