/*
 * Runs a sync as a chain of states that are entered by name. After connecting, SyncState reads the
 * device. On success the result is kept in syncResult, and SetConfigurationAfterSyncingState
 * writes the goal and steps and then hands over to the choose-mapping state. A failed read ends
 * the session with FAILURE_SYNC. Failures in the later steps only add a failure code, and the
 * chain goes on. The kept result feeds both the step count written to the device and the JSON
 * extras built at the end.
 */
package com.evlaria.frameworks.buttonservice.communite.ble;

import com.evlaria.ble.shine.ShineConfiguration;
import com.evlaria.ble.shine.SyncResult;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;
import com.evlaria.frameworks.buttonservice.communite.ble.share.SetMappingBaseState;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.model.UserProfile;
import com.evlaria.frameworks.buttonservice.model.WrapperSleep;
import com.evlaria.frameworks.buttonservice.model.WrapperSleepStateChange;
import com.evlaria.frameworks.buttonservice.model.mcsetting.MCSetting;
import com.evlaria.frameworks.buttonservice.model.mcsetting.MCStopWatchSetting;
import com.evlaria.frameworks.buttonservice.utils.DevicePreferenceUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Syncs a device: connect, read its activity file, write the user's step goal and today's steps
 * (those the app had plus those just read),
 * then set the saved auto mappings again (a full sync or a new device) or only restart streaming
 * and HID, done. The records read are handed back as JSON under EXTRA_ACTIVITIES (SyncResult
 * activities) and EXTRA_SLEEPS (WrapperSleep list).
 */
public abstract class SyncSession extends ConnectableSession {
    /**
     * Both keys are set only after a successful read, so a caller must allow for them to be
     * absent.
     */
    public static final String EXTRA_ACTIVITIES = "sync_activities";
    public static final String EXTRA_SLEEPS = "sync_sleeps";
    /** The activity file could not be read. */
    public static final int FAILURE_SYNC = 1112;
    /** The step goal and steps could not be written. */
    public static final int FAILURE_CONFIGURATION = 1301;
    /** Mappings could not be set. */
    public static final int FAILURE_SET_MAPPINGS = 1333;
    /** Action code of the stopwatch micro app. */
    private static final int ACTION_STOP_WATCH = 2007;

    protected final UserProfile userProfile;
    /**
     * Read once at construction, so later changes to the profile are not seen by this session.
     */
    protected final boolean isNewDevice;
    /**
     * The saved auto mappings of the device, null when there are none.
     */
    protected final List<Mapping> mappings;
    /**
     * The settings of the micro apps among the mappings, set on a new device.
     */
    protected final Queue<MCSetting> microAppSettings = new LinkedList<>();
    /**
     * Null until SyncState gets a successful result. buildExtraInfoReturned and getTodayStepsRead
     * both read it.
     */
    private SyncResult syncResult;

    protected SyncSession(BleAdapter bleAdapter, BleSessionCallback bleSessionCallback, SdkCallback sdkCallback, UserProfile userProfile) {
        super(SessionType.UI, CommunicateMode.SYNC, bleAdapter, bleSessionCallback, sdkCallback);
        this.userProfile = userProfile;
        this.isNewDevice = userProfile.isNewDevice();
        // Loaded once per session from the saved preferences, keyed by the device serial.
        this.mappings = DevicePreferenceUtils.getAutoMapping(bleAdapter.getContext(), bleAdapter.getSerial());
        if (mappings != null) {
            for (Mapping mapping : mappings) {
                // Only stopwatch mappings yield a micro app setting, parsed from the mapping's
                // extra info and queued in mapping order. For example, three mappings of which one
                // is a stopwatch queue one setting.
                if (mapping.getAction() == ACTION_STOP_WATCH) {
                    microAppSettings.add(MCStopWatchSetting.parse(mapping.getExtraInfo()));
                }
            }
        }
    }

    /**
     * A full sync sets the mappings again even on a known device.
     */
    protected boolean isFullSync() {
        return userProfile.getSyncMode() == UserProfile.SYNC_MODE_FULL;
    }

    @Override
    protected void initStateMap() {
        super.initStateMap();
        // The super call's entries are kept and these are added to them. createConcreteState turns
        // each state name into an instance of the class registered here.
        sessionStateMap.put(SessionState.SYNC_STATE, SyncState.class.getName());
        sessionStateMap.put(SessionState.SET_DEVICE_CONFIGURATION_AFTER_SYNCING_STATE, SetConfigurationAfterSyncingState.class.getName());
        sessionStateMap.put(SessionState.SET_MAPPING_AFTER_SYNCING_STATE, SetMappingAfterSyncingState.class.getName());
        sessionStateMap.put(SessionState.DONE_SYNC_STATE, DoneState.class.getName());
    }

    @Override
    protected BleState getStateAfterConnected() {
        // Reading the activity file is the first step after the connection is made.
        return createConcreteState(SessionState.SYNC_STATE);
    }

    @Override
    protected void buildExtraInfoReturned() {
        // With no successful read nothing is added, so a failed sync returns no records.
        if (syncResult != null) {
            List<WrapperSleep> sleeps = new ArrayList<>();
            for (SyncResult.Sleep sleep : syncResult.sleeps) {
                List<WrapperSleepStateChange> changes = new ArrayList<>();
                // Each change is an int pair. Only elements 0 and 1 are used, in that order.
                for (int[] change : sleep.stateChanges) {
                    changes.add(new WrapperSleepStateChange(change[0], change[1]));
                }
                sleeps.add(new WrapperSleep(sleep.startTime, sleep.duration, sleep.sleepMinute, sleep.deepSleepMinute, sleep.sleepQuality, changes));
            }
            // Activities are serialized as they are, while sleeps are serialized as the wrapper
            // list built above.
            Gson gson = new Gson();
            extraInfoReturned.putString(EXTRA_ACTIVITIES, gson.toJson(syncResult.activities));
            extraInfoReturned.putString(EXTRA_SLEEPS, gson.toJson(sleeps));
        }
    }

    /**
     * The steps of today among the records read.
     */
    private long getTodayStepsRead() {
        // Local time, moved back to midnight of the current day.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        // Converted to seconds to match the activity start times compared below. The division
        // drops the milliseconds that were not reset.
        long startOfToday = today.getTimeInMillis() / 1000;
        long steps = 0;
        for (SyncResult.Activity activity : syncResult.activities) {
            // An activity starting exactly at midnight counts. For example, 120 steps starting
            // 23:50 yesterday and 300 steps starting 00:10 today give 300.
            if (activity.startTime >= startOfToday) {
                steps += activity.steps;
            }
        }
        return steps;
    }

    public class SyncState extends BleState {
        public SyncState() {
            super(SyncSession.this.TAG);
            log("Sync device with serial " + serial);
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            // The timeout is armed before the request. If the request cannot be sent, it is
            // disarmed so onTimeout cannot stop the session again.
            startTimeout();
            if (!bleAdapter.startSync()) {
                stopTimeout();
                stop(FAILURE_SYNC);
                return false;
            }
            return true;
        }

        @Override
        public boolean handleOnSyncCompleted(boolean success, SyncResult result) {
            stopTimeout();
            if (success) {
                // Kept only on success, so a failed read leaves the extras empty.
                syncResult = result;
                enterState(createConcreteState(SessionState.SET_DEVICE_CONFIGURATION_AFTER_SYNCING_STATE));
            } else {
                stop(FAILURE_SYNC);
            }
            return true;
        }

        @Override
        protected void onTimeout() {
            super.onTimeout();
            stop(FAILURE_SYNC);
        }
    }

    /**
     * A failure is recorded and the sync goes on: the records are read already.
     */
    public class SetConfigurationAfterSyncingState extends BleState {
        public SetConfigurationAfterSyncingState() {
            super(SyncSession.this.TAG);
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            ShineConfiguration configuration = new ShineConfiguration();
            configuration.mGoalInSteps = userProfile.getStepGoal();
            // Today's steps just read are added to the count the app already had. For example,
            // 1,000 known plus 300 read writes 1,300.
            configuration.mCurrentSteps = userProfile.getCurrentSteps() + getTodayStepsRead();
            startTimeout();
            if (!bleAdapter.setDeviceConfiguration(configuration)) {
                stopTimeout();
                // A send failure takes the same path as a failed reply: the failure is recorded
                // and the session moves on at once.
                handleOnSetConfigurationCompleted(false);
                return false;
            }
            return true;
        }

        @Override
        public boolean handleOnSetConfigurationCompleted(boolean success) {
            stopTimeout();
            if (!success) {
                // Recorded but not fatal; the session still goes on to the mapping choice.
                addFailureCode(FAILURE_CONFIGURATION);
            }
            enterState(createConcreteState(SessionState.CHOOSE_SET_LINK_MAPPING_STATE));
            return true;
        }

        @Override
        protected void onTimeout() {
            super.onTimeout();
            // A timeout counts as a failed write and also continues.
            handleOnSetConfigurationCompleted(false);
        }
    }

    public class SetMappingAfterSyncingState extends SetMappingBaseState {
        public SetMappingAfterSyncingState() {
            // Hands over the saved mappings, which are null when none are saved, together with
            // this session's device.
            super(mappings, device, bleAdapter, SyncSession.this);
        }

        @Override
        protected BleState getStateOnCompleted(boolean isSuccess) {
            if (!isSuccess) {
                // A mapping failure is recorded, and streaming is started again either way.
                addFailureCode(FAILURE_SET_MAPPINGS);
            }
            return createConcreteState(SessionState.START_STREAMING_AFTER_SYNCING_STATE);
        }

        @Override
        protected BleState getStateOnTimeOut() {
            // A timeout is treated exactly like a failed result.
            return getStateOnCompleted(false);
        }
    }

    public abstract class StartStreamingState extends StartStreamingStepState {
        public StartStreamingState() {
            // After streaming comes the HID step.
            super(SessionState.HID_CONNECT_AFTER_SYNCING_STATE);
        }
    }

    public abstract class HidConnectState extends HidStepState {
        public HidConnectState() {
            // The session is done after the HID step.
            super(true, SessionState.DONE_SYNC_STATE);
        }

        protected abstract boolean isNeedConnectHID();

        @Override
        protected boolean isNeedChangeHID() {
            // Whether HID changes is left to the subclass's isNeedConnectHID.
            return isNeedConnectHID();
        }
    }
}
