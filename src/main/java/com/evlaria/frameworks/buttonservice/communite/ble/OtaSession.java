/*
 * Drives a firmware update after connecting. OtaState writes binaryData and, on success, the step
 * goal and current steps are written again. The flow then goes to the clear-after-OTA state
 * supplied by the subclass, sets the saved auto mappings, starts streaming and connects HID where
 * needed, and ends in DoneState with 0. Only the firmware write ends the session on failure. The
 * configuration, mapping, streaming and HID steps record their failure codes and continue.
 */
package com.evlaria.frameworks.buttonservice.communite.ble;

import com.evlaria.ble.shine.ShineConfiguration;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;
import com.evlaria.frameworks.buttonservice.communite.ble.share.SetMappingBaseState;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.utils.DevicePreferenceUtils;

import java.util.List;

/**
 * Updates the device's firmware: connect, write the firmware, write the step goal and steps again,
 * then (through the subclass's clearing and choosing states) set the saved auto mappings again and
 * start streaming and HID as they need. The service reports the progress.
 */
public abstract class OtaSession extends ConnectableSession {
    /** The firmware could not be written. */
    public static final int FAILURE_OTA = 1401;
    /** The step goal and steps could not be written. */
    public static final int FAILURE_CONFIGURATION = 1301;
    /** Mappings could not be set. */
    public static final int FAILURE_SET_MAPPINGS = 1333;

    protected final byte[] binaryData;
    protected final boolean isEmbedded;
    protected final String checksum;
    protected final String targetFirmwareVersion;
    protected final long stepGoal;
    protected final long realTimeSteps;
    /**
     * The saved auto mappings of the device, null when there are none.
     */
    protected final List<Mapping> mappings;

    protected OtaSession(byte[] binaryData, boolean isEmbedded, String checksum, String targetFirmwareVersion, long stepGoal, long realTimeSteps,
                         BleAdapter bleAdapter, BleSessionCallback bleSessionCallback, SdkCallback sdkCallback) {
        super(SessionType.UI, CommunicateMode.OTA, bleAdapter, bleSessionCallback, sdkCallback);
        this.binaryData = binaryData;
        this.isEmbedded = isEmbedded;
        this.checksum = checksum;
        this.targetFirmwareVersion = targetFirmwareVersion;
        this.stepGoal = stepGoal;
        this.realTimeSteps = realTimeSteps;
        // The auto mappings are read once, when the session is built. Mappings saved later are not
        // seen, and the value may be null.
        this.mappings = DevicePreferenceUtils.getAutoMapping(bleAdapter.getContext(), bleAdapter.getSerial());
    }

    @Override
    protected void initStateMap() {
        super.initStateMap();
        sessionStateMap.put(SessionState.OTA_STATE, OtaState.class.getName());
        sessionStateMap.put(SessionState.SET_DEVICE_CONFIGURATION_STATE, SetConfigurationAfterOtaState.class.getName());
        sessionStateMap.put(SessionState.SET_MAPPING_AFTER_OTA_STATE, SetMappingAfterOtaState.class.getName());
        // The final state is the shared DoneState, which stops with 0.
        sessionStateMap.put(SessionState.DONE_OTA_SESSION_STATE, DoneState.class.getName());
    }

    @Override
    protected BleState getStateAfterConnected() {
        return createConcreteState(SessionState.OTA_STATE);
    }

    @Override
    protected void buildExtraInfoReturned() {
    }

    /**
     * Writing the firmware takes minutes, so the timeout restarts with each progress report.
     */
    public class OtaState extends BleState {
        public OtaState() {
            super(OtaSession.this.TAG);
            // This logs when createConcreteState builds the state, not when it is entered.
            log("Update firmware of device with serial " + serial + " to " + targetFirmwareVersion);
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            // The timeout covers the start of the write; if startOta fails at once it is cancelled
            // and the session ends with FAILURE_OTA.
            startTimeout();
            if (!bleAdapter.startOta(binaryData, targetFirmwareVersion)) {
                stopTimeout();
                stop(FAILURE_OTA);
                return false;
            }
            return true;
        }

        @Override
        public boolean handleOnOtaProgressChanged(float progress) {
            // Each progress report restarts the timeout, so the 60000 ms limit applies to the gap
            // between reports. A long write that reports every few seconds never times out, but 60
            // s with no report does.
            startTimeout();
            return true;
        }

        @Override
        public boolean handleOnOtaCompleted(boolean success) {
            stopTimeout();
            // Only a successful firmware write leads on to rewriting the step configuration; a
            // failure stops with FAILURE_OTA.
            if (success) {
                enterState(createConcreteState(SessionState.SET_DEVICE_CONFIGURATION_STATE));
            } else {
                stop(FAILURE_OTA);
            }
            return true;
        }

        @Override
        protected void onTimeout() {
            super.onTimeout();
            stop(FAILURE_OTA);
        }

        @Override
        public int getTimeout() {
            // 60000 ms is the allowed silence between progress reports, not a limit on the whole
            // update.
            return 60000;
        }
    }

    public class SetConfigurationAfterOtaState extends BleState {
        public SetConfigurationAfterOtaState() {
            super(OtaSession.this.TAG);
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            // Only the step goal and current steps are set; the other configuration fields keep
            // whatever a new ShineConfiguration holds.
            ShineConfiguration configuration = new ShineConfiguration();
            configuration.mGoalInSteps = stepGoal;
            configuration.mCurrentSteps = realTimeSteps;
            startTimeout();
            if (!bleAdapter.setDeviceConfiguration(configuration)) {
                stopTimeout();
                // A failed call is sent through the completion handler, so it is recorded and
                // followed up exactly like a reported failure.
                handleOnSetConfigurationCompleted(false);
                return false;
            }
            return true;
        }

        @Override
        public boolean handleOnSetConfigurationCompleted(boolean success) {
            stopTimeout();
            if (!success) {
                addFailureCode(FAILURE_CONFIGURATION);
            }
            // The flow goes on to the subclass's clear-after-OTA state whether or not the
            // configuration was written.
            enterState(createConcreteState(SessionState.CLEAR_ALL_MAPPINGS_AFTER_OTA_STATE));
            return true;
        }

        @Override
        protected void onTimeout() {
            super.onTimeout();
            // A timeout also records FAILURE_CONFIGURATION and moves on.
            handleOnSetConfigurationCompleted(false);
        }
    }

    public class SetMappingAfterOtaState extends SetMappingBaseState {
        public SetMappingAfterOtaState() {
            // Passes the mappings read at construction, which may be null, together with the
            // session's device.
            super(mappings, device, bleAdapter, OtaSession.this);
        }

        @Override
        protected BleState getStateOnCompleted(boolean isSuccess) {
            if (!isSuccess) {
                addFailureCode(FAILURE_SET_MAPPINGS);
            }
            // A failed or timed-out set records FAILURE_SET_MAPPINGS, and the update still goes on
            // to start streaming.
            return createConcreteState(SessionState.START_STREAMING_AFTER_OTA_STATE);
        }

        @Override
        protected BleState getStateOnTimeOut() {
            return getStateOnCompleted(false);
        }
    }

    public abstract class StartStreamingAfterOTAState extends StartStreamingStepState {
        public StartStreamingAfterOTAState() {
            // Starting streaming always leads next to the HID-connect step.
            super(SessionState.HID_CONNECT_AFTER_OTA_STATE);
        }
    }

    public abstract class HidConnectAfterOTAState extends HidStepState {
        public HidConnectAfterOTAState() {
            // Passing true makes the HID step call connectHID. After it the session finishes in
            // DONE_OTA_SESSION_STATE.
            super(true, SessionState.DONE_OTA_SESSION_STATE);
        }

        protected abstract boolean isNeedConnectHID();

        @Override
        protected boolean isNeedChangeHID() {
            return isNeedConnectHID();
        }
    }
}
