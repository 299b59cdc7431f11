/*
 * Extends the generic sync session for watches. After syncing, a choose state scans the mappings
 * for streaming and HID micro apps, then routes to micro app settings for a new device, to a full
 * mapping write, or straight to start streaming or HID connect. The hasStreaming and hasHID flags
 * are written by that choose state and read later by the streaming and HID states, so those states
 * depend on it having run. SetMicroAppSetting drains the microAppSettings queue one item per state
 * entry before handing over to the mapping write.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.hybrid.slim;

import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.communite.ble.SdkCallback;
import com.evlaria.frameworks.buttonservice.communite.ble.SyncSession;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.model.MicroAppMode;
import com.evlaria.frameworks.buttonservice.model.UserProfile;
import com.evlaria.frameworks.buttonservice.model.mcsetting.MCSetting;
import com.evlaria.frameworks.buttonservice.model.mcsetting.MCStopWatchSetting;

public class WatchSyncSession extends SyncSession {
    /**
     * Per-session flags that start false; copyObject builds a new session, so a copy must rescan
     * the mappings to set them.
     */
    private boolean hasStreaming = false;
    private boolean hasHID = false;

    public WatchSyncSession(BleAdapter bleAdapter, BleSessionCallback bleSessionCallback, SdkCallback sdkCallback, UserProfile userProfile) {
        super(bleAdapter, bleSessionCallback, sdkCallback, userProfile);
    }

    @Override
    public BleSession copyObject() {
        BleSession newSession = new WatchSyncSession(bleAdapter, bleSessionCallback, sdkCallback, userProfile);
        newSession.setDevice(device);
        return newSession;
    }

    @Override
    protected void initStateMap() {
        super.initStateMap();
        sessionStateMap.put(BleSession.SessionState.CHOOSE_SET_LINK_MAPPING_STATE, SlimChooseSetNewLinkMappingsState.class.getName());
        sessionStateMap.put(BleSession.SessionState.SET_MICRO_APP_SETTING_STATE, SetMicroAppSetting.class.getName());
        sessionStateMap.put(BleSession.SessionState.START_STREAMING_AFTER_SYNCING_STATE, SlimStartStreamingState.class.getName());
        sessionStateMap.put(BleSession.SessionState.HID_CONNECT_AFTER_SYNCING_STATE, SlimHIDConnectState.class.getName());
    }


    /**
     * Choose which state to go to when new set mapping is needed.
     */
    public class SlimChooseSetNewLinkMappingsState extends BleState {
        public SlimChooseSetNewLinkMappingsState() {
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
            // Runs when the 500 ms timeout fires. Null or empty mappings finish at
            // DONE_SYNC_STATE. Otherwise the flags are set first, then a new device goes to micro
            // app settings and a full sync rewrites the mappings. Failing both, streaming mappings
            // lead to START_STREAMING and anything else to HID_CONNECT, where isNeedConnectHID
            // decides with hasHID.
            super.onTimeout();
            if (mappings == null || mappings.size() == 0) {
                //end of session map
                enterState(createConcreteState(BleSession.SessionState.DONE_SYNC_STATE));
            } else {
                for (Mapping mapping : mappings) {
                    MicroAppMode microAppMode = MicroAppMode.fromAction(mapping.getAction());
                    if (microAppMode == MicroAppMode.STREAMING) {
                        hasStreaming = true;
                    } else if (microAppMode == MicroAppMode.HID) {
                        hasHID = true;
                    }
                }
                //goto set mapping
                if (isNewDevice) {
                    enterState(createConcreteState(BleSession.SessionState.SET_MICRO_APP_SETTING_STATE));
                } else {
                    if (isFullSync()) {
                        enterState(createConcreteState(BleSession.SessionState.SET_MAPPING_AFTER_SYNCING_STATE));
                    } else if (hasStreaming) {
                        enterState(createConcreteState(BleSession.SessionState.START_STREAMING_AFTER_SYNCING_STATE));
                    } else {
                        enterState(createConcreteState(BleSession.SessionState.HID_CONNECT_AFTER_SYNCING_STATE));
                    }
                }
            }
        }
    }

    /**
     * Set micro app setting
     * Step 1: Get micro app setting
     * Step 2:
     * If micro app setting don't support, move to next setting
     * If micro app setting is supported, set it
     * Step 3: Move to next state to continue installing the rest of micro app setting
     */
    public class SetMicroAppSetting extends BleState {

        /**
         * Code recorded if the current setting fails; it is set before the adapter call, so a
         * later failed completion reports the same code.
         */
        private int failureCode;

        public SetMicroAppSetting() {
            super(TAG);
            log("Set Micro app mapping for device with serial " + serial);
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            // Takes one setting off the queue per entry; an empty queue, where poll gives null,
            // goes to the mapping write after 500 ms.
            MCSetting mcSetting = (MCSetting) microAppSettings.poll();
            if (mcSetting == null) {
                log("No micro app setting");
                enterStateWithDelayTime(createConcreteState(BleSession.SessionState.SET_MAPPING_AFTER_SYNCING_STATE), 500);
            } else {
                startTimeout();
                // On an immediate false the timeout is cancelled, the failure code recorded and
                // the next state entered after 500 ms. On true the state waits for
                // handleOnMicroAppConfigCompleted or the timeout.
                boolean result = executeSetMicroAppSetting(mcSetting);
                if (!result) {
                    stopTimeout();
                    addFailureCode(failureCode);
                    moveToNextState(500);
                    return false;
                }
            }
            return true;
        }

        private boolean executeSetMicroAppSetting(MCSetting mcSetting) {
            boolean result = false;
            // Only stopwatch settings are sent. Any other type gets code 1385 and returns false
            // without contacting the device.
            if (mcSetting != null && mcSetting instanceof MCStopWatchSetting) {
                log("Stop Watch Setting");
                failureCode = 1384;
                MCStopWatchSetting stopWatchSetting = (MCStopWatchSetting) mcSetting;
                result = bleAdapter.setStopWatchSetting(stopWatchSetting.getStopWatchSecondHand());
            } else {
                failureCode = 1385;
            }
            return result;
        }

        private void moveToNextState(int delayTime) {
            // Re-entering SET_MICRO_APP_SETTING_STATE loops over the queue. With two queued
            // settings, the first poll leaves one and its completion re-enters; the second poll
            // leaves zero, and the next completion goes to SET_MAPPING_AFTER_SYNCING_STATE.
            if (microAppSettings == null || microAppSettings.size() == 0) {
                enterStateWithDelayTime(createConcreteState(BleSession.SessionState.SET_MAPPING_AFTER_SYNCING_STATE), delayTime);
            } else {
                enterStateWithDelayTime(createConcreteState(BleSession.SessionState.SET_MICRO_APP_SETTING_STATE), delayTime);
            }
        }


        @Override
        public boolean handleOnMicroAppConfigCompleted(boolean result) {
            // Stops the timeout so onTimeout does not also advance the state. A false result
            // records the code of the setting just sent, and the move happens with no delay.
            stopTimeout();
            if (!result) {
                addFailureCode(failureCode);
            }
            moveToNextState(0);
            return true;
        }

        @Override
        protected void onTimeout() {
            // A timeout advances immediately without recording a failure code.
            super.onTimeout();
            log("Set micro app setting timeout");
            moveToNextState(0);
        }
    }

    public class SlimStartStreamingState extends StartStreamingState {
        public SlimStartStreamingState() {
            super();
        }

        @Override
        protected boolean isNeedStartStreaming() {
            // Returns the flag set by the choose state; it is false if no mapping was a streaming
            // one.
            return hasStreaming;
        }
    }

    public class SlimHIDConnectState extends HidConnectState {
        public SlimHIDConnectState() {
            super();
        }

        @Override
        protected boolean isNeedConnectHID() {
            // Returns the flag set by the choose state; it is false if no mapping was an HID one.
            return hasHID;
        }
    }

}
