/*
 * Queues and runs device exchanges per serial number, and turns their ends and the device SDK's
 * callbacks into broadcasts and app events. Each binder call builds a session around the serial's
 * adapter from getAdapter and hands it to queue. queue starts the session at once or parks it in
 * waitingSessions, and runningSessions holds at most one session per serial. SDK callbacks go to
 * the BleState of that serial's running session and are dropped when none runs. When a session
 * ends, onStop clears it, reports the result and starts the next waiting session for that device.
 */
package com.evlaria.frameworks.buttonservice;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.content.LocalBroadcastManager;

import com.evlaria.ble.setting.pluto.AlarmSettings;
import com.evlaria.ble.shine.ShineActionID;
import com.evlaria.ble.shine.ShineAdapter;
import com.evlaria.ble.shine.ShineDevice;
import com.evlaria.ble.shine.ShineProfile;
import com.evlaria.ble.shine.ShineProperty;
import com.evlaria.ble.shine.SyncResult;
import com.evlaria.frameworks.buttonservice.ble.ScanService;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;
import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.communite.ble.CommandSession;
import com.evlaria.frameworks.buttonservice.communite.ble.SdkCallback;
import com.evlaria.frameworks.buttonservice.communite.ble.SetAlarmSession;
import com.evlaria.frameworks.buttonservice.communite.ble.hybrid.SetRealTimeStepAndStepGoalSession;
import com.evlaria.frameworks.buttonservice.communite.ble.hybrid.WatchDisableGoalTrackingSession;
import com.evlaria.frameworks.buttonservice.communite.ble.hybrid.slim.WatchClearLinkMappingSession;
import com.evlaria.frameworks.buttonservice.communite.ble.hybrid.slim.WatchOtaSession;
import com.evlaria.frameworks.buttonservice.communite.ble.hybrid.slim.WatchPairingNewDeviceSession;
import com.evlaria.frameworks.buttonservice.communite.ble.hybrid.slim.WatchSetLinkMappingsSession;
import com.evlaria.frameworks.buttonservice.communite.ble.hybrid.slim.WatchSyncSession;
import com.evlaria.frameworks.buttonservice.communite.ble.microapp.MCAMoveHandSession;
import com.evlaria.frameworks.buttonservice.communite.ble.microapp.MCAReleaseHandControlSession;
import com.evlaria.frameworks.buttonservice.communite.ble.microapp.MCARequestHandControlSession;
import com.evlaria.frameworks.buttonservice.communite.ble.microapp.PlayAnimationSession;
import com.evlaria.frameworks.buttonservice.enums.ConnectionStateChange;
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult;
import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.evlaria.frameworks.buttonservice.model.AnimationSetting;
import com.evlaria.frameworks.buttonservice.model.EvlariaDeviceProfile;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.model.OtaEvent;
import com.evlaria.frameworks.buttonservice.model.UserProfile;
import com.evlaria.frameworks.buttonservice.model.animation.HandMovementSetting;
import com.evlaria.frameworks.buttonservice.utils.DevicePreferenceUtils;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.helper.LinkActionHelper;
import com.evlaria.ble.setting.flashlink.EventMapping;
import com.evlaria.frameworks.common.enums.Gesture;
import com.solrerio.DeviceEvents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Runs the exchanges with the devices. The app binds it in its own process (LocalBinder) and calls
 * the device* / microApp* methods; each starts a session, and each device runs one session at a
 * time while the others wait. Every session's end is sent back as the broadcast
 * package + ACTION_SERVICE_BLE_RESPONSE (phase = CommunicateMode ordinal, result =
 * ServiceActionResult ordinal, "serial_number", the session's extras), both locally and to the
 * whole app, and as the DeviceEvents that the screens wait for. Link changes are sent as
 * package + ACTION_CONNECTION_STATE_CHANGE.
 */
public class ButtonService extends Service implements SdkCallback, BleSession.BleSessionCallback {
    private static final String TAG = ButtonService.class.getSimpleName();
    /**
     * Both actions are suffixes: the full action is the package name followed by the constant.
     */
    public static final String ACTION_SERVICE_BLE_RESPONSE = ".ACTION_SERVICE_BLE_RESPONSE";
    public static final String ACTION_CONNECTION_STATE_CHANGE = ".ACTION_CONNECTION_STATE_CHANGE";
    public static final String SERVICE_BLE_PHASE = "SERVICE_BLE_PHASE";
    public static final String SERVICE_ACTION_RESULT = "SERVICE_ACTION_RESULT";
    public static final String EXTRA_SERIAL = "serial_number";
    public static final String EXTRA_CONNECTION_STATE = "com.evlaria.fw.connectionstate";
    /**
     * Carries the session's failure code in the response broadcast. A code of 0 goes with
     * SUCCEEDED.
     */
    public static final String EXTRA_FAILURE_CODE = "failure_code";
    /** The session was stopped by interrupt or unlink. */
    public static final int FAILURE_INTERRUPTED = 1120;
    /** Failure codes of the one-off commands. */
    public static final int FAILURE_BATTERY = 1320;
    public static final int FAILURE_VIBRATION = 1321;
    public static final int FAILURE_NOTIFICATION = 1322;
    public static final int FAILURE_VIBRATION_STRENGTH = 1323;
    public static final int FAILURE_COUNTDOWN = 1324;
    public static final int FAILURE_SECOND_TIMEZONE = 1325;
    public static final int FAILURE_CLEAR_ALARMS = 1312;

    /**
     * Returned by onBind. getService hands the caller this instance, which only works within the
     * same process.
     */
    private final LocalBinder binder = new LocalBinder();
    /**
     * One adapter per serial, created on first use and dropped on unlink.
     */
    private final Map<String, BleAdapter> adapters = new HashMap<>();
    /**
     * The one session that owns each device now. A serial is absent here while its device is free.
     */
    private final Map<String, BleSession> runningSessions = new HashMap<>();
    /**
     * Per serial, the sessions waiting to run. The head of the list runs next.
     */
    private final Map<String, LinkedList<BleSession>> waitingSessions = new HashMap<>();
    /**
     * The latest ShineDevice the scan saw for each serial, copied into the adapter by getAdapter.
     */
    private final Map<String, ShineDevice> foundDevices = new HashMap<>();
    /**
     * The profile passed to the latest sync of each serial. deviceOta reads its step goal and
     * steps.
     */
    private final Map<String, UserProfile> lastUserProfiles = new HashMap<>();
    private ScanService scanService;

    public class LocalBinder extends Binder {
        public ButtonService getService() {
            return ButtonService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The scanner reports back to this service as its SdkCallback.
        scanService = new ScanService(this, this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to recreate the service if it is killed while started.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        scanService.stopScan();
        super.onDestroy();
    }

    // ----- Binder API -----

    public void deviceStartScan() {
        scanService.startScan();
    }

    public void deviceStopScan() {
        scanService.stopScan();
    }

    /**
     * Links a scanned device. With isAutoMapping false the saved auto mappings are forgotten, so
     * none are set on it. The end comes as DeviceProfileEvent (linked) or SerialNoticeEvent
     * (failed).
     */
    public void deviceConnectLinkProfile(String serial, String name, boolean isAutoMapping) throws RemoteException {
        MFLogger.d(TAG, "deviceConnectLinkProfile - serial=" + serial + ", name=" + name + ", isAutoMapping=" + isAutoMapping);
        if (!isAutoMapping) {
            // The mappings are cleared before the pairing session is built, so the pairing finds
            // none saved.
            DevicePreferenceUtils.clearAutoSetMapping(this, serial);
        }
        BleAdapter adapter = getAdapter(serial);
        // getAdapter also gives the adapter the ShineDevice the scan found for this serial.
        queue(new WatchPairingNewDeviceSession(adapter, this, this));
    }

    public void deviceGetBatteryLevel(String serial) {
        // The session gets FAILURE_BATTERY as its failure code. On success the level comes back in
        // its extras under CommandSession.EXTRA_BATTERY, which postSessionEvent reads.
        queue(new CommandSession(SessionType.UI, CommunicateMode.GET_BATTERY_LEVEL, FAILURE_BATTERY, new CommandSession.Command() {
            @Override
            public boolean send(BleAdapter bleAdapter) {
                return bleAdapter.getBatteryLevel();
            }
        }, getAdapter(serial), this, this));
    }

    public void deviceStartSync(String serial, UserProfile userProfile) {
        // Stored before queueing, so an OTA asked for next sees this profile even while the sync
        // still waits.
        lastUserProfiles.put(serial, userProfile);
        queue(new WatchSyncSession(getAdapter(serial), this, this, userProfile));
    }

    /**
     * Whether a sync of the device runs or waits.
     */
    public boolean isSyncing(String serial) {
        // Counts a sync queued behind another session as well as one that runs.
        return hasSession(serial, CommunicateMode.SYNC);
    }

    public boolean isUpdatingFirmware(String serial) throws RemoteException {
        return hasSession(serial, CommunicateMode.OTA);
    }

    /**
     * Writes new firmware; the step goal and steps of the last sync are written again after it.
     * Progress comes as OtaCompleteEvent, the end as SerialOnlyEvent (done) or ConnectionEvent
     * (failed).
     */
    public void deviceOta(String serial, byte[] firmwareData, boolean isEmbedded, String checksum, String targetFirmwareVersion, String locale) throws RemoteException {
        // Without a sync since the service was created, the step goal and steps are both 0.
        UserProfile userProfile = lastUserProfiles.get(serial);
        long stepGoal = userProfile != null ? userProfile.getStepGoal() : 0;
        long steps = userProfile != null ? userProfile.getCurrentSteps() : 0;
        queue(new WatchOtaSession(firmwareData, isEmbedded, checksum, targetFirmwareVersion, stepGoal, steps, getAdapter(serial), this, this));
    }

    public void deviceSetMapping(String serial, List<Mapping> mappings) {
        queue(new WatchSetLinkMappingsSession(mappings, this, getAdapter(serial), this));
    }

    public void deviceClearMapping(String serial, List<Mapping> mappings) throws RemoteException {
        queue(new WatchClearLinkMappingSession(mappings, getAdapter(serial), this, this));
    }

    public void deviceSetRealTimeStepAndStepGoal(String serial, long realTimeSteps, long stepGoal) {
        queue(new SetRealTimeStepAndStepGoalSession(realTimeSteps, stepGoal, getAdapter(serial), this, this));
    }

    public void deviceDisableGoalTracking(String serial) {
        queue(new WatchDisableGoalTrackingSession(getAdapter(serial), this, this));
    }

    public void setAutoMapping(String serial, String mappingJson) throws RemoteException {
        // Saved per serial. deviceConnectLinkProfile with isAutoMapping false and deviceUnlink
        // both clear it.
        DevicePreferenceUtils.setAutoSetMapping(this, serial, mappingJson);
    }

    public List<Mapping> getAutoMapping(String serial) throws RemoteException {
        return DevicePreferenceUtils.getAutoMapping(this, serial);
    }

    public void clearAutoSetMapping(String serial) throws RemoteException {
        DevicePreferenceUtils.clearAutoSetMapping(this, serial);
    }

    /**
     * Sets one alarm on the device; the end comes as SetAlarmEvent.
     */
    public void deviceSetAlarm(String serial, Alarm alarm) {
        int[] days = alarm.getDays();
        // alarmMinute counts minutes after midnight, so 450 becomes hour 7, minute 30.
        AlarmSettings alarmSettings = new AlarmSettings(alarm.getAlarmMinute() / 60, alarm.getAlarmMinute() % 60, days, alarm.isRepeat(), alarm.isActive());
        queue(new SetAlarmSession(alarmSettings, getAdapter(serial), this, this));
    }

    /**
     * Clears the alarms of the device; the end comes as ClearAlarmEvent.
     */
    public void deviceClearAlarms(String serial) {
        queue(new CommandSession(SessionType.UI, CommunicateMode.CLEAR_ALARMS, FAILURE_CLEAR_ALARMS, new CommandSession.Command() {
            @Override
            public boolean send(BleAdapter bleAdapter) {
                return bleAdapter.clearAllAlarms();
            }
        }, getAdapter(serial), this, this));
    }

    /**
     * Sets the second time zone's offset in minutes; the end comes as SetSecondTimezoneEvent.
     */
    public void deviceSetSecondTimezone(String serial, final int offsetMinutes) {
        queue(new CommandSession(SessionType.UI, CommunicateMode.SET_SECOND_TIMEZONE, FAILURE_SECOND_TIMEZONE, new CommandSession.Command() {
            @Override
            public boolean send(BleAdapter bleAdapter) {
                return bleAdapter.setSecondTimezone(offsetMinutes);
            }
        }, getAdapter(serial), this, this));
    }

    /**
     * Vibrates numRepeat times, interval seconds apart; isLong asks for long pulses.
     */
    public void playVibration(String serial, final int numRepeat, int interval, boolean isLong) {
        queue(new CommandSession(SessionType.UI, CommunicateMode.PLAY_VIBRATION, FAILURE_VIBRATION, new CommandSession.Command() {
            @Override
            public boolean send(BleAdapter bleAdapter) {
                return bleAdapter.playVibration(numRepeat);
            }
        }, getAdapter(serial), this, this));
    }

    public void microAppPlayBuzz(String serial, final int numRepeat, int interval, boolean isLong) throws RemoteException {
        // The MICRO_APP type puts this ahead of waiting UI sessions. It reports with
        // FAILURE_VIBRATION, like playVibration.
        queue(new CommandSession(SessionType.MICRO_APP, CommunicateMode.MICRO_APP_BUZZ, FAILURE_VIBRATION, new CommandSession.Command() {
            @Override
            public boolean send(BleAdapter bleAdapter) {
                return bleAdapter.playVibration(numRepeat);
            }
        }, getAdapter(serial), this, this));
    }

    /**
     * Points the hands (handsType: HandsType) at the degrees for durationMs and vibrates with the
     * SAMEnum.VibeEnum ordinal.
     */
    public void devicePlayHandsNotification(String serial, final int durationMs, final int handsType, final int[] degrees, final int vibe) {
        queue(new CommandSession(SessionType.UI, CommunicateMode.SEND_NOTIFICATION, FAILURE_NOTIFICATION, new CommandSession.Command() {
            @Override
            public boolean send(BleAdapter bleAdapter) {
                return bleAdapter.playHandsNotification(durationMs, handsType, degrees, vibe);
            }
        }, getAdapter(serial), this, this));
    }

    /**
     * The end comes as SerialFlagEvent.
     */
    public void deviceSetVibrationStrength(String serial, final int strength) {
        queue(new CommandSession(SessionType.UI, CommunicateMode.SET_VIBRATION_STRENGTH, FAILURE_VIBRATION_STRENGTH, new CommandSession.Command() {
            @Override
            public boolean send(BleAdapter bleAdapter) {
                return bleAdapter.setVibeStrength(strength);
            }
        }, getAdapter(serial), this, this));
    }

    /**
     * Start and end in seconds since the epoch; the end comes as SetCountDownEnableEvent.
     */
    public void deviceSetEnableCountDown(String serial, final long startTime, final long endTime) {
        queue(new CommandSession(SessionType.UI, CommunicateMode.SET_COUNTDOWN, FAILURE_COUNTDOWN, new CommandSession.Command() {
            @Override
            public boolean send(BleAdapter bleAdapter) {
                return bleAdapter.setCountdown(startTime, endTime);
            }
        }, getAdapter(serial), this, this));
    }

    public void deviceSetDisableCountDown(String serial) {
        // Disabling sends a countdown from 0 to 0 through the same session, so its end also comes
        // as SetCountDownEnableEvent.
        deviceSetEnableCountDown(serial, 0, 0);
    }

    public void microAppRequestHandControl(String serial) {
        // Micro-app sessions take only the adapter and this callback, and they go to the head of
        // the wait list.
        queue(new MCARequestHandControlSession(getAdapter(serial), this));
    }

    public void microAppReleaseHandControl(String serial) {
        queue(new MCAReleaseHandControlSession(getAdapter(serial), this));
    }

    public void microAppMoveHand(String serial, HandMovementSetting handMovementSetting, boolean isDelayForMoving) {
        queue(new MCAMoveHandSession(handMovementSetting, isDelayForMoving, getAdapter(serial), this));
    }

    public void microAppPlayAnimation(String serial, List<AnimationSetting> animations, boolean isDelayForMoving) throws RemoteException {
        queue(new PlayAnimationSession(animations, isDelayForMoving, getAdapter(serial), this));
    }

    /**
     * 1 while the device's HID link is up, else 0.
     */
    public int getHIDState(String serial) {
        BleAdapter adapter = adapters.get(serial);
        // Also 0 when the serial has no adapter or the adapter has no device yet.
        return adapter != null && adapter.getShineDevice() != null && adapter.getShineDevice().isHIDConnected() ? 1 : 0;
    }

    /**
     * Stops what runs on the device and drops what waits; with disconnect the link goes too.
     */
    public void interrupt(String serial, boolean disconnect) throws RemoteException {
        // The waiting list is removed first. If stopping the running session ends in onStop,
        // onStop then finds no waiting list and starts nothing.
        LinkedList<BleSession> waiting = waitingSessions.remove(serial);
        if (waiting != null) {
            waiting.clear();
        }
        BleSession running = runningSessions.get(serial);
        if (running != null) {
            // The stopped session carries FAILURE_INTERRUPTED as its failure code.
            running.stop(FAILURE_INTERRUPTED);
        }
        BleAdapter adapter = adapters.get(serial);
        if (disconnect && adapter != null) {
            // Without disconnect, the link stays up for later sessions.
            adapter.disconnect();
        }
    }

    /**
     * Forgets the device: its sessions, link and saved settings.
     */
    public void deviceUnlink(String serial) throws RemoteException {
        // Stops and drops the device's sessions and breaks the link before its state is forgotten.
        interrupt(serial, true);
        // Dropping the adapter makes the next call for this serial build a fresh one.
        adapters.remove(serial);
        DevicePreferenceUtils.clearAutoSetMapping(this, serial);
        // null clears the saved device profile.
        DevicePreferenceUtils.setDeviceProfile(this, serial, null);
    }

    public void logOut() throws RemoteException {
        // Stops the scan first, so no new sightings arrive while the devices are unlinked.
        scanService.stopScan();
        // Loops over a copy of the keys, because deviceUnlink removes each entry from adapters.
        for (String serial : new ArrayList<>(adapters.keySet())) {
            deviceUnlink(serial);
        }
    }

    // ----- Sessions -----

    private BleAdapter getAdapter(String serial) {
        // Reuses the serial's adapter, but each call sets its ShineDevice from the latest scan.
        // That is null when the scan never found the serial.
        BleAdapter adapter = adapters.get(serial);
        if (adapter == null) {
            adapter = new BleAdapter(this, serial, this);
            adapters.put(serial, adapter);
        }
        adapter.setShineDevice(foundDevices.get(serial));
        return adapter;
    }

    /**
     * Checks the running session first, then each waiting one.
     */
    private boolean hasSession(String serial, CommunicateMode mode) {
        BleSession running = runningSessions.get(serial);
        if (running != null && running.getCommunicateMode() == mode) {
            return true;
        }
        LinkedList<BleSession> waiting = waitingSessions.get(serial);
        if (waiting != null) {
            for (BleSession session : waiting) {
                if (session.getCommunicateMode() == mode) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Starts the session now when its device is free, else lets it wait: URGENT and MICRO_APP
     * sessions before the others.
     */
    private void queue(BleSession session) {
        // A device is free when no session is registered as running for it.
        String serial = session.getSerial();
        if (!runningSessions.containsKey(serial)) {
            // The session is registered before start. If it ends within start, onStop finds it and
            // clears it; registered afterwards, it would stay marked as running.
            runningSessions.put(serial, session);
            session.start();
            return;
        }
        LinkedList<BleSession> waiting = waitingSessions.get(serial);
        if (waiting == null) {
            waiting = new LinkedList<>();
            waitingSessions.put(serial, waiting);
        }
        // addFirst makes the newest urgent or micro-app session run first. With A waiting, adding
        // M1 and then M2 gives the order M2, M1, A.
        if (session.getSessionType() == SessionType.URGENT || session.getSessionType() == SessionType.MICRO_APP) {
            waiting.addFirst(session);
        } else {
            waiting.addLast(session);
        }
    }

    /**
     * null when the device is free, so callbacks then reach no state.
     */
    private BleState getCurrentState(String serial) {
        BleSession session = runningSessions.get(serial);
        return session != null ? session.getCurrentState() : null;
    }

    @Override
    public void onStop(BleSession session, int failureCode) {
        String serial = session.getSerial();
        // Only the registered session is cleared, so an end reported by any other session cannot
        // free a device in use.
        if (runningSessions.get(serial) == session) {
            runningSessions.remove(serial);
        }
        CommunicateMode mode = session.getCommunicateMode();
        boolean success = failureCode == 0;
        Bundle extras = session.getExtraInfoReturned();
        // The broadcast and the event both go out before the next session starts, so listeners see
        // this end first.
        sendResponse(mode, serial, success ? ServiceActionResult.SUCCEEDED : ServiceActionResult.FAILED, failureCode, extras);
        postSessionEvent(mode, serial, success, failureCode, extras);
        LinkedList<BleSession> waiting = waitingSessions.get(serial);
        // With nothing running, queue registers the removed head as running and starts it.
        if (waiting != null && !waiting.isEmpty() && !runningSessions.containsKey(serial)) {
            queue(waiting.removeFirst());
        }
    }

    private void postSessionEvent(CommunicateMode mode, String serial, boolean success, int failureCode, Bundle extras) {
        switch (mode) {
            case LINK:
                // A LINK success needs the adapter's profile. If the profile is missing, the
                // failure notice is posted instead.
                EvlariaDeviceProfile profile = adapters.containsKey(serial) ? adapters.get(serial).getDeviceProfile() : null;
                if (success && profile != null) {
                    PortfolioApp.postEvent(new DeviceEvents.DeviceProfileEvent(profile));
                } else {
                    PortfolioApp.postEvent(new DeviceEvents.SerialNoticeEvent(serial));
                }
                break;
            case OTA:
                if (success) {
                    PortfolioApp.postEvent(new DeviceEvents.SerialOnlyEvent(serial));
                } else {
                    // A failed OTA passes its failure code on to the connection event.
                    PortfolioApp.postEvent(new DeviceEvents.ConnectionEvent(serial, failureCode));
                }
                break;
            case GET_BATTERY_LEVEL:
                if (success) {
                    // The battery level is read from the session's extras only on success.
                    PortfolioApp.postEvent(new DeviceEvents.BatteryLevelEvent(serial, extras.getInt(CommandSession.EXTRA_BATTERY)));
                }
                break;
            case SET_ALARM:
                PortfolioApp.postEvent(new DeviceEvents.SetAlarmEvent(serial, success));
                break;
            case CLEAR_ALARMS:
                PortfolioApp.postEvent(new DeviceEvents.ClearAlarmEvent(serial, success));
                break;
            case SET_SECOND_TIMEZONE:
                PortfolioApp.postEvent(new DeviceEvents.SetSecondTimezoneEvent(serial, success));
                break;
            case SET_VIBRATION_STRENGTH:
                PortfolioApp.postEvent(new DeviceEvents.SerialFlagEvent(serial, success));
                break;
            case MICRO_APP_REQUEST_HAND_CONTROL:
                PortfolioApp.postEvent(new DeviceEvents.StateEvent(success));
                break;
            case SET_COUNTDOWN:
                PortfolioApp.postEvent(new DeviceEvents.SetCountDownEnableEvent(serial, success));
                break;
            // Other modes get only the response broadcast.
            default:
                break;
        }
    }

    private void sendResponse(CommunicateMode mode, String serial, ServiceActionResult result, int failureCode, Bundle extras) {
        Intent intent = new Intent(getPackageName() + ACTION_SERVICE_BLE_RESPONSE);
        // The extras go in first, so the phase, result, serial and failure code set below replace
        // any extras with the same names.
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra(SERVICE_BLE_PHASE, mode.ordinal());
        intent.putExtra(SERVICE_ACTION_RESULT, result.ordinal());
        intent.putExtra(EXTRA_SERIAL, serial);
        intent.putExtra(EXTRA_FAILURE_CODE, failureCode);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        // The same intent goes out a second time as a normal broadcast limited to this app's
        // package.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    private void sendConnectionState(String serial, ConnectionStateChange state) {
        Intent intent = new Intent(getPackageName() + ACTION_CONNECTION_STATE_CHANGE);
        intent.putExtra(EXTRA_SERIAL, serial);
        // The state is sent as its ConnectionStateChange ordinal, in both the broadcasts and the
        // event.
        intent.putExtra(EXTRA_CONNECTION_STATE, state.ordinal());
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        PortfolioApp.postEvent(new DeviceEvents.ConnectionStateChangedEvent(serial, state.ordinal()));
    }

    // ----- SDK callbacks -----

    @Override
    public void onDeviceFound(ShineDevice shineDevice, int rssi) {
        // The newest sighting of a serial replaces the previous one.
        foundDevices.put(shineDevice.getSerialNumber(), shineDevice);
        // The app gets its own model ShineDevice, holding serial, name and signal strength, not
        // the SDK object.
        PortfolioApp.postEvent(new DeviceEvents.ShineDeviceEvent(new com.evlaria.frameworks.buttonservice.model.ShineDevice(shineDevice.getSerialNumber(), shineDevice.getName(), rssi)));
    }

    @Override
    public void onScanFail(ShineAdapter.ScanFailedErrorCode errorCode) {
        MFLogger.e(TAG, "onScanFail - errorCode=" + errorCode);
    }

    @Override
    public void onConnectionStateChanged(ShineProfile shineProfile, ShineProfile.State state, ShineProfile.ConnectActionResult result) {
        String serial = shineProfile.getSerialNumber();
        BleAdapter adapter = adapters.get(serial);
        BleState currentState = getCurrentState(serial);
        if (state == ShineProfile.State.CONNECTED) {
            if (adapter != null) {
                // Only a known adapter takes the profile, and the device profile is saved again on
                // each connect.
                adapter.setShineProfile(shineProfile);
                DevicePreferenceUtils.setDeviceProfile(this, serial, adapter.getDeviceProfile());
            }
            sendConnectionState(serial, ConnectionStateChange.GATT_ON);
            if (currentState != null) {
                // The running session's state hears of the connect after the app has been told.
                currentState.handleOnConnectCompleted(true);
            }
        } else {
            sendConnectionState(serial, ConnectionStateChange.GATT_OFF);
            // A state that returns false does not take the disconnect, so the running session is
            // stopped with FAILURE_DISCONNECTED. runningSessions holds that session, since
            // currentState came from it.
            if (currentState != null && !currentState.handleOnDeviceDisconnected(result)) {
                runningSessions.get(serial).stop(BleSession.FAILURE_DISCONNECTED);
            }
        }
    }

    @Override
    public void onConfigCompleted(ShineProfile shineProfile, ShineActionID actionID, ShineProfile.ActionResult result, Hashtable<ShineProperty, Object> data) {
        String serial = shineProfile.getSerialNumber();
        Object batteryLevel = data.get(ShineProperty.BATTERY_LEVEL);
        // The battery level is stored on the adapter before the state sees the result.
        if (batteryLevel != null && adapters.containsKey(serial)) {
            adapters.get(serial).setBatteryLevel((Integer) batteryLevel);
        }
        BleState currentState = getCurrentState(serial);
        if (currentState != null) {
            currentState.handleOnConfigCompleted(actionID, result, data);
        }
    }

    @Override
    public void onSyncCompleted(ShineProfile shineProfile, ShineProfile.ActionResult result, SyncResult syncResult) {
        BleState currentState = getCurrentState(shineProfile.getSerialNumber());
        if (currentState != null) {
            // Only a SUCCEEDED result code counts as success.
            currentState.handleOnSyncCompleted(result.getResultCode() == ShineProfile.ResultCode.SUCCEEDED, syncResult);
        }
    }

    @Override
    public void onOTAProgressChanged(ShineProfile shineProfile, float progress) {
        String serial = shineProfile.getSerialNumber();
        // Progress is scaled by 100, so 0.42 is sent as 42.
        PortfolioApp.postEvent(new DeviceEvents.OtaCompleteEvent(new OtaEvent(serial, progress * 100)));
        BleState currentState = getCurrentState(serial);
        if (currentState != null) {
            currentState.handleOnOtaProgressChanged(progress);
        }
    }

    @Override
    public void onOTACompleted(ShineProfile shineProfile, ShineProfile.ActionResult result) {
        String serial = shineProfile.getSerialNumber();
        BleAdapter adapter = adapters.get(serial);
        if (adapter != null) {
            // The device profile is saved whatever the result.
            DevicePreferenceUtils.setDeviceProfile(this, serial, adapter.getDeviceProfile());
        }
        BleState currentState = getCurrentState(serial);
        if (currentState != null) {
            currentState.handleOnOtaCompleted(result.getResultCode() == ShineProfile.ResultCode.SUCCEEDED);
        }
    }

    /**
     * A button press streamed from the watch: the app runs the phone action of its mapping.
     */
    @Override
    public void onButtonEvent(ShineProfile shineProfile, EventMapping eventMapping) {
        // The profile's serial becomes the mapping's device id.
        LinkActionHelper.runAction(this, toMapping(shineProfile.getSerialNumber(), eventMapping));
    }

    /**
     * A button press that came over the HID link, as a key of a Bluetooth keyboard.
     */
    @Override
    public void onHIDButtonEvent(ShineDevice shineDevice, EventMapping eventMapping) {
        LinkActionHelper.runAction(this, toMapping(shineDevice.getSerialNumber(), eventMapping));
    }

    private static Mapping toMapping(String serial, EventMapping eventMapping) {
        // The gesture arrives as an int and is turned into a Gesture. The action and extra info
        // are copied as they are.
        Mapping mapping = new Mapping(Gesture.fromInt(eventMapping.getGesture()), eventMapping.getAction());
        mapping.setExtraInfo(eventMapping.getExtraInfo());
        mapping.setDeviceId(serial);
        return mapping;
    }

    @Override
    public void onHIDConnectionStateChanged(ShineDevice shineDevice, boolean connected) {
        String serial = shineDevice.getSerialNumber();
        // HID changes use the same broadcasts and event as link changes, with HID_ON or HID_OFF.
        sendConnectionState(serial, connected ? ConnectionStateChange.HID_ON : ConnectionStateChange.HID_OFF);
        BleState currentState = getCurrentState(serial);
        if (currentState != null) {
            currentState.handleOnHIDConnectionChanged(connected);
        }
    }
}
