/*
 * Shows one paired watch's detail screen and keeps it in step with connection, sync and battery
 * changes. onCreate loads the device record from the intent or saved state, then setupViews binds
 * views and listeners. updateUiForConnection is the hub that every event source calls to recompute
 * the sync button, connection label, feature toggles, battery display and last-sync line. Events
 * arrive through three broadcast receivers registered in onResume and removed in onPause, through
 * bus subscriptions for sync and connection events, and through the stolen-device box. A
 * main-thread Handler, created in initViews and cleared in onDestroy, drives a self-repeating
 * last-sync refresh and a timed hide of the sync-failed banner.
 */
package com.solrerio;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solrerio.cloudimagelib.Constants;
import com.solrerio.wearables.fsl.location.DeviceLocation;
import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.enums.ConnectionStateChange;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult;
import com.evlaria.frameworks.buttonservice.enums.SyncState;
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.BaseCalibrationActivity;
import com.portfolio.platform.activity.ConfirmRemoveDeviceActivity;
import com.portfolio.platform.activity.DeviceDetailScreenActivity;
import com.portfolio.platform.activity.ErrorOnboardingActivity;
import com.portfolio.platform.activity.MyDevicesActivity;
import com.portfolio.platform.activity.ReplaceBatteryActivity;
import com.portfolio.platform.activity.device.detail.locate.DeviceLocateActivity;
import com.portfolio.platform.activity.setting.SettingDeviceActivity;
import com.portfolio.platform.activity.setting.SettingSupportDeviceFeaturesActivity;
import com.portfolio.platform.data.StolenDeviceBox;
import com.portfolio.platform.data.source.MappingSetDataSource;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.manager.LoadDeviceManager;
import com.portfolio.platform.model.DeviceModel;
import com.portfolio.platform.model.MyDeviceData;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.portfolio.platform.service.MFDeviceService;
import com.portfolio.platform.service.UserInfoService;
import com.portfolio.platform.view.BatteryIndicatorAsset;
import com.skagen.connected.R;
import com.squareup.otto.Subscribe;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class BaseDeviceDetailActivity extends BaseActivity {

    private final static String TAG = BaseDeviceDetailActivity.class.getSimpleName();
    /**
     * Works out to 1000 × 5 = 5000 ms.
     */
    private static final long SYNC_DELAY = TimeUnit.SECONDS.toMillis(1) * 5;
    protected ActivityTransition activityTransition;
    protected RelativeLayout itemDetailLayout;
    protected ImageButton backButton;
    protected TextView deviceNameText;
    /**
     * Device record this screen shows; most methods read its serial without a null check, so
     * onCreate must set it before setupViews runs.
     */
    protected MyDeviceData deviceData;
    protected ViewGroup pairedTimeLayout;
    protected ViewGroup pairedTimeSubLayout;
    protected Date date;
    protected TextView pairedTimeText;
    protected TextView pairedTimeSubText;
    protected TextView replaceBatteryText;
    protected TextView batteryPercentText;
    protected LinearLayout deviceFeaturesLayout;
    protected LinearLayout featureLayout;
    public TextView serialNumberText;
    protected TextView batteryTypeText;
    protected TextView firmwareVersionText;
    protected Button syncButton;
    public View makeActiveButton;
    protected LinearLayout calibrateLayout;
    protected BatteryIndicatorAsset batteryIndicator;
    protected int batteryPercentage;
    protected LinearLayout findMyDeviceLayout;
    protected LinearLayout deviceSettingLayout;
    protected TextView removeDeviceButton;
    protected ImageView ivDeviceImage;
    /**
     * Last known link state; the receivers, bus handler and refreshDeviceStatus overwrite it, and
     * it is what gets passed into updateUiForConnection.
     */
    protected boolean isConnected;
    public TextView connectedText;
    /**
     * Alpha shared by the device image and battery indicator: 1.0 when connected, 0.2 otherwise.
     * updateUiForConnection sets it before updateBatteryUi reads it.
     */
    protected float alpha;
    /**
     * True only when this screen's serial equals the app's active device serial; it gates the
     * last-sync line, find-my-device toggling and the connecting label.
     */
    public boolean isActiveDevice;
    /**
     * Replaced by the stored "lastSyncTimeSuccess" preference in initViews, onResume and
     * updateUiForConnection; that preference defaults to -1, and any value at or below zero is
     * treated as never synced.
     */
    protected long lastSyncTime = System.currentTimeMillis();
    /**
     * Counts banner-button presses since the last success; it picks the banner button label and,
     * on reaching 2, sends the user to the support error screen. resetSyncState sets it back to 0.
     */
    protected int syncFailureCount = 0;
    protected int syncAttemptCount = 0;
    protected RelativeLayout rlSyncFailedBanner;
    protected Button btFixIt;
    protected TextView fixItText;
    /**
     * Main-thread handler created in initViews; every delayed post in this class goes through it.
     */
    private Handler handler;
    /**
     * elapsedRealtime of the last accepted remove tap, used for a one-second debounce.
     */
    private long lastRemoveClickTime = 0;
    private MFDeviceFamily deviceFamily;
    /**
     * Local sync flag; updateUiForConnection treats the screen as syncing when either this is
     * SYNCING or the app reports a sync.
     */
    private SyncState syncState = SyncState.NORMAL;
    private String deviceSerial;
    /**
     * Serials whose pending-update toast has already been shown during this activity instance, so
     * each appears at most once.
     */
    private final Set<String> pendingUpdateShown = new HashSet<>();

    public BaseDeviceDetailActivity() {
        // Dependencies are injected at construction, before onCreate runs.
        PortfolioApp.getInstance().getApplicationComponent().inject(this);
    }

    /**
     * Refreshes the last-sync line and reposts itself every 30 seconds (MINUTE_IN_MILLIS / 2).
     * After the first post it keeps running until onDestroy clears the handler.
     */
    private Runnable syncTimeUpdater = new Runnable() {
        @Override
        public void run() {
            boolean syncing = PortfolioApp.getInstance().isSyncing();
            if (isActiveDevice) {
                if (!syncing) {
                    if (lastSyncTime <= 0) {
                        pairedTimeText.setText("");
                        setPairedTimeVisibility(View.INVISIBLE);
                    } else {
                        long now = System.currentTimeMillis();
                        long lastDiffTime = now - lastSyncTime;
                        // Example: a sync 20 s ago shows the just-now string; one 90 s ago is
                        // passed with now to getRelativeTimeSpanString at second resolution to get
                        // a relative phrase.
                        if (lastDiffTime < 30000) { // the last 30 seconds
                            setPairedTimeTextRes(R.string.sync_just_now);
                        } else {
                            String time = DateUtils.getRelativeTimeSpanString(lastSyncTime, now, DateUtils.SECOND_IN_MILLIS).toString();
                            setPairedTimeText(time);
                        }
                        // The replace-battery warning and the last-sync line share the same spot,
                        // so the line is only shown while the warning isn't.
                        if (!replaceBatteryText.isShown()) {
                            setPairedTimeVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    setPairedTimeTextRes(R.string.syncing);
                }
            } else {
                // For a non-active device the line stays hidden, yet the runnable still reposts
                // below.
                setPairedTimeVisibility(View.INVISIBLE);
            }
            handler.postDelayed(syncTimeUpdater, DateUtils.MINUTE_IN_MILLIS / 2);
        }
    };

    /**
     * Both paired-time views always get the same text, so whichever one setPairedTimeVisibility
     * leaves showing is current.
     */
    protected void setPairedTimeText(String s) {
        pairedTimeText.setText(s);
        pairedTimeSubText.setText(s);
    }

    protected void setPairedTimeTextRes(int resId) {
        Localization.setLocalizedText(pairedTimeText, resId);
        Localization.setLocalizedText(pairedTimeSubText, resId);
    }

    /**
     * Opens DeviceDetailScreenActivity rather than this class, copying the extras when given; a
     * null bundle starts it with none.
     */
    public static void launch(Activity activity, Bundle extras) {
        Intent intent = new Intent(activity, DeviceDetailScreenActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 100 is the remove-confirmation screen started by promptRemoveDevice;
        // RESULT_OK there closes this screen, and any other result keeps it open.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Content transitions must be requested before super.onCreate and setContentView add
        // content to the window, and the feature exists only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        }

        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // The intent extra takes priority; saved state is read only when the intent carries no
        // device record.
        if (extras != null && extras.containsKey("my_device_data")) {
            deviceData = (MyDeviceData) getIntent().getSerializableExtra("my_device_data");
        }


        if (deviceData == null && savedInstanceState != null) {// restore from savedInstanceState
            deviceData = (MyDeviceData) savedInstanceState.getSerializable("deviceData");
        }

        // date comes from a saved "date" long when positive, otherwise the current time; a missing
        // key yields -1 and so falls back to now.
        if (date == null) {
            long timestamp = -1;
            if (savedInstanceState != null) {
                timestamp = savedInstanceState.getLong("date", -1);
            }
            if (timestamp > 0) {
                date = new Date(timestamp);
            } else {
                date = new Date();
            }
        }
        setContentView(R.layout.activity_device_detail_screen);
        // setupViews must follow setContentView because initViews looks up views by id and creates
        // the handler that later posts rely on.
        setupViews();

        FossilBrand brand = PortfolioApp.getInstance().getBrand();
        // The shared-element transition is built only for brands outside this list; for the listed
        // ones activityTransition stays null, so back simply finishes.
        if (brand != FossilBrand.CHAPS && brand != FossilBrand.AX && brand != FossilBrand.MJ && brand != FossilBrand.RELIC && brand != FossilBrand.MI && brand != FossilBrand.DK) {
            setupActivityTransition(savedInstanceState);
        }
    }

    /**
     * Sets the local flag before redrawing, so the sync button and feature toggles disable even
     * before the app itself reports the sync.
     */
    protected void showSyncing() {
        MFLogger.d(TAG, "onSyncing");
        syncState = SyncState.SYNCING;
        setPairedTimeTextRes(R.string.syncing);
        pairedTimeText.invalidate();
        updateUiForConnection(isConnected);
    }

    protected void showSyncFailed() {
        MFLogger.d(TAG, "onSyncFailed() called with: ");
        syncState = SyncState.NORMAL;
        // On the first failure (count 0) the button offers the retry label; after one press (count
        // 1) it shows the fix-it label, matching the click handler that escalates on the second
        // press.
        if (syncFailureCount >= 1) {
            btFixIt.setText(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.sync_failed_fix_it));
        } else {
            btFixIt.setText(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.sync_failed_retry));
        }
        fixItText.setText(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.sync_failed));
        rlSyncFailedBanner.setVisibility(View.VISIBLE);
        // Each failure restarts the four-second hide timer rather than stacking a second one.
        scheduleSyncFailedBannerHide();
        updateUiForConnection(isConnected);
    }

    /**
     * Clears only the local sync flag and redraws; routing on the reason code happens in
     * onDeviceSyncUnAllow.
     */
    protected void showSyncUnallowed() {
        MFLogger.d(TAG, "onSyncUnAllowed() called with: ");
        syncState = SyncState.NORMAL;
        updateUiForConnection(isConnected);
    }

    protected void scheduleSyncFailedBannerHide() {
        handler.removeCallbacks(syncFailedBannerHider);
        handler.postDelayed(syncFailedBannerHider, 4000); // hide after 4 seconds
    }

    /**
     * Returns the screen to idle after a success: failure count zeroed, banner and its pending
     * hide removed, and the last-sync refresh restarted at once.
     */
    protected void resetSyncState() {
        syncState = SyncState.NORMAL;
        pairedTimeText.clearAnimation();
        syncFailureCount = 0;
        rlSyncFailedBanner.setVisibility(View.GONE);
        // remove sync failed banner hider
        handler.removeCallbacks(syncFailedBannerHider);
        // schedule sync time update
        scheduleSyncTimeUpdate(0);
        updateUiForConnection(isConnected);
    }

    protected void setCalibrateEnabled(boolean enabled) {
        // Disabled controls are dimmed to 0.2 alpha and stop taking clicks; the sync button uses
        // 0.3 instead.
        calibrateLayout.setAlpha(enabled ? 1f : 0.2f);
        calibrateLayout.setEnabled(enabled);
    }

    /**
     * Only DEVICE_FAMILY_SAM is toggled here; SE0 and SAM_MINI keep the enabled state set in
     * setupViews, and SAM_SLIM stays disabled.
     */
    protected void setDeviceSettingEnabled(boolean enabled) {
        if (deviceFamily == MFDeviceFamily.DEVICE_FAMILY_SAM) {
            deviceSettingLayout.setAlpha(enabled ? 1f : 0.2f);
            deviceSettingLayout.setEnabled(enabled);
        }
    }

    protected void setFindMyDeviceEnabled(boolean enabled) {
        findMyDeviceLayout.setAlpha(enabled ? 1f : 0.2f);
        findMyDeviceLayout.setEnabled(enabled);
    }

    /**
     * Removing first keeps a single pending refresh, so repeated calls don't start parallel
     * 30-second chains.
     */
    protected void scheduleSyncTimeUpdate(long delayMs) {
        handler.removeCallbacks(syncTimeUpdater);
        handler.postDelayed(syncTimeUpdater, delayMs);
    }

    protected Runnable syncFailedBannerHider = new Runnable() {
        @Override
        public void run() {
            rlSyncFailedBanner.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the device record is saved; onCreate reads it back under the same "deviceData" key.
        if (deviceData != null) outState.putSerializable("deviceData", deviceData);
        super.onSaveInstanceState(outState);
    }

    public void setupActivityTransition(Bundle savedInstanceState) {
        // Builds the transition around itemDetailLayout with a 300 ms duration; a null result
        // means no transition and no enter animation.
        activityTransition = CounterAnimationUtils.buildActivityTransition(getIntent(), itemDetailLayout, 300, savedInstanceState);

        if (activityTransition != null) {
            playEnterAnimation(300);
        }
    }

    /**
     * Fades the feature list in while sliding it from 600 px below into place; AnimationSet(true)
     * gives both parts one shared interpolator.
     */
    protected void playEnterAnimation(long duration) {
        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        alpha.setDuration(duration);
        TranslateAnimation anim = new TranslateAnimation(0, 0, 600, 0);
        anim.setDuration(duration);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(alpha);
        set.addAnimation(anim);
        featureLayout.startAnimation(set);
    }

    /**
     * Mirror of the enter animation: fades out while sliding 600 px down.
     */
    private void playExitAnimation(long duration) {
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
        alpha.setDuration(duration);
        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, 600);
        anim.setDuration(duration);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(alpha);
        set.addAnimation(anim);
        featureLayout.startAnimation(set);
    }

    public void initViews() {
        handler = new Handler();
        rlSyncFailedBanner = (RelativeLayout) findViewById(R.id.rl_sync_failed_banner);
        fixItText = (TextView) findViewById(R.id.tv_fix_it_text);
        btFixIt = (Button) findViewById(R.id.bt_fix_it);
        calibrateLayout = (LinearLayout) findViewById(R.id.ll_calibrate);
        ivDeviceImage = (ImageView) findViewById(R.id.iv_device_image);
        deviceNameText = (TextView) findViewById(R.id.tv_device_name);
        connectedText = (TextView) findViewById(R.id.tv_connected);

        batteryIndicator = (BatteryIndicatorAsset) findViewById(R.id.bi_battery);
        batteryPercentText = (TextView) findViewById(R.id.tv_battery_percent);

        pairedTimeLayout = (ViewGroup) findViewById(R.id.ll_paired_time);
        pairedTimeText = (TextView) findViewById(R.id.tv_paired_time);
        replaceBatteryText = (TextView) findViewById(R.id.tv_replace_battery);
        pairedTimeSubLayout = (ViewGroup) findViewById(R.id.ll_paired_time_sub);
        pairedTimeSubText = (TextView) findViewById(R.id.tv_paired_time_sub);
        backButton = (ImageButton) findViewById(R.id.btn_back);

        serialNumberText = (TextView) findViewById(R.id.tv_serial_number);
        firmwareVersionText = (TextView) findViewById(R.id.tv_firmware_version);
        batteryTypeText = (TextView) findViewById(R.id.tv_battery_type);
        deviceFeaturesLayout = (LinearLayout) findViewById(R.id.ll_device_features);
        featureLayout = (LinearLayout) findViewById(R.id.ln_item_feature);
        itemDetailLayout = (RelativeLayout) findViewById(R.id.rl_item_detail);
        removeDeviceButton = (TextView) findViewById(R.id.btn_remove_device);
        findMyDeviceLayout = (LinearLayout) findViewById(R.id.ll_find_my_device);
        deviceSettingLayout = (LinearLayout) findViewById(R.id.ll_device_setting);
        syncButton = (Button) findViewById(R.id.btn_sync);
        makeActiveButton = findViewById(R.id.bt_make_active);

        // The stored last-sync time only applies to the active device; any other device starts
        // with an empty, hidden last-sync line.
        if (deviceData.getSerialNumber().equals(PortfolioApp.getInstance().getActiveDeviceSerial())) {
            lastSyncTime = DashboardPreferences.getInstance().getLong("lastSyncTimeSuccess", -1);
            if (lastSyncTime <= 0) {
                setPairedTimeText("");
                setPairedTimeVisibility(View.INVISIBLE);
            }
        } else {
            setPairedTimeText("");
            setPairedTimeVisibility(View.INVISIBLE);
        }
    }

    protected void setupViews() {
        initViews();
        // Hidden first, then the immediate updater post decides whether to show it once the active
        // state and lastSyncTime are known.
        setPairedTimeVisibility(View.INVISIBLE);
        scheduleSyncTimeUpdate(0);
        // Set up listeners
        replaceBatteryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReplaceBatteryActivity.start(BaseDeviceDetailActivity.this, deviceData.getSerialNumber());
            }
        });

        makeActiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeActiveDevice();
            }
        });

        btFixIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlSyncFailedBanner.setVisibility(View.GONE);
                // First press (0 to 1) retries the sync; second press (1 to 2) resets the count
                // and opens the sync-support error screen instead.
                syncFailureCount++;
                if (syncFailureCount >= 2) {
                    syncFailureCount = 0;
                    ErrorOnboardingActivity.startErrorActivity(BaseDeviceDetailActivity.this, ErrorOnboardingActivity.Error.ERROR_SYNC_SUPPORT);
                } else {
                    syncState = SyncState.NORMAL;
                    PortfolioApp.getInstance().startSync(false, 13);
                }
            }
        });

        findMyDeviceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeviceLocateActivity.start(BaseDeviceDetailActivity.this, deviceData.getSerialNumber());
            }
        });

        calibrateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCalibration();
            }
        });

        deviceFeaturesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deviceData != null) {
                    SettingSupportDeviceFeaturesActivity.start(BaseDeviceDetailActivity.this, true);
                }
            }
        });

        removeDeviceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptRemoveDevice();
            }
        });

        // Defaults used when deviceData is null, so the code below still has a non-null name and
        // serial and a family to switch on.
        deviceFamily = MFDeviceFamily.UNKNOWN;
        String deviceName = "";
        isConnected = false;
        batteryPercentage = 0;
        deviceSerial = "";
        if (deviceData != null) {
            deviceFamily = deviceData.getDeviceType();
            deviceName = deviceData.getDeviceName();
            isConnected = deviceData.isConnected();
            batteryPercentage = deviceData.getBatteryPercentage();
            deviceData.getLastPairedTime();
            deviceSerial = deviceData.getSerialNumber();
        }
        // Calibration and its spacer are only kept for serials the pattern utility recognises as
        // hybrid smart watches.
        if (!FossilDeviceSerialPatternUtil.isHybridSmartWatchDevice(deviceSerial)) {
            calibrateLayout.setVisibility(View.GONE);
            findViewById(R.id.spacer_find_my_device).setVisibility(View.GONE);
        }
        updateUiForConnection(isConnected);
        // set up ui
        AssetDownloader.getInstance().loadDeviceImage(ivDeviceImage,
                DeviceHelper.getDeviceImageUrl(deviceSerial, DeviceHelper.ImageStyle.LARGE),
                DeviceHelper.getDefaultDeviceImage(deviceSerial), Constants.DeviceType.TYPE_LARGE);
        String customName = DeviceHelper.getDeviceName(deviceSerial);
        // A stored custom name wins over the record's name; an empty or null custom name falls
        // back to it.
        String name = !TextUtils.isEmpty(customName) ? customName : deviceName;
        deviceNameText.setText(name);

        serialNumberText.setText(deviceSerial);
        firmwareVersionText.setText(DeviceHelper.getDeviceFirmwareRevision(deviceSerial));
        batteryTypeText.setText(DeviceHelper.getBatteryType(deviceSerial));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // RMM and unrecognised families hide settings; SE0, SAM and SAM_MINI show them enabled;
        // SAM_SLIM shows them dimmed to 0.3 and disabled.
        switch (deviceFamily) {
            case DEVICE_FAMILY_RMM:
                deviceSettingLayout.setVisibility(View.GONE);
                break;
            case DEVICE_FAMILY_SE0:
            case DEVICE_FAMILY_SAM:
            case DEVICE_FAMILY_SAM_MINI:
                deviceSettingLayout.setVisibility(View.VISIBLE);
                deviceSettingLayout.setEnabled(true);
                deviceSettingLayout.setAlpha(1.0f);
                break;
            case DEVICE_FAMILY_SAM_SLIM:
                deviceSettingLayout.setVisibility(View.VISIBLE);
                deviceSettingLayout.setEnabled(false);
                deviceSettingLayout.setAlpha(0.3f);
                break;
            default:
                deviceSettingLayout.setVisibility(View.GONE);
                break;
        }

        deviceSettingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps only open settings for serials that support vibration, passing along the
                // stored vibration strength.
                if (FossilDeviceSerialPatternUtil.isVibeSupportDevice(deviceSerial)) {
                    SettingDeviceActivity.start(BaseDeviceDetailActivity.this, DashboardPreferences.getInstance().getVibrationStrength(deviceSerial), deviceSerial);
                }
            }
        });
    }

    protected void openCalibration() {
        BaseCalibrationActivity.start(this, deviceData.getSerialNumber());
    }

    private void promptRemoveDevice() {
        // A tap within 1000 ms of the last accepted one is ignored, so only one confirmation
        // screen opens. Example: taps at 5000 and 5600 ms open one screen; a further tap at 6100
        // ms opens another.
        if (deviceData != null && SystemClock.elapsedRealtime() - lastRemoveClickTime >= 1000) {
            lastRemoveClickTime = SystemClock.elapsedRealtime();
            Intent intent = new Intent(BaseDeviceDetailActivity.this, ConfirmRemoveDeviceActivity.class);

            intent.putExtra("SERIAL", deviceData.getSerialNumber());
            // The answer comes back in onActivityResult under request code 100.
            startActivityForResult(intent, 100);
        }
    }

    public void onClickRemoveDevice(View v) {
        promptRemoveDevice();
    }

    @Override
    public void onBackPressed() {
        // Flags the device list screen to reload when the user returns to it.
        MyDevicesActivity.needsRefresh = true;

        // With a transition, the 300 ms exit animation runs alongside the reverse transition;
        // without one the activity just finishes.
        if (activityTransition != null) {
            playExitAnimation(300);
            CounterAnimationUtils.startActivityTransition(this, activityTransition);

        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set status bar color
        setStatusBarColor(getResources().getColor(R.color.status_color_activity_device_detail_screen));

        // Each registration pairs with an unregisterReceiver in onPause, so the receivers only run
        // while the screen is in the foreground. Two actions are prefixed with the package name,
        // which must match how the sender builds them.
        registerReceiver(connectionStateReceiver, new IntentFilter(getPackageName() + ButtonService.ACTION_CONNECTION_STATE_CHANGE));
        registerReceiver(locationReceiver, new IntentFilter(MFDeviceService.LOCATION_UPDATED));
        registerReceiver(batteryLevelReceiver, new IntentFilter(getPackageName() + ButtonService.ACTION_SERVICE_BLE_RESPONSE));
        // Tells the service which communication mode this screen needs, as a one-item list.
        PortfolioApp.getInstance().updateCommunicateModes(Collections.singletonList(CommunicateMode.SET_LINK_MAPPING));
        // Asks the service for a fresh battery level; the answer arrives through
        // batteryLevelReceiver.
        updateBatteryLevel();
        refreshDeviceStatus();
        // Reloads the stored success time in case a sync finished while the screen was paused;
        // only the active device restarts the updater right away.
        lastSyncTime = DashboardPreferences.getInstance().getLong("lastSyncTimeSuccess", -1);
        if (deviceData.getSerialNumber().equals(PortfolioApp.getInstance().getActiveDeviceSerial())) {
            scheduleSyncTimeUpdate(0);
        }
    }

    private void updateBatteryLevel() {
        // Only the active device is queried; any exception from the service is logged and
        // otherwise ignored.
        if (deviceData.getSerialNumber().equals(PortfolioApp.getInstance().getActiveDeviceSerial())) {
            try {
                PortfolioApp.getButtonService().deviceGetBatteryLevel(deviceData.getSerialNumber());
            } catch (Exception e) {
                MFLogger.e(TAG, "Error inside " + TAG + ".updateBatteryLevel - e=" + e);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(connectionStateReceiver);

        unregisterReceiver(locationReceiver);
        unregisterReceiver(batteryLevelReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing every callback stops the self-reposting syncTimeUpdater and any pending banner
        // hide once the views are gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void subscribeToStolenDevice() {
        StolenDeviceBox.getInstance().subscribe(stolenDeviceCallback);
    }

    @Override
    protected void unsubscribeFromStolenDevice() {
        StolenDeviceBox.getInstance().unSubscribe(stolenDeviceCallback);
    }

    @Override
    protected void refreshDeviceData() {
        super.refreshDeviceData();
        // Reloads the device list when the SDK device changed or when the last load is more than
        // 600000 ms (10 minutes) old, then records the load time. Example: a last load 11 minutes
        // ago triggers a reload; 9 minutes ago does not.
        boolean isSDKDeviceChanged = PortfolioApp.sdkDeviceChanged;
        long currentTimestamp = Calendar.getInstance().getTimeInMillis();
        if (isSDKDeviceChanged) {
            LoadDeviceManager.getInstance(PortfolioApp.getInstance()).loadDevices();
            LoadDeviceManager.getInstance(PortfolioApp.getInstance()).setLastLoadTime(currentTimestamp);
        } else if (currentTimestamp - LoadDeviceManager.getInstance(PortfolioApp.getInstance()).getLastLoadTime() > 600000L) {
            LoadDeviceManager.getInstance(PortfolioApp.getInstance()).loadDevices();
            LoadDeviceManager.getInstance(PortfolioApp.getInstance()).setLastLoadTime(currentTimestamp);
        }
    }

    /**
     * Central redraw for connection and sync state; receivers, bus handlers and state changes all
     * funnel here, and it also refreshes the battery display and rebinds the sync button.
     */
    public void updateUiForConnection(boolean isConnected) {
        // Handle Sync
        boolean syncing = PortfolioApp.getInstance().isSyncing() | syncState == SyncState.SYNCING;
        MFLogger.d(TAG, "updateUIByConnectionState() called with: isConnected = [" + isConnected + "], syncing=" + syncing);
        // syncing is true when either the app's sync flag or the local SYNCING state holds; the
        // single | evaluates both sides.
        setSyncButtonEnabled(!syncing);
        alpha = isConnected ? 1.0f : 0.2f;

        // While the active device is syncing but not yet connected the label reads connecting;
        // otherwise it shows the connection text and color from DeviceHelper.
        if (isActiveDevice && syncing && !isConnected) {
            connectedText.setText(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.connecting));
        } else {
            connectedText.setText(Localization.getLocalizedString(PortfolioApp.getInstance(), DeviceHelper.getConnectionStateTextRes(isConnected)));
            connectedText.setTextColor(DeviceHelper.getConnectionStateColor(this, isConnected));
        }
        ivDeviceImage.setAlpha(alpha);
        // Calibration and settings need a live link and no sync; find-my-device only depends on
        // sync, and is only toggled for the active device.
        setCalibrateEnabled(isConnected && !syncing);
        if (isActiveDevice) {
            setFindMyDeviceEnabled(!syncing);
        }
        setDeviceSettingEnabled(isConnected && !syncing);
        if (!syncing) {
            lastSyncTime = DashboardPreferences.getInstance().getLong("lastSyncTimeSuccess", -1);
            if (lastSyncTime > 0) {
                if (!replaceBatteryText.isShown()) {
                    setPairedTimeVisibility(View.VISIBLE);
                }
                // With no minimum resolution getRelativeTimeSpanString picks the unit freely,
                // unlike the second-based call in syncTimeUpdater.
                setPairedTimeText(DateUtils.getRelativeTimeSpanString(lastSyncTime, System.currentTimeMillis(), 0).toString());
            } else {
                setPairedTimeVisibility(View.INVISIBLE);
            }
        } else {
            // While syncing the syncing string replaces the time, and the line shows unless the
            // battery warning holds the spot.
            if (!replaceBatteryText.isShown()) {
                setPairedTimeVisibility(View.VISIBLE);
            }
            setPairedTimeTextRes(R.string.syncing);
        }
        // update battery and device status
        updateBatteryUi(isConnected);
        refreshBatteryLevel();
        // set up sync button text and click handling
        setupSyncButton();
    }

    /**
     * Shows the percent only when connected, reading the value the indicator currently holds;
     * refreshBatteryLevel sets that value from deviceData afterwards.
     */
    private void updateBatteryUi(boolean isConnected) {
        batteryIndicator.setDeviceConnected(isConnected);
        batteryIndicator.setAlpha(alpha);

        if (isConnected) {
            int batteryLevel = batteryIndicator.getBatteryPercentage();
            batteryPercentText.setText(String.valueOf(batteryLevel) + "%");

            // The warning range is 0 up to the debug threshold inclusive, and a negative level
            // hides the warning. An RMM device in range gets neither call, so its warning stays as
            // it was.
            if (batteryLevel >= 0 && batteryLevel <= AppPreferences.getDebugReplaceBatteryLevel(this)) {
                if (DeviceHelper.getDeviceFamily(deviceData.getSerialNumber()) != MFDeviceFamily.DEVICE_FAMILY_RMM) {
                    showReplaceBatteryWarning();
                }
            } else {
                hideReplaceBatteryWarning();
            }

        } else {
            batteryPercentText.setText("");
        }
    }

    /**
     * Posted through runOnUiThread because batteryLevelReceiver also calls it; it copies
     * deviceData's percentage into the indicator and applies the same warning rule as
     * updateBatteryUi.
     */
    private void refreshBatteryLevel() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (deviceData != null) {
                    int batteryPercent = deviceData.getBatteryPercentage();

                    batteryIndicator.setBatteryPercentage(batteryPercent);
                    if (batteryPercent >= 0 && batteryPercent <= AppPreferences.getDebugReplaceBatteryLevel(BaseDeviceDetailActivity.this)) {
                        if (DeviceHelper.getDeviceFamily(deviceData.getSerialNumber()) != MFDeviceFamily.DEVICE_FAMILY_RMM) {
                            showReplaceBatteryWarning();
                        }
                    } else {
                        hideReplaceBatteryWarning();
                    }
                }
            }
        });
    }

    /**
     * Runs on every redraw, so the click listener is replaced each time rather than added.
     */
    private void setupSyncButton() {
        syncButton.setText(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.action_sync));
        connectedText.setTextColor(getResources().getColor(R.color.device_connected));
        syncButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disables sync-related controls before starting so a second tap can't launch
                // another sync before the syncing event arrives.
                setSyncButtonEnabled(false);
                setCalibrateEnabled(false);
                setDeviceSettingEnabled(false);
                PortfolioApp.getInstance().startSync(false, 13);
                // Only the label changes here; the next connection or sync event redraws it
                // through updateUiForConnection.
                if (!isConnected) {
                    connectedText.setText(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.connecting));
                }
            }
        });
    }

    /**
     * Recomputes isActiveDevice, then copies connection, battery and paired time from the first
     * device-list entry with the same serial and redraws once; with no matching entry nothing is
     * redrawn.
     */
    protected void refreshDeviceStatus() {
        String serial = deviceData.getSerialNumber();
        isActiveDevice = !TextUtils.isEmpty(serial) && serial.equals(PortfolioApp.getInstance().getActiveDeviceSerial());
        for (MyDeviceData data : DeviceHelper.getInstance().getMyDevices()) {
            if (deviceData.getSerialNumber().equals(data.getSerialNumber())) {
                deviceData.setConnected(data.isConnected());
                deviceData.setBatteryPercentage(data.getBatteryPercentage());
                deviceData.setLastPairedTime(data.getLastPairedTime());
                isConnected = deviceData.isConnected();
                updateUiForConnection(isConnected);
                return;
            }
        }
    }

    @Override
    protected void onButtonServiceConnected() {
        super.onButtonServiceConnected();
        try {
            boolean isSyncing = PortfolioApp.getInstance().isSyncing();
            MFLogger.d(TAG, "Syncing=" + isSyncing);
            // A sync already running when the service binds is shown at once; any exception here
            // is logged and swallowed.
            if (isSyncing) {
                showSyncing();
            }
            setSyncButtonEnabled(!isSyncing);
        } catch (Exception e) {
            MFLogger.e(TAG, "Error inside " + TAG + ".onButtonServiceBound - e=" + e);
        }
    }

    /**
     * The button is enabled only when asked, an active serial exists, and it matches this device,
     * or deviceData is null. Example: enabled=true on a non-active watch still gives a disabled
     * button at alpha 0.3.
     */
    private void setSyncButtonEnabled(final boolean enabled) {
        String activeDeviceSerial = PortfolioApp.getInstance().getActiveDeviceSerial();
        boolean enable = enabled;
        if (!TextUtils.isEmpty(activeDeviceSerial)) {
            if (deviceData != null) {
                enable &= activeDeviceSerial.equals(deviceData.getSerialNumber());
            }
        } else {
            enable = false;
        }
        if (enable) {
            syncButton.setEnabled(true);
            syncButton.setAlpha(1.0f);
        } else {
            syncButton.setEnabled(false);
            syncButton.setAlpha(0.3f);
        }
        syncButton.invalidate();
    }

    /**
     * For the active device the warning takes the last-sync line's place.
     */
    @Override
    protected void showReplaceBatteryWarning() {
        super.showReplaceBatteryWarning();
        replaceBatteryText.setVisibility(View.VISIBLE);
        if (isActiveDevice) {
            setPairedTimeVisibility(View.GONE);
        }
    }

    @Override
    protected void hideReplaceBatteryWarning() {
        super.hideReplaceBatteryWarning();
        replaceBatteryText.setVisibility(View.GONE);
        if (isActiveDevice) {
            setPairedTimeVisibility(View.VISIBLE);
        }
    }

    private Runnable connectionUpdater = new Runnable() {
        @Override
        public void run() {
            updateUiForConnection(false);
        }
    };

    @Subscribe
    public void onDeviceSyncedSucceeded(DeviceEvents.SyncSucceededEvent event) {
        MFLogger.d(TAG, "Inside " + TAG + ".onDeviceSyncedSucceeded - serial=" + event.getSerial());
        // Events for other serials are ignored. resetSyncState reschedules the updater again,
        // replacing the post made just before it.
        if (deviceData != null && event.getSerial().equals(deviceData.getSerialNumber())) {
            lastSyncTime = DashboardPreferences.getInstance().getLong("lastSyncTimeSuccess", -1);
            scheduleSyncTimeUpdate(0);
            resetSyncState();
            if (event.hasPendingUpdate()) {
                // The toast shows once per serial for this activity instance; later successes with
                // pending data stay silent.
                if (!isPendingUpdateShown(event.getSerial())) {
                    showPendingUpdate(event.getSerial(), event.hasPendingUpdate());
                }
            }
        }
    }

    @Subscribe
    public void onDeviceSyncedFailed(DeviceEvents.SyncFailedEvent event) {
        MFLogger.d(TAG, "Inside " + TAG + ".onDeviceSyncedFailed - serial=" + event.getSerial());
        if (deviceData != null && event.getSerial().equals(deviceData.getSerialNumber())) {
            // Code 1101 opens the Bluetooth-closed error screen, 1112 and 1113 show their own
            // error UIs, and any other code adds nothing; the banner below is shown for every
            // code.
            switch (event.getFailureCode()) {
                case 1101:
                    ErrorOnboardingActivity.startErrorActivity(PortfolioApp.getInstance(), ErrorOnboardingActivity.Error.ERROR_BLUETOOTH_CLOSED);
                    break;
                case 1112:
                    showSyncFailedError();
                    break;
                case 1113:
                    showSyncConditionError();
                    break;
                default:
                    break;
            }
            showSyncFailed();
        }
    }

    @Subscribe
    public void onDeviceSyncing(DeviceEvents.SyncingEvent event) {
        MFLogger.d(TAG, "Inside " + TAG + ".onDeviceSyncing - serial=" + event.getSerial());
        if (deviceData != null && event.getSerial().equals(deviceData.getSerialNumber())) {
            showSyncing();
        }
    }

    @Subscribe
    public void onDeviceSyncUnAllow(DeviceEvents.SyncUnallowedEvent event) {
        MFLogger.d(TAG, "Inside " + TAG + ".onDeviceSyncUnAllow - serial=" + event.getSerial() + ", code=" + event.getCode());
        // Unlike the other sync handlers, this one does not compare the event's serial with this
        // device.
        showSyncUnallowed();
        switch (event.getCode()) {
            case 1101:
                ErrorOnboardingActivity.startErrorActivity(PortfolioApp.getInstance(), ErrorOnboardingActivity.Error.ERROR_BLUETOOTH_CLOSED);
                break;
            case 1112:
                showSyncFailedError();
                break;
            case 1113:
                showSyncConditionError();
                break;
        }
    }

    /**
     * The bus form of the connection broadcast: only the ON and OFF states of this device change
     * the screen.
     */
    @Subscribe
    public void onDeviceConnectionStateChanged(DeviceEvents.ConnectionStateChangedEvent event) {
        MFLogger.d(TAG, "Inside " + TAG + ".onDeviceConnectionStateChanged - serial=" + event.getSerial() + ", state=" + event.getState());
        if (deviceData != null && event.getSerial().equals(deviceData.getSerialNumber())
                && (event.getState() == ConnectionStateChange.GATT_ON.ordinal() || event.getState() == ConnectionStateChange.GATT_OFF.ordinal())) {
            // deviceData is updated too, so refreshBatteryLevel and later reads see the new link
            // state.
            isConnected = event.getState() == ConnectionStateChange.GATT_ON.ordinal();
            deviceData.setConnected(isConnected);
            updateUiForConnection(isConnected);
        }
    }

    /**
     * Uses the serial shown on screen; nothing happens when it is empty or already active. The
     * mapping set is loaded first, and the active-device switch only starts from its callback.
     */
    protected void changeActiveDevice() {
        final String serial = serialNumberText.getText().toString();
        if (!TextUtils.isEmpty(serial) && !PortfolioApp.getInstance().getActiveDeviceSerial().equals(serial)) {
            showProgress();
            MappingsConverter.loadDeviceSettingsMappingSet(serial, new MappingSetDataSource.DownloadDefaultMappingSetCallback() {
                @Override
                public void onResult(FavoriteMappingSet result) {
                    hideProgress();
                    // The active-device switch and profile update run off the main thread, while
                    // the lines after it mark this screen active at once without waiting for the
                    // task.
                    new AsyncTask<Object, Void, Object>() {
                        @Override
                        protected Object doInBackground(Object[] params) {
                            PortfolioApp.getInstance().setActiveDevice(serial, true);
                            MFUser currentUser = MFProfile.getInstance().getCurrentUser();
                            if (currentUser != null) {
                                currentUser.setActiveDeviceId(serial);
                                UserInfoService.start(BaseDeviceDetailActivity.this);
                            }
                            return null;
                        }
                    }.execute();
                    // Marking the screen active before redrawing lets updateUiForConnection enable
                    // the sync button and last-sync line.
                    isActiveDevice = true;
                    updateUiForConnection(isConnected);
                }
            });
        }
    }

    private boolean isPendingUpdateShown(String serial) {
        return pendingUpdateShown.contains(serial);
    }

    /**
     * Tells the user once per device that the watch still holds data the last sync left pending.
     */
    private void showPendingUpdate(String serial, boolean hasPendingUpdate) {
        // The serial is recorded before the flag check, so it counts as shown even when
        // hasPendingUpdate is false.
        pendingUpdateShown.add(serial);
        if (hasPendingUpdate) {
            Toast.makeText(this, Localization.getLocalizedString(this, R.string.sync_pending_update), Toast.LENGTH_LONG).show();
        }
    }

    public void onClickChangeActiveDevice(View view) {
        changeActiveDevice();
    }

    /**
     * The main and sub layouts are kept opposite: VISIBLE shows the main one and hides the sub
     * with GONE, while INVISIBLE or GONE hide the main one and show the sub.
     */
    protected void setPairedTimeVisibility(int visibility) {
        pairedTimeLayout.setVisibility(visibility);
        pairedTimeSubLayout.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
        pairedTimeLayout.postInvalidate();
        pairedTimeSubLayout.postInvalidate();
    }

    private BroadcastReceiver connectionStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String serial = intent.getStringExtra("serial_number");
            // A missing state extra defaults to GATT_OFF, so such a broadcast for this serial
            // marks the device disconnected.
            int state = intent.getIntExtra("com.evlaria.fw.connectionstate", ConnectionStateChange.GATT_OFF.ordinal());

            MFLogger.d(TAG, "Inside " + TAG + ".mConnectionStateChangeReceiver - serial=" + serial + ", state=" + state);
            // Same rule as the bus handler: only GATT_ON and GATT_OFF for this serial change the
            // screen.
            if (deviceData.getSerialNumber().equals(serial)) {
                if (state == ConnectionStateChange.GATT_ON.ordinal() || state == ConnectionStateChange.GATT_OFF.ordinal()) {
                    isConnected = (state == ConnectionStateChange.GATT_ON.ordinal());
                    deviceData.setConnected(isConnected);
                    updateUiForConnection(isConnected);
                }
            }
        }
    };


    private BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String serial = intent.getStringExtra("SERIAL");
            DeviceLocation deviceLocation = (DeviceLocation) intent.getSerializableExtra("device_location");
            // Only the record's paired time changes; the screen is not redrawn here.
            if (deviceData.getSerialNumber().equals(serial) && deviceLocation != null) {
                deviceData.setLastPairedTime(deviceLocation.getTimeStamp());
            }
        }
    };

    protected Updatable stolenDeviceCallback = new Updatable() {
        @Override
        public void update() {
            // Finishes this screen when the box holds a stolen device and its first entry is
            // non-null, without checking whether that device is the one shown.
            if (StolenDeviceBox.getInstance().get().isPresent()) {
                DeviceModel deviceModel = StolenDeviceBox.getInstance().getFirstStolenDevice();
                if (deviceModel != null) {
                    DeviceHelper.getDeviceName(deviceModel.getDeviceId());
                    finish();
                } else {
                    MFLogger.d(TAG, "Inside " + TAG + " .stolenDeviceUpdatable, why did stolen device here null??");
                }
            }
        }
    };

    protected BroadcastReceiver batteryLevelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String serial = intent.getStringExtra("serial_number");
            // The result extra defaults to UNALLOWED_ACTION, so a broadcast without it never
            // passes the SUCCEEDED check.
            int commuteState = intent.getIntExtra(ButtonService.SERVICE_BLE_PHASE, 0);
            int result = intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, ServiceActionResult.UNALLOWED_ACTION.ordinal());
            if (commuteState == CommunicateMode.GET_BATTERY_LEVEL.ordinal() && result == ServiceActionResult.SUCCEEDED.ordinal()) {
                int batteryPercentage = intent.getExtras().getInt("battery");
                // The stored device for the broadcast's serial is updated and saved whichever
                // device this screen shows; the on-screen record only changes when the serial
                // matches.
                DeviceModel storedDevice = DataManager.getInstance().getDeviceProvider().getDeviceById(serial);
                if (storedDevice != null) {
                    storedDevice.setBatteryLevel(batteryPercentage);
                    DataManager.getInstance().getDeviceProvider().saveDevice(storedDevice);
                }
                if (deviceData != null) {
                    if (serial.equals(deviceData.getSerialNumber())) {
                        MFLogger.d(TAG, "mBatteryLevelReceiver, update device data with serial " + serial + ", battery level: " + batteryPercentage);
                        deviceData.setBatteryPercentage(batteryPercentage);
                        refreshBatteryLevel();
                    }
                }
            }
        }
    };
}
