/*
 * Replaces three states of the clear-link-mappings flow so that streaming is stopped and HID is
 * disconnected only when the mappings call for it. ChooseDisableLinkMappingsState scans the
 * mappings once, sets the two shared flags and then hands off to CLEAR_ALL_MAPPINGS_STATE. The
 * stop-streaming and HID-disconnect states later read those flags, so they are only meaningful
 * after the choose state has run.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.hybrid.slim;

import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.communite.ble.ClearLinkMappingsSession;
import com.evlaria.frameworks.buttonservice.communite.ble.SdkCallback;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.model.MicroAppMode;

import java.util.List;

public class WatchClearLinkMappingSession extends ClearLinkMappingsSession {

    /**
     * Both flags start false and are only ever set to true, by ChooseDisableLinkMappingsState;
     * nothing in this session resets them.
     */
    private boolean hasStreaming;
    private boolean hasHID;

    public WatchClearLinkMappingSession(List<Mapping> mappings, BleAdapter bleAdapter,
                                        BleSession.BleSessionCallback bleSessionCallback, SdkCallback sdkCallback) {
        super(mappings, bleAdapter, bleSessionCallback, sdkCallback);
    }

    @Override
    public BleSession copyObject() {
        // The copy gets the same mappings and callbacks but fresh false flags, so it must pass
        // through the choose state again before its flags mean anything.
        ClearLinkMappingsSession newSession = new WatchClearLinkMappingSession(mappings, bleAdapter, bleSessionCallback,
                sdkCallback);
        newSession.setDevice(device);
        return newSession;
    }

    @Override
    protected void initStateMap(){
        super.initStateMap();
        // Each state key is bound to the name of an inner class of this session; these puts come
        // after super.initStateMap, so they are the last bindings made for these three keys.
        sessionStateMap.put(BleSession.SessionState.CHOOSE_DISABLE_LINK_MAPPINGS_STATE, ChooseDisableLinkMappingsState.class.getName());
        sessionStateMap.put(BleSession.SessionState.CLEAR_MAPPING_STOP_STREAMING, SlimClearMappingStopStreaming.class.getName());
        sessionStateMap.put(BleSession.SessionState.CLEAR_MAPPING_DISCONNECT_HID, SlimClearMappingDisconnectHIDState.class.getName());
    }

    public class ChooseDisableLinkMappingsState extends BleState {

        public ChooseDisableLinkMappingsState() {
            super(WatchClearLinkMappingSession.this.TAG);
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            // Remember whether any mapping needs streaming or HID to be torn down
            if(mappings != null) {
                for (Mapping mapping : mappings) {
                    // A mapping whose mode is neither STREAMING nor HID changes nothing; for
                    // example one STREAMING and one HID mapping set both flags, while a null list
                    // leaves both false.
                    MicroAppMode mode = MicroAppMode.fromAction(mapping.getAction());
                    if (mode == MicroAppMode.STREAMING) {
                        hasStreaming = true;
                    } else if (mode == MicroAppMode.HID) {
                        hasHID = true;
                    }
                }
            }
            // Moves on after a delay of 500 whether or not any flag was set.
            enterStateWithDelayTime(createConcreteState(BleSession.SessionState.CLEAR_ALL_MAPPINGS_STATE), 500);
            return true;
        }
    }

    public class SlimClearMappingStopStreaming extends ClearMappingStopStreamingState {

        @Override
        protected boolean isNeedStopStreaming() {
            // When false, the inherited stop-streaming step is reported as not needed.
            return hasStreaming ;
        }
    }

    public class SlimClearMappingDisconnectHIDState extends ClearMappingDisconnectHIDState {

        @Override
        protected boolean isNeedDisConnectHID() {
            return hasHID;
        }
    }
}
