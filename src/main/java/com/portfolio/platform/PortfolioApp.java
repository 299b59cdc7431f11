package com.portfolio.platform;

import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;

import com.facebook.FacebookSdk;
import com.evlaria.ble.setting.sam.SAMEnum;
import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.evlaria.frameworks.buttonservice.model.EvlariaDeviceProfile;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.utils.NetworkUtils;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.evlaria.frameworks.profile.utils.MFProfileUtils;
import com.portfolio.platform.util.BackendURLUtils;
import com.portfolio.platform.data.source.AlarmsRepositoryModule;
import com.portfolio.platform.data.source.UserRepositoryModule;
import com.portfolio.platform.data.NotificationType;
import com.portfolio.platform.enums.DashboardTab;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.manager.LoadDeviceManager;
import com.portfolio.platform.model.DeviceModel;
import com.portfolio.platform.model.SecondTimezone;
import com.skagen.connected.R;
import com.solrerio.Analytics;
import com.solrerio.AppComponent;
import com.solrerio.AppPreferences;
import com.solrerio.ApplicationModule;
import com.solrerio.DaggerApplicationComponent;
import com.solrerio.DataManager;
import com.solrerio.DeviceSyncManager;
import com.solrerio.FirmwareManager;
import com.solrerio.MappingsConverter;
import com.solrerio.AlarmHelper;
import com.solrerio.DashboardPreferences;
import com.solrerio.LinkMappingCache;
import com.solrerio.ReceiverToggler;
import com.solrerio.ServiceUtils;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The application: the brand of this build, the profile framework with the cloud's base url, the
 * dependency-injection component, the event bus, and the state of the signed-in user and the
 * active watch.
 */
public class PortfolioApp extends Application {
    private static final String TAG = PortfolioApp.class.getSimpleName();

    private static final String PREFERENCES = "portfolio_app";
    private static final String KEY_ACTIVE_SERIAL = "active_device_serial";
    private static final String KEY_DEVICE_AVAILABLE = "device_available_";
    private static final String KEY_UPDATE_FINISHED = "update_finished";

    private static PortfolioApp instance;
    private static final Bus bus = new Bus(ThreadEnforcer.ANY);
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Typeface defaultTypeface;

    /**
     * Set when the device list is loaded through the newer flow; MyDevicesActivity then reloads
     * on every service connection.
     */
    public static boolean isNewFlow;
    public static boolean sdkDeviceChanged;

    /**
     * The last weather that WeatherService sent to the watch, reused for half an hour nearby.
     */
    public static long lastWeatherTime = -1;
    public static Location lastWeatherLocation;
    public static int[] lastWeatherDegrees;

    private AppComponent appComponent;
    private SecondTimezone secondTimezone;
    private DashboardTab currentTab;
    private List<CommunicateMode> communicateModes = new ArrayList<>();
    private final Map<String, Integer> logSessionIds = new HashMap<>();
    private int lastLogSessionId;

    public static PortfolioApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The Facebook sign-in and sign-out need the SDK set up with the app id of the manifest.
        FacebookSdk.sdkInitialize(this);
        reloadServerSetting();
        DeviceSyncManager.getInstance().bindButtonService(this);
        ServiceUtils.startEvlariaService(this);
        appComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .alarmsRepositoryModule(new AlarmsRepositoryModule())
                .userRepositoryModule(new UserRepositoryModule(MFProfile.getInstance()))
                .build();
        if (MFProfile.getInstance().getCurrentUser() != null) {
            FirmwareManager.getInstance().downloadFirmwareList();
        }
        MFLogger.d(TAG, "Inside " + TAG + ".onCreate - brand=" + getBrand());
    }

    /**
     * Points the profile framework at the cloud server chosen in the settings (production unless
     * the server switch of the forgot-password screen chose another).
     */
    public void reloadServerSetting() {
        int urlType = AppPreferences.getInt2(this, "KEY_USING_SWITCH_URL_SETTING", BackendURLUtils.PRODUCTION);
        MFProfile.getInstance().initialize(this, BackendURLUtils.getBaseUrl(urlType));
    }

    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(this);
    }

    /**
     * @return the brand's name as the support web pages spell it in their urls
     */
    public String getBrandName() {
        return getBrand().name().toLowerCase(Locale.US);
    }

    public String getAppName() {
        return getString(R.string.app_name);
    }

    /**
     * @return the brand of this build, the one of the app package
     */
    public FossilBrand getBrand() {
        return FossilBrand.SKAGEN;
    }

    public FossilBrand getCurrentBrand() {
        return getBrand();
    }

    /**
     * @return the dashboard tab on screen, as DashboardActivity last set it
     */
    public DashboardTab getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(DashboardTab currentTab) {
        this.currentTab = currentTab;
    }

    /**
     * A session starts: the previous user's cached state is dropped before the new user's data come.
     */
    public void onLoginStarted() {
        resetOnLogout();
    }

    /**
     * A user has signed in: the receivers of calls and messages work for the user from now on.
     */
    public void onUserLoggedIn() {
        ReceiverToggler.enableReceivers(this);
        // The firmware list tells the splash, welcome and login screens whether a watch needs an update.
        FirmwareManager.getInstance().downloadFirmwareList();
    }

    /**
     * The signed-in user's profile has been loaded from the cloud.
     */
    public void onUserLoaded() {
        Analytics.getInstance(this).setEnabled(true);
    }

    /**
     * Loads the signed-in user's profile and devices from the cloud; each load ends with its
     * broadcast (USERINFO.LOADED, DEVICES.LOADED).
     */
    public void loadUserData() {
        MFProfile.getInstance().loadUserInfo();
        LoadDeviceManager.getInstance(this).loadDevices();
    }

    /**
     * Drops the state of the user who leaves: the dashboard tab and the last weather sent.
     */
    public void resetOnLogout() {
        currentTab = null;
        isNewFlow = false;
        lastWeatherTime = -1;
        lastWeatherLocation = null;
        lastWeatherDegrees = null;
    }

    /**
     * Starts the app again from its launcher in a new task, then ends this process.
     */
    public void restartApp() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        Process.killProcess(Process.myPid());
    }

    /**
     * @return the signed-in user's id, "" when none (the name getUserId is Android's user number)
     */
    public String getCurrentUserId() {
        return MFProfileUtils.getInstance().getUserId(this);
    }

    // ---- The active watch and the Bluetooth service (DeviceSyncManager holds the binding) ----

    public static ButtonService getButtonService() {
        return DeviceSyncManager.getInstance().getButtonService();
    }

    /**
     * @return the serial of the watch the app works with, "" when none
     */
    public String getActiveDeviceSerial() {
        return getSharedPreferences(PREFERENCES, MODE_PRIVATE).getString(KEY_ACTIVE_SERIAL, "");
    }

    /**
     * Makes the watch the active one; when asked, the signed-in user's profile records it too.
     */
    public void setActiveDevice(String serial, boolean saveToUser) {
        getSharedPreferences(PREFERENCES, MODE_PRIVATE).edit().putString(KEY_ACTIVE_SERIAL, serial == null ? "" : serial).apply();
        MFUser user = MFProfile.getInstance().getCurrentUser();
        if (saveToUser && user != null) {
            user.setActiveDeviceId(serial);
        }
    }

    /**
     * @return the stored model of the active watch, null when none
     */
    public DeviceModel getActiveDevice() {
        String serial = getActiveDeviceSerial();
        for (DeviceModel device : DataManager.getInstance().getDeviceProvider().getDevices()) {
            if (serial.equals(device.getDeviceId())) {
                return device;
            }
        }
        return null;
    }

    /**
     * @return the serials of the user's paired watches
     */
    public List<String> getDeviceSerials() {
        return DeviceHelper.getAllDeviceSerials();
    }

    public MFDeviceFamily getActiveDeviceFamily() {
        return DeviceHelper.getDeviceFamily(getActiveDeviceSerial());
    }

    public EvlariaDeviceProfile getCurrentDeviceProfile() {
        return DeviceHelper.getDeviceProfile(getActiveDeviceSerial());
    }

    /**
     * Link (button) mappings are set only while a watch is active.
     */
    public boolean isLinkMappingAllowed() {
        return !TextUtils.isEmpty(getActiveDeviceSerial());
    }

    public void startSync(boolean isNewDevice, int syncMode) {
        DeviceSyncManager.getInstance().startSync(getActiveDeviceSerial(), isNewDevice, syncMode);
    }

    public boolean isSyncing() {
        return DeviceSyncManager.getInstance().isSyncing(getActiveDeviceSerial());
    }

    public boolean isUpdatingFirmware(String serial) {
        return DeviceSyncManager.getInstance().isUpdatingFirmware(serial);
    }

    public int getHIDState(String serial) {
        return DeviceSyncManager.getInstance().getHIDState(serial);
    }

    public void deviceSetMapping(String serial, List<Mapping> mappings) {
        DeviceSyncManager.getInstance().deviceSetMapping(serial, mappings);
    }

    /**
     * @return the mappings as the active watch's family takes them
     */
    public List<Mapping> convertMappings(List<Mapping> mappings) {
        return mappings == null ? null : MappingsConverter.filterAndPrepareMappings(mappings, getActiveDeviceFamily());
    }

    public void setAlarm(String serial, Alarm alarm) {
        DeviceSyncManager.getInstance().setAlarm(serial, alarm);
    }

    public void clearAlarms(String serial) {
        DeviceSyncManager.getInstance().clearAlarms(serial);
    }

    /**
     * Sets the given active alarms on the active watch.
     */
    public void setActiveAlarms(List<Alarm> alarms) {
        for (Alarm alarm : alarms) {
            setAlarm(getActiveDeviceSerial(), alarm);
        }
    }

    public void disableGoalTracking(String serial) {
        DeviceSyncManager.getInstance().disableGoalTracking(serial);
    }

    /**
     * The watch takes the second time zone's offset in minutes; the app keeps it in milliseconds.
     */
    public void setSecondTimezone(String serial, SecondTimezone timezone) {
        DeviceSyncManager.getInstance().setSecondTimezone(serial, (int) (timezone.getTimezoneOffset() / 60000));
    }

    public void removeSecondTimezoneFromDevice(String serial) {
        DeviceSyncManager.getInstance().setSecondTimezone(serial, 0);
    }

    /**
     * Keeps the app's copy of the second time zone; SecondTimezoneManager writes the watch itself.
     */
    public void updateSecondTimezone(SecondTimezone timezone) {
        secondTimezone = timezone;
    }

    public void resetSecondTimezone() {
        secondTimezone = null;
    }

    /**
     * Moves what an older app kept per watch serial to its device family: the watch's auto-mapping
     * (the link buttons' mapping JSON) becomes the family's.
     */
    public void migrateFromSerialToFamily(String serial) {
        List<Mapping> mappings = LinkMappingCache.getAutoMapping(serial);
        DashboardPreferences.getInstance().setKeyIsSetLinkMappingAutoWithAutoMappingJson(LinkMappingCache.toJson2(mappings), DeviceHelper.getDeviceFamily(serial));
    }

    public void scheduleAlarm(Alarm alarm) {
        AlarmHelper.rescheduleAlarms(this);
    }

    /**
     * Called when the alarms change without a watch write; no screen follows it (the alarm list
     * reloads when it is shown again).
     */
    public void notifyAlarmsChanged() {
    }

    /**
     * Nothing keeps the watch's last notification, so there is nothing to clear.
     */
    public void clearLastNotification(String serial) {
    }

    public void playHandsNotification(NotificationType type, String serial, int durationMs, int handsType, int[] degrees) {
        ButtonService service = getButtonService();
        if (service != null) {
            service.devicePlayHandsNotification(serial, durationMs, handsType, degrees, SAMEnum.VibeEnum.OTHERS.ordinal());
        }
    }

    /**
     * The link modes (button actions) whose device answers the screens now wait for.
     */
    public void updateCommunicateModes(List<CommunicateMode> modes) {
        communicateModes = new ArrayList<>(modes);
    }

    /**
     * After a firmware update the watch's stored state is stale: it is marked not connected.
     */
    public void clearDeviceState(String serial) {
        DeviceHelper.setDeviceConnected(serial, false);
    }

    /**
     * Records whether the watch can be used (hybrid smart watches cannot until they are set up).
     */
    public void setDeviceAvailable(String serial, boolean available) {
        getSharedPreferences(PREFERENCES, MODE_PRIVATE).edit().putBoolean(KEY_DEVICE_AVAILABLE + serial, available).apply();
    }

    /**
     * Records that a watch-specific firmware update has finished.
     */
    public void setUpdateFinished(boolean finished) {
        getSharedPreferences(PREFERENCES, MODE_PRIVATE).edit().putBoolean(KEY_UPDATE_FINISHED, finished).apply();
    }

    // ---- Session logs of the Bluetooth exchanges (pairing, OTA), uploaded by LogUploadManager ----

    public synchronized void startLogSession(CommunicateMode mode, String serial) {
        logSessionIds.put(mode + serial, ++lastLogSessionId);
        MFLogger.d(TAG, "Log session " + lastLogSessionId + " started - mode=" + mode + ", serial=" + serial);
    }

    public void addLogSessionMessage(CommunicateMode mode, String serial, String message) {
        MFLogger.d(TAG, "Log session " + getLogId(mode, serial) + " - " + message);
    }

    public void logDeviceEvent(CommunicateMode mode, String serial, String message) {
        addLogSessionMessage(mode, serial, message);
    }

    public void logCommunication(CommunicateMode mode, String serial, String message) {
        addLogSessionMessage(mode, serial, message);
    }

    /**
     * @return the id of the log session of this mode and watch, 0 when none was started
     */
    public synchronized int getLogId(CommunicateMode mode, String serial) {
        Integer id = logSessionIds.get(mode + serial);
        return id == null ? 0 : id;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public AppComponent getApplicationComponent() {
        return appComponent;
    }

    public AppComponent getComponent() {
        return appComponent;
    }

    public static Typeface getDefaultTypeface() {
        if (defaultTypeface == null) {
            defaultTypeface = Typeface.DEFAULT;
        }
        return defaultTypeface;
    }

    /**
     * Posts an event on the app's bus to the subscribers registered with register(), on the main
     * thread.
     */
    public static void postEvent(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            bus.post(event);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    bus.post(event);
                }
            });
        }
    }

    public static void post(Object event) {
        postEvent(event);
    }

    public static void register(Object subscriber) {
        bus.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public static void registerBusObserver(Object subscriber) {
        register(subscriber);
    }

    public static void unregisterBusObserver(Object subscriber) {
        unregister(subscriber);
    }
}
