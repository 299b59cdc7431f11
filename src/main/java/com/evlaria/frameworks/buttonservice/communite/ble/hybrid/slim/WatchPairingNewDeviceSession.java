/*
 * Customises pairing of a new watch so that old mappings are cleared only when needed and HID
 * connection and streaming start only when the new mappings call for them. The clear-all state
 * skips bulk clearing on firmware that can unmap single buttons and otherwise runs the base clear;
 * success, failure and timeout all lead to the choose state. The choose state acts when its 500
 * timeout fires: with no mappings it ends pairing, otherwise it sets the two flags from the
 * mapping modes and moves to SET_MAPPING_STATE. The HID-connect and start-streaming states read
 * those flags afterwards.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.hybrid.slim;

import com.evlaria.ble.shine.ShineFeature;
import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.communite.ble.PairingNewDeviceSession;
import com.evlaria.frameworks.buttonservice.communite.ble.SdkCallback;
import com.evlaria.frameworks.buttonservice.communite.ble.share.ClearMappingBaseState;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.model.MicroAppMode;

public class WatchPairingNewDeviceSession extends PairingNewDeviceSession {

    /**
     * Declared here because the choose state passes WatchPairingNewDeviceSession.TAG to its
     * constructor.
     */
    private static final String TAG = WatchPairingNewDeviceSession.class.getSimpleName();

    /**
     * Set only by WatchChooseSetNewLinkMappingsState and read by the HID-connect and
     * start-streaming states; both stay false if pairing ends with no mappings.
     */
    private boolean hasStreaming = false;
    private boolean hasHID = false;

    public WatchPairingNewDeviceSession(BleAdapter bleAdapter, BleSession.BleSessionCallback bleSessionCallback,
                                        SdkCallback sdkCallback) {
        super(bleAdapter, bleSessionCallback, sdkCallback);
    }

    @Override
    public BleSession copyObject() {
        // The copy keeps the callbacks and device but its flags start false again.
        BleSession newSession = new WatchPairingNewDeviceSession(bleAdapter, bleSessionCallback, sdkCallback);
        newSession.setDevice(device);
        return newSession;
    }

    @Override
    protected void initStateMap(){
        super.initStateMap();
        // Bound after super.initStateMap, so these four classes are the last bindings made for
        // their keys.
        sessionStateMap.put(BleSession.SessionState.CLEAR_ALL_MAPPINGS_STATE, WatchClearAllMappingsState.class.getName());
        sessionStateMap.put(BleSession.SessionState.CHOOSE_SET_LINK_MAPPING_STATE, WatchChooseSetNewLinkMappingsState.class.getName());
        sessionStateMap.put(BleSession.SessionState.HID_CONNECT_STATE, WatchHIDConnectState.class.getName());
        sessionStateMap.put(BleSession.SessionState.START_STREAMING_STATE, WatchStartStreamingState.class.getName());
    }

    public class WatchClearAllMappingsState extends ClearMappingBaseState {

        public WatchClearAllMappingsState() {
            super(WatchPairingNewDeviceSession.this.bleAdapter, WatchPairingNewDeviceSession.this);
            log("Clear mappings to " + serial);
        }

        @Override
        protected boolean onEnterTask() {
            // Single-button unmapping makes a full clear unnecessary, so the base task is not run
            // and the choose state follows after a delay of 500.
            if (bleAdapter.isSupportedFeature(ShineFeature.UNMAP_ONE_BUTTON)) {
                log("Firmware supported " + ShineFeature.UNMAP_ONE_BUTTON.name() + ", no need to clear all mappings.");
                enterStateWithDelayTime(createConcreteState(BleSession.SessionState.CHOOSE_SET_LINK_MAPPING_STATE), 500);
                return true;
            }
            return super.onEnterTask();
        }

        @Override
        protected BleState getStateOnCompleted(boolean success) {
            // Failure adds code 1334 but pairing carries on to the choose state instead of
            // stopping.
            if (!success) {
                addFailureCode(1334);
            }
            return createConcreteState(BleSession.SessionState.CHOOSE_SET_LINK_MAPPING_STATE);
        }

        @Override
        protected BleState getStateOnTimeOut(){
            // Timing out is treated like a failed clear, with the same code and next state.
            addFailureCode(1334);
            return createConcreteState(BleSession.SessionState.CHOOSE_SET_LINK_MAPPING_STATE);
        }
    }

    public class WatchChooseSetNewLinkMappingsState extends BleState {

        public WatchChooseSetNewLinkMappingsState() {
            super(WatchPairingNewDeviceSession.TAG);
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            // This state does its work only in onTimeout, so startTimeout acts as a 500 delay
            // before deciding.
            startTimeout();
            return true;
        }

        @Override
        protected void onTimeout() {
            super.onTimeout();
            // No mappings means nothing to set, so pairing ends here with both flags left false.
            if (mappings == null || mappings.size() == 0) {
                enterState(createConcreteState(BleSession.SessionState.DONE_PAIRING_NEW_DEVICE_SESSION_STATE));
            } else {
                // Remember whether any mapping needs streaming or HID after pairing
                for (Mapping mapping : mappings) {
                    // The else-if keeps one mapping from setting both flags; a later mapping can
                    // still set the other one.
                    MicroAppMode mode = MicroAppMode.fromAction(mapping.getAction());
                    if (mode == MicroAppMode.STREAMING) {
                        hasStreaming = true;
                    } else if (mode == MicroAppMode.HID) {
                        hasHID = true;
                    }
                }
                enterState(createConcreteState(BleSession.SessionState.SET_MAPPING_STATE));
            }
        }

        @Override
        public int getTimeout() {
            return 500;
        }
    }

    public class WatchStartStreamingState extends StartStreamingState {

        @Override
        protected boolean isNeedStartStreaming() {
            // Reads the flag set by the choose state; false means streaming is not started.
            return hasStreaming;
        }
    }

    public class WatchHIDConnectState extends HidConnectState {

        @Override
        protected boolean isNeedConnectHID() {
            // Reads the flag set by the choose state; false means no HID connection is made.
            return hasHID;
        }
    }
}
