/*
 * Adapts the OTA session for watches so that mappings are cleared, rewritten and followed by HID
 * connection or streaming only where needed. After OTA, the clear-all state either skips clearing
 * when the firmware can unmap single buttons or runs the base clearing, and in every case ends in
 * the choose state. The choose state waits out its own 500 timeout, then either finishes the
 * session when there are no mappings or records whether any mapping is STREAMING or HID and goes
 * on to set the mappings. The later HID-connect and start-streaming states read those two flags,
 * so they depend on the choose state having run first.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.hybrid.slim;

import com.evlaria.ble.shine.ShineFeature;
import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.communite.ble.OtaSession;
import com.evlaria.frameworks.buttonservice.communite.ble.SdkCallback;
import com.evlaria.frameworks.buttonservice.communite.ble.share.ClearMappingBaseState;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.model.MicroAppMode;

public class WatchOtaSession extends OtaSession {

    /**
     * Shared between WatchChooseSetLinkMappingsState, which sets them, and the HID-connect and
     * start-streaming states, which read them; never cleared within a session.
     */
    private boolean hasStreaming = false;
    private boolean hasHID = false;

    public WatchOtaSession(byte[] bin, boolean isEmbedded, String checksum, String targetFirmwareVersion, long stepGoal,
                                 long realTimeSteps, BleAdapter bleAdapter, BleSession.BleSessionCallback bleSessionCallback,
                                 SdkCallback sdkCallback) {
        super(bin, isEmbedded, checksum, targetFirmwareVersion, stepGoal, realTimeSteps, bleAdapter, bleSessionCallback, sdkCallback);
    }

    @Override
    public BleSession copyObject() {
        // A copy starts with both flags false, since only the constructor arguments and device are
        // carried over.
        OtaSession newSession = new WatchOtaSession(binaryData, isEmbedded, checksum, targetFirmwareVersion, stepGoal, realTimeSteps,
                bleAdapter, bleSessionCallback, sdkCallback);
        newSession.setDevice(device);
        return newSession;
    }

    @Override
    protected void initStateMap(){
        super.initStateMap();
        // These four bindings come after super.initStateMap, so they are the last ones made for
        // these keys in this session.
        sessionStateMap.put(BleSession.SessionState.CLEAR_ALL_MAPPINGS_AFTER_OTA_STATE, WatchClearAllMappingsAfterOtaState.class.getName());
        sessionStateMap.put(BleSession.SessionState.CHOOSE_SET_LINK_MAPPING_STATE, WatchChooseSetLinkMappingsState.class.getName());
        sessionStateMap.put(BleSession.SessionState.HID_CONNECT_AFTER_OTA_STATE, WatchHIDConnectAfterOTA.class.getName());
        sessionStateMap.put(BleSession.SessionState.START_STREAMING_AFTER_OTA_STATE, WatchStartStreamingAfterOTA.class.getName());
    }

    public class WatchClearAllMappingsAfterOtaState extends ClearMappingBaseState {

        public WatchClearAllMappingsAfterOtaState() {
            super(WatchOtaSession.this.bleAdapter, WatchOtaSession.this);
            log("Clear all mappings of device with serial " + serial);
        }

        @Override
        protected boolean onEnterTask(){
            // Firmware that can unmap one button needs no bulk clear, so the base clearing task is
            // bypassed and the flow goes straight to the choose state after a delay of 500.
            if(bleAdapter.isSupportedFeature(ShineFeature.UNMAP_ONE_BUTTON)){
                log("Firmware supported " + ShineFeature.UNMAP_ONE_BUTTON.name() + ", no need to clear all mappings.");
                enterStateWithDelayTime(createConcreteState(BleSession.SessionState.CHOOSE_SET_LINK_MAPPING_STATE), 500);
                return true;
            }
            return super.onEnterTask();
        }

        @Override
        protected BleState getStateOnCompleted(boolean success) {
            // A failed clear still records code 1334 and continues to the choose state rather than
            // ending the session, so OTA completion does not hinge on clearing.
            if (!success) {
                addFailureCode(1334);
            }
            return createConcreteState(BleSession.SessionState.CHOOSE_SET_LINK_MAPPING_STATE);
        }

        @Override
        protected BleState getStateOnTimeOut(){
            // A timeout is handled like a failed clear: same code, same next state.
            addFailureCode(1334);
            return createConcreteState(BleSession.SessionState.CHOOSE_SET_LINK_MAPPING_STATE);
        }
    }
    public class WatchChooseSetLinkMappingsState extends BleState {

        public WatchChooseSetLinkMappingsState() {
            super(WatchOtaSession.this.TAG);
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            // The timeout is used as a fixed delay: nothing else completes this state, so the real
            // work happens in onTimeout once getTimeout's 500 has passed.
            startTimeout();
            return true;
        }

        @Override
        protected void onTimeout() {
            super.onTimeout();
            // With a null or empty list neither flag is set and the mapping, HID and streaming
            // steps are skipped by finishing the session directly.
            if (mappings == null || mappings.size() == 0) {
                enterState(createConcreteState(BleSession.SessionState.DONE_OTA_SESSION_STATE));
            } else {
                // Remember whether any mapping needs streaming or HID after OTA
                for (Mapping mapping : mappings) {
                    MicroAppMode mode = MicroAppMode.fromAction(mapping.getAction());
                    if (mode == MicroAppMode.STREAMING) {
                        hasStreaming = true;
                    } else if (mode == MicroAppMode.HID) {
                        hasHID = true;
                    }
                }
                // For example a list with one HID mapping and one other mapping reaches here with
                // hasHID true and hasStreaming false.
                enterState(createConcreteState(BleSession.SessionState.SET_MAPPING_AFTER_OTA_STATE));
            }
        }

        @Override
        public int getTimeout() {
            return 500;
        }
    }

    public class WatchStartStreamingAfterOTA extends StartStreamingAfterOTAState {

        @Override
        protected boolean isNeedStartStreaming() {
            // False when the choose state found no STREAMING mapping or finished the session
            // early.
            return hasStreaming;
        }
    }

    public class WatchHIDConnectAfterOTA extends HidConnectAfterOTAState {

        @Override
        protected boolean isNeedConnectHID() {
            return hasHID;
        }
    }
}
