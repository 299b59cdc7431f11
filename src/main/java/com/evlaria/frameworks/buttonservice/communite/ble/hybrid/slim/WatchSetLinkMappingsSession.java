/*
 * Replaces a watch's button mappings by running a chain of BLE states registered in initStateMap.
 * The chain scans the old mappings, clears them, and stops streaming or disconnects HID if the old
 * set used them; it then writes the new set and starts streaming or connects HID if the new set
 * uses them. The hasStreaming and hasHID arrays are shared by the inner states: slot 0 is filled
 * from oldMappings before clearing, slot 1 from mappings before setting, and later states only
 * read the slot filled earlier. When the firmware can unmap a single button, the clear-all step is
 * skipped and the list written is a copy held in updatedMappings.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.hybrid.slim;

import com.evlaria.ble.shine.ShineFeature;
import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.communite.ble.SdkCallback;
import com.evlaria.frameworks.buttonservice.communite.ble.SetLinkMappingsSession;
import com.evlaria.frameworks.buttonservice.communite.ble.share.ClearMappingBaseState;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.model.MicroAppMode;
import com.evlaria.frameworks.common.log.MFLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Link mappings session for watches.
 * Old mappings are checked for streaming/HID => clear all mappings (skipped if the firmware
 * supports unmapping one button) => stop streaming, disconnect hid
 * => set new mappings => start streaming, connect hid if the new mappings need them.
 *
 * Index 0 of hasStreaming/hasHID refers to the old mappings, index 1 to the new mappings.
 */

public class WatchSetLinkMappingsSession extends SetLinkMappingsSession {
    /**
     * Each slot stays false until a choose state finds a mapping of that mode; a fresh session,
     * including one made by copyObject, starts with both slots false.
     */
    private boolean[] hasStreaming = new boolean[2];
    private boolean[] hasHID = new boolean[2];

    /**
     * List handed to WatchSetMappingsState when that state is built; the constructor replaces this
     * empty default with either a copy or the inherited mappings list.
     */
    protected List<Mapping> updatedMappings = new ArrayList<>();

    public WatchSetLinkMappingsSession(List<Mapping> mappings, SdkCallback sdkCallback, BleAdapter bleAdapter,
                                       BleSessionCallback bleSessionCallback) {
        super(mappings, sdkCallback, bleAdapter, bleSessionCallback);
        List<Mapping> updatedList = new ArrayList<>(mappings);
        updatedList.retainAll(mappings);
        // The loop only builds log text, one mapping per line, so the log shows the list before
        // anything is sent.
        StringBuilder sbMapping = new StringBuilder();
        for (Mapping mapping : updatedList) {
            sbMapping.append(mapping.toString()).append("\n");
        }
        MFLogger.d(TAG, "Mapping : " + sbMapping.toString());
        // With UNMAP_ONE_BUTTON supported the copy is kept; otherwise updatedMappings is the same
        // list object as the inherited mappings field.
        updatedMappings = bleAdapter.isSupportedFeature(ShineFeature.UNMAP_ONE_BUTTON) ? updatedList : this.mappings;
    }

    @Override
    public BleSession copyObject() {
        // The copy is built from the same mappings, adapter and callbacks, so its flags and
        // updatedMappings are computed afresh; only the device is carried over explicitly.
        BleSession newSession = new WatchSetLinkMappingsSession(mappings, sdkCallback, bleAdapter, bleSessionCallback);
        newSession.setDevice(device);
        return newSession;
    }

    @Override
    protected void initStateMap() {
        super.initStateMap();

        // Each put ties a session state to the class name of one of the watch states below,
        // replacing any class the superclass stored under the same key.
        sessionStateMap.put(BleSession.SessionState.CHOOSE_DISABLE_OLD_LINK_MAPPINGS_STATE, WatchChooseDisableOldLinkMappingsState.class.getName());
        sessionStateMap.put(BleSession.SessionState.CLEAR_ALL_MAPPINGS_STATE, WatchClearAllMappingState.class.getName());
        sessionStateMap.put(BleSession.SessionState.CLEAR_MAPPING_DISCONNECT_HID, WatchClearMappingDisconnectHIDState.class.getName());
        sessionStateMap.put(BleSession.SessionState.CLEAR_MAPPING_STOP_STREAMING, WatchClearMappingStopStreamingState.class.getName());
        sessionStateMap.put(BleSession.SessionState.CHOOSE_SET_LINK_MAPPING_STATE, WatchChooseSetNewLinkMappingsState.class.getName());
        sessionStateMap.put(BleSession.SessionState.SET_MAPPING_STATE, WatchSetMappingsState.class.getName());
        sessionStateMap.put(BleSession.SessionState.SET_MAPPING_START_STREAMING_STATE, WatchSetMappingStartStreamingState.class.getName());
        sessionStateMap.put(BleSession.SessionState.SET_MAPPING_CONNECT_HID_STATE, WatchSetMappingConnectHIDState.class.getName());


    }

    public class WatchChooseDisableOldLinkMappingsState extends BleState {
        public WatchChooseDisableOldLinkMappingsState() {
            super(TAG);
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            startTimeout();
            return true;
        }

        @Override
        public int getTimeout() {
            return 500;
        }

        @Override
        protected void onTimeout() {
            // The 500 ms timeout acts as a delay: flagging old streaming and HID mappings only
            // happens when it fires. Each mapping sets at most one flag, since its action maps to
            // a single mode.
            super.onTimeout();
            for (Mapping mapping : oldMappings) {
                MicroAppMode microAppMode = MicroAppMode.fromAction(mapping.getAction());
                if (microAppMode == MicroAppMode.STREAMING) {
                    hasStreaming[0] = true;
                } else if (microAppMode == MicroAppMode.HID) {
                    hasHID[0] = true;
                }
            }
            enterState(createConcreteState(BleSession.SessionState.CLEAR_ALL_MAPPINGS_STATE));
        }
    }

    public class WatchClearAllMappingState extends ClearMappingBaseState {
        public WatchClearAllMappingState() {
            super(WatchSetLinkMappingsSession.this.bleAdapter, WatchSetLinkMappingsSession.this);
            log("Clear all mappings of device with serial " + serial);
        }

        @Override
        protected boolean onEnterTask() {
            // Supported firmware skips the bulk clear and moves to the stop-streaming state after
            // 500 ms, returning true without running the base task.
            if (bleAdapter.isSupportedFeature(ShineFeature.UNMAP_ONE_BUTTON)) {
                log("Firmware supported " + ShineFeature.UNMAP_ONE_BUTTON.name() + ", no need to clear all mappings.");
                enterStateWithDelayTime(createConcreteState(BleSession.SessionState.CLEAR_MAPPING_STOP_STREAMING), 500);
                return true;
            } else {
                return super.onEnterTask();
            }

        }

        @Override
        protected BleState getStateOnCompleted(boolean result) {
            // A failed clear stops the session with code 1334 and returns null instead of a next
            // state.
            BleState newState = null;
            if (result) {
                newState = createConcreteState(BleSession.SessionState.CLEAR_MAPPING_STOP_STREAMING);
            } else {
                stop(1334);
            }
            return newState;
        }

        @Override
        protected BleState getStateOnTimeOut() {
            // A timeout ends the session with the same code as a failed clear.
            stop(1334);
            return null;
        }
    }

    public class WatchClearMappingStopStreamingState extends ClearMappingStopStreamingState {
        public WatchClearMappingStopStreamingState() {
            super();
        }

        @Override
        protected boolean isNeedStopStreaming() {
            // Reads slot 0, so streaming is stopped only if an old mapping was a streaming one.
            return hasStreaming[0];
        }
    }


    public class WatchClearMappingDisconnectHIDState extends ClearMappingDisconnectHIDState {
        public WatchClearMappingDisconnectHIDState() {
            super();
            log("Disconnect HID to" + serial);
        }

        @Override
        protected boolean isNeedDisConnectHID() {
            // Reads slot 0, so HID is disconnected only if an old mapping was an HID one.
            return hasHID[0];
        }
    }

    public class WatchChooseSetNewLinkMappingsState extends BleState {
        public WatchChooseSetNewLinkMappingsState() {
            super(TAG);
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            startTimeout();
            return true;
        }

        @Override
        public int getTimeout() {
            return 500;
        }

        @Override
        protected void onTimeout() {
            // As with the old-mapping scan, the decision waits for the 500 ms timeout. A null or
            // empty list goes to DONE_SET_LINK_MAPPING_STATE with slot 1 left false. Otherwise
            // slot 1 is set before SET_MAPPING_STATE, so the start-streaming and connect-HID
            // states can read it.
            super.onTimeout();
            if (mappings == null || mappings.size() == 0) {
                //end of session map
                enterState(createConcreteState(BleSession.SessionState.DONE_SET_LINK_MAPPING_STATE));
            }else {
                for (Mapping mapping : mappings) {
                    MicroAppMode microAppMode = MicroAppMode.fromAction(mapping.getAction());
                    if (microAppMode == MicroAppMode.STREAMING) {
                        hasStreaming[1] = true;
                    } else if (microAppMode == MicroAppMode.HID) {
                        hasHID[1] = true;
                    }
                }
                //goto set mapping
                enterState(createConcreteState(BleSession.SessionState.SET_MAPPING_STATE));
            }
        }
    }

    public class WatchSetMappingsState extends SetMappingsState {
        public WatchSetMappingsState() {
            super();
            // Reads updatedMappings when this state object is created, which is after the session
            // constructor has assigned it.
            setMappings(updatedMappings);
        }
    }

    public class WatchSetMappingStartStreamingState extends SetMappingStartStreamingState {
        public WatchSetMappingStartStreamingState() {
            super();
        }

        @Override
        protected boolean isNeedStartStreaming() {
            // Reads slot 1, so streaming starts only if a new mapping is a streaming one.
            return hasStreaming[1];
        }
    }

    public class WatchSetMappingConnectHIDState extends SetMappingConnectHIDState {
        public WatchSetMappingConnectHIDState() {
            super();
        }

        @Override
        protected boolean isNeedConnectHID() {
            // Reads slot 1, so HID connects only if a new mapping is an HID one.
            return hasHID[1];
        }
    }
}
