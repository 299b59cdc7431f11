/*
 * Binds the button service in the app's process once and holds the only instance. Sync requests go
 * to the service; its answers come back as local broadcasts, which either store the synced data
 * and announce success or clear the state and announce failure. The set of syncing serials is
 * guarded by this object's lock and is the shared state behind isSyncing. Today's steps are kept
 * with the start of their day, so they read as 0 once the day changes. Setting calls silently do
 * nothing while the service is unbound, and the calibration presses drive hand moves through a
 * main-thread handler.
 */
package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.evlaria.ble.shine.SyncResult;
import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.ble.SyncSession;
import com.evlaria.frameworks.buttonservice.enums.ConnectionStateChange;
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult;
import com.evlaria.frameworks.buttonservice.enums.SyncState;
import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.evlaria.frameworks.buttonservice.model.CalibrationEnums;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.model.UserProfile;
import com.evlaria.frameworks.buttonservice.model.WrapperSleep;
import com.evlaria.frameworks.buttonservice.model.animation.HandAnimationEnum;
import com.evlaria.frameworks.buttonservice.model.animation.HandMovementSetting;
import com.evlaria.frameworks.common.log.MFLogger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.helper.FitnessHelper;
import com.portfolio.platform.model.MFSleepSessionExtend;
import com.portfolio.platform.model.PinObject;
import com.portfolio.platform.service.BackendFitnessService;
import com.portfolio.platform.service.UploadSleepSessionIntentService;
import com.solrerio.wearables.fsl.fitness.FitnessSourceType;
import com.solrerio.wearables.fsl.fitness.SampleRaw;
import com.solrerio.wearables.fsl.sleep.MFSleepDay;
import com.solrerio.wearables.fsl.sleep.MFSleepSession;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's side of the button service: it binds the service in the app's process, asks it for
 * syncs and settings (PortfolioApp's device members go through here), keeps the sync state, and
 * stores what a sync read: the watch's steps and nights go to the fitness and sleep stores, the
 * time to "lastSyncTimeSuccess", and the screens hear of it through "action.sync.state" and the
 * Sync* DeviceEvents. It also turns the calibration screens' presses into hand moves.
 */
public class DeviceSyncManager {
    private static final String TAG = DeviceSyncManager.class.getSimpleName();
    public static final String ACTION_SYNC_STATE = "action.sync.state";
    public static final String EXTRA_SYNC_STATUS = "SYNC_STATUS";
    public static final String KEY_LAST_SYNC_TIME = "lastSyncTimeSuccess";
    private static final String KEY_TODAY_STEPS = "deviceTodaySteps";
    private static final String KEY_TODAY_STEPS_DAY = "deviceTodayStepsDay";
    /** No device is active, or the service is not bound yet. */
    public static final int SYNC_UNALLOWED_CONDITION = 1113;
    /** Degrees a hand moves for one press, and per repeat while a press is held. */
    private static final int HAND_STEP_DEGREES = 1;
    private static final int HAND_REPEAT_DEGREES = 10;
    /**
     * Milliseconds between repeated moves while a press is held.
     */
    private static final long HAND_REPEAT_INTERVAL = 300;

    /**
     * The single instance; created lazily under the class lock in getInstance.
     */
    private static DeviceSyncManager instance;
    /**
     * Serials with a sync in progress; every read and write happens under this object's lock.
     */
    private final Set<String> syncingSerials = new HashSet<>();
    /**
     * Bound to the main looper, so repeated hand moves run on the main thread whatever thread
     * started them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ButtonService buttonService;
    /**
     * The current repeating move, or null when no hand is moving; only one exists at a time.
     */
    private Runnable movingHandRunnable;

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The binder is cast to the service's local binder, which holds only when the service
            // runs in this process.
            buttonService = ((ButtonService.LocalBinder) binder).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // After a disconnect the settings calls become no-ops and startSync reports the sync
            // as unallowed.
            buttonService = null;
        }
    };

    private final BroadcastReceiver responseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only answers of the SYNC phase are handled; an intent without a phase counts as IDLE
            // and is ignored.
            int phase = intent.getIntExtra(ButtonService.SERVICE_BLE_PHASE, CommunicateMode.IDLE.ordinal());
            if (phase == CommunicateMode.SYNC.ordinal()) {
                String serial = intent.getStringExtra(ButtonService.EXTRA_SERIAL);
                // A missing result extra reads as -1, which never equals SUCCEEDED, so it is
                // treated as a failure.
                if (intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1) == ServiceActionResult.SUCCEEDED.ordinal()) {
                    onSyncSucceeded(serial, intent.getStringExtra(SyncSession.EXTRA_ACTIVITIES), intent.getStringExtra(SyncSession.EXTRA_SLEEPS));
                } else {
                    onSyncFailed(serial, intent.getIntExtra(ButtonService.EXTRA_FAILURE_CODE, -1));
                }
            }
        }
    };

    private final BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing state reads as GATT_OFF, so such an intent marks the device disconnected.
            int state = intent.getIntExtra(ButtonService.EXTRA_CONNECTION_STATE, ConnectionStateChange.GATT_OFF.ordinal());
            // Other connection states leave the stored connected flag unchanged.
            if (state == ConnectionStateChange.GATT_ON.ordinal() || state == ConnectionStateChange.GATT_OFF.ordinal()) {
                DeviceHelper.setDeviceConnected(intent.getStringExtra(ButtonService.EXTRA_SERIAL), state == ConnectionStateChange.GATT_ON.ordinal());
            }
        }
    };

    public static synchronized DeviceSyncManager getInstance() {
        if (instance == null) {
            instance = new DeviceSyncManager();
        }
        return instance;
    }

    /**
     * Starts and binds the button service and listens to its answers; called once when the app
     * starts.
     */
    public void bindButtonService(Context context) {
        // The application context is used so the receivers and binding outlive any activity that
        // calls this.
        Context app = context.getApplicationContext();
        String packageName = app.getPackageName();
        // Filter actions carry the package name as a prefix, matching how the service names its
        // broadcasts.
        LocalBroadcastManager.getInstance(app).registerReceiver(responseReceiver, new IntentFilter(packageName + ButtonService.ACTION_SERVICE_BLE_RESPONSE));
        LocalBroadcastManager.getInstance(app).registerReceiver(connectionReceiver, new IntentFilter(packageName + ButtonService.ACTION_CONNECTION_STATE_CHANGE));
        ServiceUtils.startAndBindButtonService(app, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Null until the service is bound.
     */
    public ButtonService getButtonService() {
        return buttonService;
    }

    // ----- Sync -----

    /**
     * Syncs the device; a full sync (UserProfile.SYNC_MODE_FULL) also sets its mappings again.
     */
    public void startSync(String serial, boolean isNewDevice, int syncMode) {
        // An empty serial or an unbound service yields a SyncUnallowedEvent with code 1113 instead
        // of a sync.
        if (TextUtils.isEmpty(serial) || buttonService == null) {
            PortfolioApp.postEvent(new DeviceEvents.SyncUnallowedEvent(serial, SYNC_UNALLOWED_CONDITION));
            return;
        }
        // A second request for a serial already syncing is dropped without any event.
        if (isSyncing(serial)) {
            return;
        }
        // Carries the step goal and today's stored steps so the watch starts from the app's
        // counts.
        UserProfile userProfile = new UserProfile(FitnessHelper.getInstance().getStepGoal(), getTodaySteps(), syncMode, isNewDevice);
        // -1 leaves the last sync time untouched; only the syncing flag and broadcast change.
        updateSyncState(serial, -1, true);
        PortfolioApp.postEvent(new DeviceEvents.SyncingEvent(serial));
        buttonService.deviceStartSync(serial, userProfile);
    }

    public synchronized boolean isSyncing(String serial) {
        return syncingSerials.contains(serial);
    }

    /**
     * Records whether the device syncs (and, when lastSyncTime is not negative, when it last
     * synced) and tells the screens.
     */
    public void updateSyncState(String serial, long lastSyncTime, boolean isSyncing) {
        synchronized (this) {
            if (isSyncing) {
                syncingSerials.add(serial);
            } else {
                syncingSerials.remove(serial);
            }
        }
        // Negative times are the signal to keep the stored time, as startSync's -1 shows.
        if (lastSyncTime >= 0) {
            DashboardPreferences.getInstance().setLong(KEY_LAST_SYNC_TIME, lastSyncTime);
        }
        sendSyncState(isSyncing ? SyncState.SYNCING : SyncState.NORMAL);
    }

    private void sendSyncState(SyncState syncState) {
        Intent intent = new Intent(ACTION_SYNC_STATE);
        intent.putExtra(EXTRA_SYNC_STATUS, syncState);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);
    }

    private void onSyncSucceeded(String serial, String activitiesJson, String sleepsJson) {
        // Data is stored first so the pin objects and sleep queue exist before the uploads below
        // are started.
        saveSyncedData(serial, activitiesJson, sleepsJson);
        // Records the current goal as today's goal once the sync succeeded.
        FitnessHelper.getInstance().saveStepGoal(new Date(), FitnessHelper.getInstance().getStepGoal());
        synchronized (this) {
            // Cleared only after saving, so isSyncing stays true while the data is being written.
            syncingSerials.remove(serial);
        }
        DashboardPreferences.getInstance().setLong(KEY_LAST_SYNC_TIME, System.currentTimeMillis());
        sendSyncState(SyncState.SYNCING_SUCCESS);
        PortfolioApp.postEvent(new DeviceEvents.SyncSucceededEvent(serial));
        BackendFitnessService.startUpload(PortfolioApp.getInstance());
        UploadSleepSessionIntentService.startUpload(PortfolioApp.getInstance());
        // Uses the count just written by saveSyncedData; the cast to int assumes today's steps
        // fit.
        WidgetsDataUtils.updateAllWidgetsWithSteps(PortfolioApp.getInstance(), (int) getTodaySteps());
    }

    /**
     * Clears the syncing flag so a new sync can start, leaves the last sync time as it was, and
     * passes the service's failure code on (-1 when absent).
     */
    private void onSyncFailed(String serial, int failureCode) {
        synchronized (this) {
            syncingSerials.remove(serial);
        }
        sendSyncState(SyncState.SYNCING_FAILED);
        PortfolioApp.postEvent(new DeviceEvents.SyncFailedEvent(serial, failureCode));
    }

    /**
     * Each record of the watch becomes a sample of the fitness store, each night a sleep session;
     * the steps of today are added to today's count.
     */
    private void saveSyncedData(String serial, String activitiesJson, String sleepsJson) {
        Gson gson = new Gson();
        // An empty or null JSON string yields no list, and the matching loop below is skipped.
        List<SyncResult.Activity> activities = TextUtils.isEmpty(activitiesJson) ? null
                : gson.<List<SyncResult.Activity>>fromJson(activitiesJson, new TypeToken<List<SyncResult.Activity>>() {
        }.getType());
        List<WrapperSleep> sleeps = TextUtils.isEmpty(sleepsJson) ? null
                : gson.<List<WrapperSleep>>fromJson(sleepsJson, new TypeToken<List<WrapperSleep>>() {
        }.getType());
        long todaySteps = getTodaySteps();
        long startOfToday = startOfDay(System.currentTimeMillis());
        List<SampleRaw> sampleRaws = new ArrayList<>();
        if (activities != null) {
            for (SyncResult.Activity activity : activities) {
                // Watch times are in seconds and are scaled to milliseconds; each sample is tagged
                // as device-sourced with this serial.
                SampleRaw sampleRaw = new SampleRaw(new Date(activity.startTime * 1000), new Date(activity.endTime * 1000), activity.steps,
                        activity.calories, activity.distance, FitnessSourceType.Device.ordinal(), serial);
                DataManager.getInstance().getFitnessProvider().saveSampleRaw(sampleRaw);
                sampleRaws.add(sampleRaw);
                // Only records starting at or after local midnight add to today's steps: with 1200
                // stored, a 09:00 record of 300 steps and yesterday's record of 500 leave 1500.
                if (activity.startTime * 1000 >= startOfToday) {
                    todaySteps += activity.steps;
                }
            }
        }
        List<MFSleepSession> sleepSessions = new ArrayList<>();
        if (sleeps != null) {
            for (WrapperSleep sleep : sleeps) {
                // Nights that cannot be converted come back null and are neither stored nor
                // uploaded.
                MFSleepSession sleepSession = MFSleepSessionExtend.cloneFromSyncDevice(sleep, serial);
                if (sleepSession != null) {
                    DataManager.getInstance().getSleepProvider().addSleepSession(sleepSession);
                    sleepSessions.add(sleepSession);
                }
            }
        }
        // The day of each night is made again from its sessions, stamped with the night's end.
        for (MFSleepSession sleepSession : sleepSessions) {
            // Uses the session's date, so several sessions on one day rebuild that day more than
            // once with the same result.
            MFSleepDay sleepDay = SleepDataManager.getInstance().autoGenerateSleepDay(new Date(sleepSession.getDate()));
            if (sleepDay != null) {
                SleepDataManager.getInstance().saveSleepDay(sleepDay);
            }
        }
        // What the watch gave waits as pin objects until the uploads hand it to the server.
        if (!sampleRaws.isEmpty()) {
            // Nothing is pinned for an empty sync, so no empty upload is queued.
            DataManager.getInstance().getPinProvider().addPinObject(new PinObject(BackendFitnessService.PIN_SAMPLE_RAWS, sampleRaws));
        }
        if (!sleepSessions.isEmpty()) {
            UploadSleepSessionIntentService.addToUpload(PortfolioApp.getInstance(), sleepSessions);
        }
        // The count and its day are written together; getTodaySteps trusts the count only while
        // the day matches.
        DashboardPreferences.getInstance().setLong(KEY_TODAY_STEPS, todaySteps);
        DashboardPreferences.getInstance().setLong(KEY_TODAY_STEPS_DAY, startOfToday);
    }

    /**
     * The steps the app got from the watch today.
     */
    public long getTodaySteps() {
        // -1 as default never equals a real start of day, so nothing stored yet gives 0 steps.
        long day = DashboardPreferences.getInstance().getLong(KEY_TODAY_STEPS_DAY, -1);
        return day == startOfDay(System.currentTimeMillis()) ? DashboardPreferences.getInstance().getLong(KEY_TODAY_STEPS, 0) : 0;
    }

    /**
     * Midnight in the phone's default time zone; the same zone is used when saving and reading, so
     * the comparison holds.
     */
    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    // ----- Settings -----

    public void deviceSetMapping(String serial, List<Mapping> mappings) {
        if (buttonService != null) {
            // Silently skipped while the service is unbound; the caller gets no sign the mappings
            // were not sent.
            buttonService.deviceSetMapping(serial, mappings);
        }
    }

    public void setAlarm(String serial, Alarm alarm) {
        if (buttonService != null) {
            buttonService.deviceSetAlarm(serial, alarm);
        }
    }

    public void clearAlarms(String serial) {
        if (buttonService != null) {
            buttonService.deviceClearAlarms(serial);
        }
    }

    /**
     * Writes a new step goal, with today's steps, to the device.
     */
    public void setStepGoal(String serial, long stepGoal) {
        // Unlike the other settings calls, an empty serial is also skipped here.
        if (buttonService != null && !TextUtils.isEmpty(serial)) {
            buttonService.deviceSetRealTimeStepAndStepGoal(serial, getTodaySteps(), stepGoal);
        }
    }

    public void disableGoalTracking(String serial) {
        if (buttonService != null) {
            buttonService.deviceDisableGoalTracking(serial);
        }
    }

    /**
     * Offset in minutes from UTC; 0 takes the second time zone off the watch.
     */
    public void setSecondTimezone(String serial, int offsetMinutes) {
        if (buttonService != null) {
            buttonService.deviceSetSecondTimezone(serial, offsetMinutes);
        }
    }

    public boolean isUpdatingFirmware(String serial) {
        // Any exception from the service, or an unbound service, reads as not updating.
        try {
            return buttonService != null && buttonService.isUpdatingFirmware(serial);
        } catch (Exception e) {
            return false;
        }
    }

    public int getHIDState(String serial) {
        // 0 is returned while the service is unbound.
        return buttonService != null ? buttonService.getHIDState(serial) : 0;
    }

    // ----- Calibration -----

    /**
     * Moves the hand one step.
     */
    public void moveHand(boolean clockwise, String serial, CalibrationEnums.HandId handId) {
        moveHand(clockwise, serial, handId, HAND_STEP_DEGREES);
    }

    /**
     * Moves the hand again and again until stopMovingHand.
     */
    public void startMovingHand(final boolean clockwise, final String serial, final CalibrationEnums.HandId handId) {
        // Stops any earlier repeat first, so holding two buttons cannot leave two runnables moving
        // hands.
        stopMovingHand();
        movingHandRunnable = new Runnable() {
            @Override
            public void run() {
                // Each repeat moves 10 degrees and reposts itself, about 33 degrees per second at
                // the 300 ms interval.
                moveHand(clockwise, serial, handId, HAND_REPEAT_DEGREES);
                handler.postDelayed(this, HAND_REPEAT_INTERVAL);
            }
        };
        // The first move runs at once on the calling thread; later ones run on the main looper.
        movingHandRunnable.run();
    }

    public void stopMovingHand() {
        if (movingHandRunnable != null) {
            // Removing pending callbacks ends the loop, since each run only continues by reposting
            // itself.
            handler.removeCallbacks(movingHandRunnable);
            movingHandRunnable = null;
        }
    }

    private void moveHand(boolean clockwise, String serial, CalibrationEnums.HandId handId, int degrees) {
        // Calibration presses while unbound are logged and dropped.
        if (buttonService == null) {
            MFLogger.e(TAG, "moveHand - button service not bound");
            return;
        }
        // Maps the calibration hand to the animation hand by enum name; valueOf throws
        // IllegalArgumentException when no constant of that name exists.
        HandAnimationEnum.HandId hand = HandAnimationEnum.HandId.valueOf(handId.name());
        HandAnimationEnum.Direction direction = clockwise ? HandAnimationEnum.Direction.CLOCKWISE : HandAnimationEnum.Direction.COUNTER_CLOCKWISE;
        // Moves by distance at full speed in the chosen direction, with the degree count as the
        // distance.
        buttonService.microAppMoveHand(serial, new HandMovementSetting(HandAnimationEnum.MovingType.DISTANCE, 0,
                new HandMovementSetting.HandSetting(hand, degrees, direction, HandAnimationEnum.Speed.FULL)), false);
    }
}
