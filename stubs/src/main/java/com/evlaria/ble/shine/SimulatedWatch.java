// Stand-in for the physical watch behind ShineAdapter, ShineDevice and ShineProfile: it holds the
// watch's state and answers each SDK call from it on the main looper after a short delay. The
// watches in range are listed in getWatches(); one hybrid watch is there by default.
package com.evlaria.ble.shine;

import android.os.Handler;
import android.os.Looper;

import com.evlaria.ble.setting.flashlink.EventMapping;
import com.evlaria.ble.setting.flashlink.EventMappingEnum;
import com.evlaria.ble.setting.pluto.AlarmSettings;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SimulatedWatch {
    /** Delay of every answer, in ms. */
    public static long answerDelay = 50;
    /** The mapping action of goal tracking. */
    static final int ACTION_GOAL_TRACKING = 1000;
    private static final List<SimulatedWatch> watches = new ArrayList<>();
    static final Handler handler = new Handler(Looper.getMainLooper());

    public final String serial;
    public String name;
    public String address;
    public String firmwareVersion = "HW0.0.1r";
    public String modelNumber = "HW.0.0";
    public boolean inRange = true;
    public boolean unmapOneButton = false;
    public int rssi = -60;
    public int batteryLevel = 80;
    public long stepGoal = 5000;
    public long currentSteps = 0;
    public final SyncResult activityFile = new SyncResult();
    public final List<AlarmSettings> alarms = new ArrayList<>();
    /** Button mappings by gesture code. */
    public final Map<Integer, EventMapping> mappings = new LinkedHashMap<>();
    /** Whether a press of a goal-tracking button reaches the phone; a new goal mapping turns it on. */
    public boolean goalTrackingEnabled = true;
    public EventMappingEnum.StopWatchSecondHand stopWatchSecondHand = EventMappingEnum.StopWatchSecondHand.HOUR;
    /** Hour, minute and sub-eye hand in degrees. */
    public final int[] hands = {0, 0, 0};
    public boolean handsControlled;
    public boolean streaming;
    /** Where button presses go while streaming or the HID link is up. */
    ShineProfile streamingProfile;
    ShineProfile.StreamingCallback streamingCallback;
    ShineDevice.ShineHIDConnectionCallback hidCallback;
    public boolean hidConnected;
    public boolean connected;
    public int vibeStrength = 2;
    public int vibrations;
    /** Hands type, degrees and vibe of the last hands notification, and how many came. */
    public int notificationHandsType;
    public int[] notificationDegrees;
    public int notificationVibe = -1;
    public int handsNotifications;
    public long countdownStart;
    public long countdownEnd;
    public int secondTimezoneOffset;
    public byte[] installedFirmware;
    /** Actions answered with the given code instead of SUCCEEDED. */
    public final Map<ShineActionID, ShineProfile.ResultCode> failures = new EnumMap<>(ShineActionID.class);
    /** Actions that are never answered, as a watch that went quiet. */
    public final List<ShineActionID> silent = new ArrayList<>();

    public SimulatedWatch(String serial, String name) {
        this.serial = serial;
        this.name = name;
        this.address = String.format("00:11:22:%02X:%02X:%02X", serial.hashCode() & 0xff, (serial.hashCode() >> 8) & 0xff, (serial.hashCode() >> 16) & 0xff);
    }

    public static synchronized List<SimulatedWatch> getWatches() {
        if (watches.isEmpty()) {
            SimulatedWatch watch = new SimulatedWatch("HW0A000001", "Hybrid Watch");
            long now = System.currentTimeMillis() / 1000;
            watch.activityFile.activities.add(new SyncResult.Activity(now - 3600, now - 3000, 1200, 48f, 900f));
            watch.activityFile.activities.add(new SyncResult.Activity(now - 2400, now - 1800, 800, 32f, 600f));
            SyncResult.Sleep sleep = new SyncResult.Sleep(now - 12 * 3600, 8 * 3600, 420, 120, 80);
            sleep.stateChanges.add(new int[]{1, 0});
            sleep.stateChanges.add(new int[]{2, 60});
            watch.activityFile.sleeps.add(sleep);
            watches.add(watch);
        }
        return watches;
    }

    public static synchronized SimulatedWatch find(String serial) {
        for (SimulatedWatch watch : getWatches()) {
            if (watch.serial.equalsIgnoreCase(serial)) {
                return watch;
            }
        }
        return null;
    }

    /** Forgets all watches; the next look-up brings back the default one. */
    public static synchronized void reset() {
        watches.clear();
    }

    static void post(Runnable runnable) {
        handler.postDelayed(runnable, answerDelay);
    }

    /**
     * The user presses a button (a gesture code, e.g. 32 for a single press of the bottom
     * button): the mapping the watch holds for it reaches the phone while streaming or while the
     * HID link is up. False when the watch is not linked, the gesture has no mapping or it tracks
     * a goal while goal tracking is off.
     */
    public boolean pressButton(int gesture) {
        final EventMapping mapping = mappings.get(gesture);
        if (mapping == null || !connected || !inRange || (mapping.getAction() == ACTION_GOAL_TRACKING && !goalTrackingEnabled)) {
            return false;
        }
        if (streaming && streamingCallback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    streamingCallback.onButtonEvent(streamingProfile, mapping);
                }
            });
            return true;
        }
        if (hidConnected && hidCallback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    hidCallback.onHIDButtonEvent(new ShineDevice(SimulatedWatch.this), mapping);
                }
            });
            return true;
        }
        return false;
    }

    /** The code this watch answers an action with, or null when it does not answer it. */
    ShineProfile.ResultCode resultOf(ShineActionID actionID) {
        if (silent.contains(actionID)) {
            return null;
        }
        ShineProfile.ResultCode code = failures.get(actionID);
        return code != null ? code : ShineProfile.ResultCode.SUCCEEDED;
    }
}
