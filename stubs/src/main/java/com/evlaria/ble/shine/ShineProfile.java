// Stand-in for the SDK's connection to one watch: each call changes the SimulatedWatch's state and
// answers through the given callback on the main looper. A call returns false when it cannot be
// sent (the watch is not connected), and then no answer follows.
package com.evlaria.ble.shine;

import com.evlaria.ble.setting.flashlink.EventMapping;
import com.evlaria.ble.setting.flashlink.EventMappingEnum;
import com.evlaria.ble.setting.pluto.AlarmSettings;
import com.evlaria.ble.setting.sam.HandPositions;
import com.evlaria.ble.setting.sam.HandSettings;
import com.evlaria.ble.shine.error.ShineError;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class ShineProfile {
    final SimulatedWatch watch;
    ConnectionCallback connectionCallback;

    public enum State {
        CONNECTED, DISCONNECTED
    }

    public enum ConnectActionResult {
        SUCCEEDED, FAILED, DISCONNECTED
    }

    public enum ResultCode {
        SUCCEEDED, FAILED, TIMED_OUT, UNSUPPORTED, INTERNAL_ERROR
    }

    public static class ActionResult {
        private final ResultCode resultCode;
        private final ShineError error;

        public ActionResult(ResultCode resultCode) {
            this(resultCode, null);
        }

        public ActionResult(ResultCode resultCode, ShineError error) {
            this.resultCode = resultCode;
            this.error = error;
        }

        public ResultCode getResultCode() {
            return resultCode;
        }
    }

    public interface ConnectionCallback {
        void onConnectionStateChanged(ShineProfile shineProfile, State state, ConnectActionResult result);
    }

    public interface StreamingCallback {
        /**
         * A button was pressed; the watch sends the mapping it holds for that gesture.
         */
        void onButtonEvent(ShineProfile shineProfile, EventMapping eventMapping);
    }

    public interface SyncCallback {
        void onSyncCompleted(ShineProfile shineProfile, ActionResult result, SyncResult syncResult);
    }

    public interface RetrieveHardwareLogCallback {
    }

    public interface ConfigurationCallback {
        void onConfigCompleted(ShineProfile shineProfile, ShineActionID actionID, ActionResult result, Hashtable<ShineProperty, Object> data);
    }

    public interface PreparationCallback {
    }

    public interface OTACallback {
        void onOTAProgressChanged(ShineProfile shineProfile, float progress);

        void onOTACompleted(ShineProfile shineProfile, ActionResult result);
    }

    ShineProfile(SimulatedWatch watch) {
        this.watch = watch;
    }

    public String getSerialNumber() {
        return watch.serial;
    }

    public String getAddress() {
        return watch.address;
    }

    public String getFirmwareVersion() {
        return watch.firmwareVersion;
    }

    public String getModelNumber() {
        return watch.modelNumber;
    }

    public String getDeviceName() {
        return watch.name;
    }

    public ShineDevice getDevice() {
        return new ShineDevice(watch);
    }

    public boolean isConnected() {
        return watch.connected && watch.inRange;
    }

    public boolean isSupportedFeature(ShineFeature feature) {
        return feature == ShineFeature.UNMAP_ONE_BUTTON && watch.unmapOneButton;
    }

    public void disconnect() {
        if (watch.connected) {
            watch.connected = false;
            watch.streaming = false;
            SimulatedWatch.post(new Runnable() {
                @Override
                public void run() {
                    if (connectionCallback != null) {
                        connectionCallback.onConnectionStateChanged(ShineProfile.this, State.DISCONNECTED, ConnectActionResult.DISCONNECTED);
                    }
                }
            });
        }
    }

    public boolean setConfiguration(final ShineConfiguration configuration, ConfigurationCallback callback) {
        return answer(ShineActionID.SET_CONFIGURATION, callback, new Runnable() {
            @Override
            public void run() {
                watch.stepGoal = configuration.mGoalInSteps;
                watch.currentSteps = configuration.mCurrentSteps;
            }
        }, null);
    }

    public boolean setAlarm(final AlarmSettings alarmSettings, ConfigurationCallback callback) {
        return answer(ShineActionID.SET_ALARM, callback, new Runnable() {
            @Override
            public void run() {
                watch.alarms.add(alarmSettings);
            }
        }, null);
    }

    public boolean clearAllAlarms(ConfigurationCallback callback) {
        return answer(ShineActionID.CLEAR_ALL_ALARMS, callback, new Runnable() {
            @Override
            public void run() {
                watch.alarms.clear();
            }
        }, null);
    }

    public boolean startStreaming(final StreamingCallback streamingCallback, ConfigurationCallback callback) {
        return answer(ShineActionID.START_STREAMING, callback, new Runnable() {
            @Override
            public void run() {
                watch.streaming = true;
                watch.streamingProfile = ShineProfile.this;
                watch.streamingCallback = streamingCallback;
            }
        }, null);
    }

    public boolean stopStreaming(ConfigurationCallback callback) {
        return answer(ShineActionID.STOP_STREAMING, callback, new Runnable() {
            @Override
            public void run() {
                watch.streaming = false;
            }
        }, null);
    }

    /**
     * @param clearEachButton whether a button's other mappings go before its new ones are set
     */
    public boolean setMappings(final List<EventMapping> mappings, final boolean clearEachButton, ConfigurationCallback callback) {
        return answer(ShineActionID.SET_MAPPINGS, callback, new Runnable() {
            @Override
            public void run() {
                if (clearEachButton) {
                    for (EventMapping mapping : mappings) {
                        Iterator<Integer> gestures = watch.mappings.keySet().iterator();
                        while (gestures.hasNext()) {
                            if (gestures.next() / 10 == mapping.getGesture() / 10) {
                                gestures.remove();
                            }
                        }
                    }
                }
                for (EventMapping mapping : mappings) {
                    watch.mappings.put(mapping.getGesture(), mapping);
                    if (mapping.getAction() == SimulatedWatch.ACTION_GOAL_TRACKING) {
                        watch.goalTrackingEnabled = true;
                    }
                }
            }
        }, null);
    }

    public boolean clearAllMappings(ConfigurationCallback callback) {
        return answer(ShineActionID.CLEAR_ALL_MAPPINGS, callback, new Runnable() {
            @Override
            public void run() {
                watch.mappings.clear();
            }
        }, null);
    }

    public boolean disableGoalTracking(ConfigurationCallback callback) {
        return answer(ShineActionID.DISABLE_GOAL_TRACKING, callback, new Runnable() {
            @Override
            public void run() {
                watch.goalTrackingEnabled = false;
            }
        }, null);
    }

    public boolean requestHandsControl(ConfigurationCallback callback) {
        return answer(ShineActionID.REQUEST_HANDS_CONTROL, callback, new Runnable() {
            @Override
            public void run() {
                watch.handsControlled = true;
            }
        }, null);
    }

    public boolean releaseHandsControl(ConfigurationCallback callback) {
        return answer(ShineActionID.RELEASE_HANDS_CONTROL, callback, new Runnable() {
            @Override
            public void run() {
                watch.handsControlled = false;
            }
        }, null);
    }

    public boolean getHandPositions(ConfigurationCallback callback) {
        Hashtable<ShineProperty, Object> data = new Hashtable<>();
        data.put(ShineProperty.HAND_POSITIONS, new HandPositions(watch.hands[0], watch.hands[1], watch.hands[2]));
        return answer(ShineActionID.GET_HAND_POSITIONS, callback, null, data);
    }

    /**
     * Moves each hand to its degree, or by its degree when relative is true.
     */
    public boolean moveHands(final List<HandSettings> handSettings, final boolean relative, ConfigurationCallback callback) {
        return answer(ShineActionID.MOVE_HANDS, callback, new Runnable() {
            @Override
            public void run() {
                for (HandSettings setting : handSettings) {
                    int index = setting.getHandId() - HandSettings.HAND_HOUR;
                    int degree = setting.getDegree();
                    if (relative) {
                        degree = setting.getDirection() == HandSettings.DIRECTION_COUNTER_CLOCKWISE ? watch.hands[index] - degree : watch.hands[index] + degree;
                    }
                    watch.hands[index] = ((degree % 360) + 360) % 360;
                }
            }
        }, null);
    }

    public boolean setStopWatchSetting(final EventMappingEnum.StopWatchSecondHand secondHand, ConfigurationCallback callback) {
        return answer(ShineActionID.SET_STOP_WATCH_SETTING, callback, new Runnable() {
            @Override
            public void run() {
                watch.stopWatchSecondHand = secondHand;
            }
        }, null);
    }

    public boolean getBatteryLevel(ConfigurationCallback callback) {
        Hashtable<ShineProperty, Object> data = new Hashtable<>();
        data.put(ShineProperty.BATTERY_LEVEL, watch.batteryLevel);
        return answer(ShineActionID.GET_BATTERY_LEVEL, callback, null, data);
    }

    public boolean playVibration(final int repeat, ConfigurationCallback callback) {
        return answer(ShineActionID.PLAY_VIBRATION, callback, new Runnable() {
            @Override
            public void run() {
                watch.vibrations += repeat;
            }
        }, null);
    }

    /**
     * Points the hands at the degrees for the duration and vibrates with the vibe code.
     */
    public boolean playHandsNotification(int durationMs, final int handsType, final int[] degrees, final int vibe, ConfigurationCallback callback) {
        return answer(ShineActionID.PLAY_HANDS_NOTIFICATION, callback, new Runnable() {
            @Override
            public void run() {
                watch.vibrations++;
                watch.notificationHandsType = handsType;
                watch.notificationDegrees = degrees.clone();
                watch.notificationVibe = vibe;
                watch.handsNotifications++;
            }
        }, null);
    }

    public boolean setVibeStrength(final int strength, ConfigurationCallback callback) {
        return answer(ShineActionID.SET_VIBE_STRENGTH, callback, new Runnable() {
            @Override
            public void run() {
                watch.vibeStrength = strength;
            }
        }, null);
    }

    /**
     * Start and end in seconds since the epoch; 0 and 0 turn the countdown off.
     */
    public boolean setCountdown(final long startTime, final long endTime, ConfigurationCallback callback) {
        return answer(ShineActionID.SET_COUNTDOWN, callback, new Runnable() {
            @Override
            public void run() {
                watch.countdownStart = startTime;
                watch.countdownEnd = endTime;
            }
        }, null);
    }

    public boolean setSecondTimezone(final int offsetMinutes, ConfigurationCallback callback) {
        return answer(ShineActionID.SET_SECOND_TIMEZONE, callback, new Runnable() {
            @Override
            public void run() {
                watch.secondTimezoneOffset = offsetMinutes;
            }
        }, null);
    }

    /**
     * Reads the activity file and erases it on the watch once read.
     */
    public boolean startSync(final SyncCallback callback) {
        if (!isConnected()) {
            return false;
        }
        final ResultCode code = watch.resultOf(ShineActionID.SYNC);
        if (code == null) {
            return true;
        }
        SimulatedWatch.post(new Runnable() {
            @Override
            public void run() {
                if (!isConnected()) {
                    return;
                }
                SyncResult result = new SyncResult();
                if (code == ResultCode.SUCCEEDED) {
                    result.activities.addAll(watch.activityFile.activities);
                    result.sleeps.addAll(watch.activityFile.sleeps);
                    watch.activityFile.activities.clear();
                    watch.activityFile.sleeps.clear();
                }
                callback.onSyncCompleted(ShineProfile.this, new ActionResult(code), result);
            }
        });
        return true;
    }

    /**
     * Writes the firmware in four steps, then runs it.
     */
    public boolean startOTA(final byte[] firmware, final String targetFirmwareVersion, final OTACallback callback) {
        if (!isConnected() || firmware == null) {
            return false;
        }
        for (int step = 1; step <= 4; step++) {
            final float progress = step / 4f;
            SimulatedWatch.post(new Runnable() {
                @Override
                public void run() {
                    if (!isConnected()) {
                        return;
                    }
                    callback.onOTAProgressChanged(ShineProfile.this, progress);
                    if (progress == 1f) {
                        watch.installedFirmware = firmware;
                        watch.firmwareVersion = targetFirmwareVersion;
                        callback.onOTACompleted(ShineProfile.this, new ActionResult(ResultCode.SUCCEEDED));
                    }
                }
            });
        }
        return true;
    }

    private boolean answer(final ShineActionID actionID, final ConfigurationCallback callback, final Runnable effect, Hashtable<ShineProperty, Object> data) {
        if (!isConnected()) {
            return false;
        }
        final ResultCode code = watch.resultOf(actionID);
        final Hashtable<ShineProperty, Object> result = data != null ? data : new Hashtable<ShineProperty, Object>();
        if (code != null) {
            SimulatedWatch.post(new Runnable() {
                @Override
                public void run() {
                    if (!isConnected()) {
                        return;
                    }
                    if (code == ResultCode.SUCCEEDED && effect != null) {
                        effect.run();
                    }
                    callback.onConfigCompleted(ShineProfile.this, actionID, new ActionResult(code), result);
                }
            });
        }
        return true;
    }
}
