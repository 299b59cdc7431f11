/*
 * Runs the firmware (OTA) update screen for one device, whose serial and model come from the
 * launch intent or from saved state. Once the button service connects, it either pushes the
 * firmware or checks the current state. While the update runs, it polls every 5 s and listens for
 * progress events. After 100%, a 90 s timeout waits for the device to report back. The result
 * handlers onOtaDone and onOtaFailed share the isUpdating and gotLatestState flags, so only the
 * first result is acted on. After success, the get-started button uploads the device state to the
 * server, and onDeviceSaved chooses the next screen.
 */
package com.solrerio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrerio.cloudimagelib.Constants;
import com.evlaria.chart.lib.ProcessCircle;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.model.EvlariaDeviceProfile;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.CalibrationActivity;
import com.portfolio.platform.activity.ErrorOnboardingActivity;
import com.portfolio.platform.activity.MyDevicesActivity;
import com.portfolio.platform.activity.ScanActivity;
import com.portfolio.platform.activity.SetupUnitsActivity;
import com.portfolio.platform.activity.UpdateFirmwareActivity;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.helper.UploadDeviceStateHelper;
import com.portfolio.platform.model.DeviceModel;
import com.portfolio.platform.model.DeviceState;
import com.portfolio.platform.model.Firmware;
import com.skagen.connected.R;
import com.squareup.otto.Subscribe;

import java.util.Date;

public class FirmwareUpdateActivity extends BaseActivity implements UploadDeviceStateHelper.DeviceStateCallback {
    protected TextView titleText;

    protected TextView descriptionText;

    protected TextView warningText;

    protected ProcessCircle processCircle;

    protected Button getStartedButton;

    protected RelativeLayout containerLayout;

    protected RelativeLayout processCircleContainer;

    protected View skipView;

    protected Button rightButton;

    protected Button calibrateButton;

    protected ImageView finishImage;

    protected String deviceSerial;

    protected String deviceModel;

    /**
     * Last whole percent reported by onOtaProgress. It is not saved in the bundle, so after
     * recreation it is 0 and onResume resumes polling rather than the reconnect timeout.
     */
    protected int progress = 0;

    /**
     * Becomes true only after deviceOta returns without throwing. It decides whether
     * onButtonServiceConnected starts an OTA or only checks state, and whether checkOtaState asks
     * the button service.
     */
    protected boolean isUpdating = false;

    /**
     * Besides guarding the result handlers, once true it makes onButtonServiceConnected read the
     * revision from DeviceHelper instead of the stored device model.
     */
    protected boolean gotLatestState = false;

    /**
     * Hides the skip button, turns logOtaEvent into a no-op, skips next-screen navigation after
     * the upload, and is passed on to every error screen.
     */
    protected boolean forceUpdate = false;

    /**
     * When set, the firmware comes from embedded resources and the OTA runs even if the device
     * already reports the latest version. On success, the app's update-finished flag is also set.
     */
    protected boolean otaWatchSpecific = false;

    /**
     * Recreated on the main looper every time the timeout starts. It stays null until the first
     * start, which is why the stop method checks for null.
     */
    private Handler reconnectTimeoutHandler;

    private Handler checkUpdateHandler;

    // Fires when the device does not report back after the OTA reached 100%.
    private Runnable reconnectTimeoutTask = new Runnable() {
        @Override
        public void run() {
            MFLogger.d(TAG, "Inside " + TAG + ".reconnectTimeoutTask");
            // Pushes the OTA log with failure code -1 before reporting the failure, so the timeout
            // shows up in the uploaded log.
            LogUploadManager.getInstance().endLogAndPush(deviceSerial, -1, CommunicateMode.OTA);
            // A synthetic event carrying this screen's own serial, so the serial filter in
            // onOtaFailed always accepts it.
            onOtaFailed(new DeviceEvents.ConnectionEvent(deviceSerial));
            try {
                PortfolioApp.getButtonService().interrupt(deviceSerial, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    // Polls the update state while the firmware update is running.
    private Runnable checkUpdateRunningTask = new Runnable() {
        @Override
        public void run() {
            // After 100% the poll stops for good, because the reconnect timeout and onOtaDone take
            // over from there.
            if (progress < 100) {
                // While the app still reports an update for this serial, the poll reschedules
                // itself. Once it does not, checkOtaState decides between done and failed.
                if (!TextUtils.isEmpty(deviceSerial) && PortfolioApp.getInstance().isUpdatingFirmware(deviceSerial)) {
                    MFLogger.d(TAG, "Inside " + TAG + ".checkUpdateRunningTask - updating... " + deviceSerial);
                    startCheckUpdateTask();
                } else {
                    stopCheckUpdateTask();
                    checkOtaState();
                }
            } else {
                stopCheckUpdateTask();
            }
        }
    };

    private void startReconnectTimeout() {
        // Cancels any pending timeout first, so each call restarts the full 90 s instead of
        // queuing a second task.
        stopReconnectTimeout();
        // 90000 ms, logged as 90 seconds.
        long delay = 90000;
        MFLogger.d(TAG, "Inside " + TAG + ".startReconnectTimeout " + delay / 1000 + " seconds");
        reconnectTimeoutHandler = new Handler(getMainLooper());
        reconnectTimeoutHandler.postDelayed(reconnectTimeoutTask, delay);
    }

    protected void stopReconnectTimeout() {
        MFLogger.d(TAG, "Inside " + TAG + ".stopReconnectTimeout");
        if (reconnectTimeoutHandler != null) {
            reconnectTimeoutHandler.removeCallbacks(reconnectTimeoutTask);
        }
    }

    protected void startCheckUpdateTask() {
        // Only one poll is ever pending: a previous one is removed before a new 5 s delay is
        // posted on a Handler bound to the calling thread's looper.
        stopCheckUpdateTask();
        checkUpdateHandler = new Handler();
        checkUpdateHandler.postDelayed(checkUpdateRunningTask, 5000);
    }

    protected void stopCheckUpdateTask() {
        if (checkUpdateHandler != null) {
            checkUpdateHandler.removeCallbacks(checkUpdateRunningTask);
        }

        // Nulling the handler lets the next start create a fresh one.
        checkUpdateHandler = null;
    }

    /**
     * Every launcher targets UpdateFirmwareActivity, using the extra keys that onCreate reads
     * back. Here the retry-reset and force flags are chosen by the caller.
     */
    public static void start(Context context, String serial, String deviceModel, boolean isRetry, boolean forceUpdate) {
        Intent intent = new Intent(context, UpdateFirmwareActivity.class);
        intent.putExtra("SERIAL", serial);
        intent.putExtra("DEVICE_MODEL", deviceModel);
        intent.putExtra("reset_retry", isRetry);
        intent.putExtra("forceUpdate", forceUpdate);
        context.startActivity(intent);
    }

    /**
     * No forceUpdate extra is set, so onCreate reads it as false.
     */
    public static void startWithRetry(Context context, String serial, String deviceModel, boolean isRetry) {
        Intent intent = new Intent(context, UpdateFirmwareActivity.class);
        intent.putExtra("SERIAL", serial);
        intent.putExtra("DEVICE_MODEL", deviceModel);
        intent.putExtra("reset_retry", isRetry);
        context.startActivity(intent);
    }

    /**
     * A forced update always resets the retry counter as well.
     */
    public static void startForced(Context context, String serial, String deviceModel) {
        Intent intent = new Intent(context, UpdateFirmwareActivity.class);
        intent.putExtra("SERIAL", serial);
        intent.putExtra("DEVICE_MODEL", deviceModel);
        intent.putExtra("forceUpdate", true);
        intent.putExtra("reset_retry", true);
        context.startActivity(intent);
    }

    /**
     * One flag drives three extras, so a watch-specific OTA is also forced and resets the retry
     * counter.
     */
    public static void startWatchSpecific(Context context, String serial, String deviceModel, boolean force) {
        Intent intent = new Intent(context, UpdateFirmwareActivity.class);
        intent.putExtra("SERIAL", serial);
        intent.putExtra("DEVICE_MODEL", deviceModel);
        intent.putExtra("otaWatchSpecific", force);
        intent.putExtra("forceUpdate", force);
        intent.putExtra("reset_retry", force);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_firmware_activity);
        // Keeps the screen on for the whole update. onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        titleText = (TextView) findViewById(R.id.tv_update_firmware_title);
        descriptionText = (TextView) findViewById(R.id.tv_update_firmware_description);
        warningText = (TextView) findViewById(R.id.tv_update_firmware_warning);
        processCircle = (ProcessCircle) findViewById(R.id.update_firmware_process_circle);
        getStartedButton = (Button) findViewById(R.id.bt_update_firmware_get_started);
        containerLayout = (RelativeLayout) findViewById(R.id.rl_update_firmware_container);
        skipView = findViewById(R.id.bt_update_firmware_skip);
        getStartedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                startFirmwareUpload();
            }
        });
        // Saved state wins over the intent, and the retry counter is reset only on a fresh launch,
        // so recreation mid-update keeps the retry count.
        if (savedInstanceState != null) {
            deviceSerial = savedInstanceState.getString("SERIAL");
            deviceModel = savedInstanceState.getString("DEVICE_MODEL");
            isUpdating = savedInstanceState.getBoolean("updateFwState");
            gotLatestState = savedInstanceState.getBoolean("gotLatestState");
            forceUpdate = savedInstanceState.getBoolean("forceUpdate");
            otaWatchSpecific = savedInstanceState.getBoolean("otaWatchSpecific");
        } else {
            if (getIntent() != null) {
                otaWatchSpecific = getIntent().getBooleanExtra("otaWatchSpecific", false);
                forceUpdate = getIntent().getBooleanExtra("forceUpdate", false);
                deviceSerial = getIntent().getStringExtra("SERIAL");
                deviceModel = getIntent().getStringExtra("DEVICE_MODEL");
                if (getIntent().getBooleanExtra("reset_retry", false)) {
                    RetryCounter.getInstance().resetRetryNumber();
                }
            }
        }
        rightButton = (Button) findViewById(R.id.bt_right);
        // Forced updates get no skip button. Note that onResume later sets the button to INVISIBLE
        // whatever was chosen here.
        rightButton.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Pushes the LINK log with code 1602 before leaving through skipUpdate.
                logOtaEvent(true, 1602, "User skip update firmware");
                skipUpdate();
            }
        });
        Button btLeft = (Button) findViewById(R.id.bt_left);
        btLeft.setVisibility(View.GONE);
        processCircleContainer = (RelativeLayout) findViewById(R.id.rl_process_circle_container);
        finishImage = (ImageView) findViewById(R.id.iv_update_firmware_finish_image);
        // Every brand except SKAGEN loads the large device image by serial prefix. SKAGEN hides
        // the image here, and onOtaDone may show it again.
        if (PortfolioApp.getInstance().getCurrentBrand() != FossilBrand.SKAGEN) {
            AssetDownloader.getInstance().loadImage(finishImage,
                    DeviceHelper.getDeviceImageUrl(deviceSerial, DeviceHelper.ImageStyle.LARGE),
                    DeviceHelper.getSerialPrefix(deviceSerial), Constants.DeviceType.TYPE_LARGE);
        } else {
            finishImage.setVisibility(View.GONE);
        }
        calibrateButton = (Button) findViewById(R.id.bt_update_firmware_celibrate_your_watch);
        calibrateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                logOtaEvent(false, 9999, "User start calibration");
                CalibrationActivity.start(FirmwareUpdateActivity.this, deviceSerial);
                // Closing this screen after starting calibration means calibration does not return
                // here.
                finish();
            }
        });
        // The update flow continues once the service is bound, in onButtonServiceConnected.
        connectButtonService();
    }

    /**
     * Reached from the get-started button, which is made visible only in onOtaDone. The actual
     * upload result arrives in onDeviceSaved.
     */
    protected void startFirmwareUpload() {
        logOtaEvent(false, 9999, "User start update firmware");
        uploadDeviceInfo();
    }

    protected void skipUpdate() {
        // During sign-up, skipping still advances onboarding to units setup before this screen
        // closes.
        if(ScanActivity.isFromSignUp) {
            SetupUnitsActivity.launchFromScan(this);
        }
        finish();
        try {
            // Interrupts the device's current operation with false. This is unlike the reconnect
            // timeout, which passes true.
            PortfolioApp.getButtonService().interrupt(deviceSerial, false);
        } catch (Exception e) {
            MFLogger.e(TAG, "Error while skipping OTA - e=" + e);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keys match those read in onCreate. The progress field is not saved.
        outState.putBoolean("updateFwState", isUpdating);
        outState.putString("SERIAL", deviceSerial);
        outState.putString("DEVICE_MODEL", deviceModel);
        outState.putBoolean("gotLatestState", gotLatestState);
        outState.putBoolean("forceUpdate", forceUpdate);
        outState.putBoolean("otaWatchSpecific", otaWatchSpecific);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStatusBarColor(ContextCompat.getColor(this, R.color.status_color_activity_update_firmware));
        Analytics.getInstance(this).logEvent("Update_Firmware");
        // Hides the right button on every resume, overriding the visibility chosen in onCreate.
        setRightButtonVisible(false);
        // Monitoring restarts only while an OTA is in flight and no result has been handled. For
        // example, progress 100 arms the 90 s reconnect timeout, and progress 40 resumes the 5 s
        // poll.
        if (isUpdating && !gotLatestState) {
            if (progress >= 100) {
                startReconnectTimeout();
            } else {
                startCheckUpdateTask();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both timers stop while paused, so neither fires against a hidden screen. onResume
        // restarts whichever applies.
        stopCheckUpdateTask();
        stopReconnectTimeout();
    }

    @Override
    protected void onButtonServiceConnected() {
        super.onButtonServiceConnected();
        MFLogger.d(TAG, "Inside " + TAG + ".onButtonServiceBound - isUpdating=" + isUpdating + ", isGotLastState" + gotLatestState);
        // The not-yet-updating path decides whether an OTA is needed. An empty firmware revision
        // leaves the screen waiting with nothing scheduled.
        if (!isUpdating) {
            DeviceModel model = DataManager.getInstance().getDeviceProvider().getDeviceById(deviceSerial);
            String deviceFirmwareVersion;
            // The stored model's revision is used only before any result was handled. Afterwards
            // the live revision from DeviceHelper is used.
            if (model != null && !gotLatestState) {
                deviceFirmwareVersion = model.getFirmwareRevision();
            } else {
                deviceFirmwareVersion = DeviceHelper.getInstance().getDeviceFirmwareRevision(deviceSerial);
            }
            if (!TextUtils.isEmpty(deviceFirmwareVersion)) {
                // Already-latest firmware skips the OTA unless it is watch-specific.
                // checkOtaState, with isUpdating false, then reports done.
                if (DeviceHelper.getInstance().isLatestFirmware(this.deviceModel, deviceFirmwareVersion) && !otaWatchSpecific) {
                    checkOtaState();
                } else {
                    MFLogger.d(TAG, "Inside " + TAG + ".onButtonServiceBound - Start OTA firmware");
                    // The OTA starts after a 1 s delay on the current thread's looper.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            byte[] data = null;
                            Firmware firmware = null;
                            // A QMotion device whose model is "B0.0.0" is sent the data and
                            // metadata for "B0.0.1" instead of its own model.
                            if (DeviceIdentityUtils.isQMotion(deviceSerial) &&
                                    deviceModel.equalsIgnoreCase("B0.0.0")) {
                                data = FirmwareManager.getInstance().getOtaData("B0.0.1");
                                firmware = FirmwareManager.getInstance().getFirmware("B0.0.1");
                            } else if (otaWatchSpecific) {
                                data = FirmwareManager.getInstance().getOtaDataFromResource(deviceModel);
                                firmware = FirmwareManager.getInstance().getEmbeddedFirmware(deviceModel);
                            } else {
                                data = FirmwareManager.getInstance().getOtaData(deviceModel);
                                firmware = FirmwareManager.getInstance().getFirmware(deviceModel);
                            }
                            try {
                                // With no firmware metadata, deviceOta still receives the data,
                                // but with an empty checksum and an empty version.
                                String checksum = "", version = "";
                                if (firmware != null) {
                                    checksum = firmware.getChecksum();
                                    version = firmware.getVersionNumber();
                                }
                                PortfolioApp.getButtonService().deviceOta(deviceSerial, data, otaWatchSpecific, checksum, version, Localization.getLocaleName());
                                // isUpdating turns true and polling starts only after deviceOta
                                // accepts the request. A throw leaves the screen idle with
                                // isUpdating false.
                                isUpdating = true;
                                startCheckUpdateTask();
                            } catch (Exception e) {
                                isUpdating = false;
                                MFLogger.e(TAG, "Error inside " + TAG + ".checkLastOtaSuccess - Failed to OTA - serial=" + deviceSerial + ", model=" + deviceModel + ", e=" + e);
                            }
                        }
                    }, 1000);
                }
            }
        } else {
            // Already updating, for example after recreation, so only the current state is
            // checked.
            checkOtaState();
        }
    }

    private void checkOtaState() {
        DeviceModel model = DataManager.getInstance().getDeviceProvider().getDeviceById(deviceSerial);
        String deviceFirmwareVersion;
        // Unlike onButtonServiceConnected, the stored model's revision is preferred here whenever the
        // model exists.
        if (model == null) {
            deviceFirmwareVersion = DeviceHelper.getInstance().getDeviceFirmwareRevision(deviceSerial);
        } else {
            deviceFirmwareVersion = model.getFirmwareRevision();
        }
        // When not updating, a latest revision reports done, an older one does nothing, and an
        // empty one keeps polling.
        if (!isUpdating) {
            if (!TextUtils.isEmpty(deviceFirmwareVersion)) {
                if (DeviceHelper.getInstance().isLatestFirmware(deviceModel, deviceFirmwareVersion)) {
                    MFLogger.d(TAG, "Inside " + TAG + ".checkLastOtaSuccess - Device's already run with latest firmware");
                    onOtaDone(new DeviceEvents.SerialOnlyEvent(deviceSerial));
                }
            } else {
                startCheckUpdateTask();
            }
        } else {
            try {
                // Asks the button service directly. If the device is still flashing, polling
                // continues. If it has finished, the revision decides done versus failed, and an
                // empty revision counts as failed.
                boolean isFlashSyncing = PortfolioApp.getButtonService().isUpdatingFirmware(deviceSerial);
                MFLogger.d(TAG, "Inside " + TAG + ".checkLastOtaSuccess - OTA state from button service - updating=" + isFlashSyncing);
                if (!isFlashSyncing) {
                    if (!TextUtils.isEmpty(deviceFirmwareVersion)) {
                        if (DeviceHelper.getInstance().isLatestFirmware(deviceModel, deviceFirmwareVersion)) {
                            onOtaDone(new DeviceEvents.SerialOnlyEvent(deviceSerial));
                        } else {
                            onOtaFailed(new DeviceEvents.ConnectionEvent(deviceSerial));
                        }
                    } else {
                        onOtaFailed(new DeviceEvents.ConnectionEvent(deviceSerial));
                    }
                } else {
                    startCheckUpdateTask();
                }
            } catch (Exception e) {
                MFLogger.e(TAG, "Error inside " + TAG + ".onButtonServiceBound - e=" + e);
                // Any error querying the service ends the update as failed.
                onOtaFailed(new DeviceEvents.ConnectionEvent(deviceSerial));
            }
        }
    }

    /**
     * Hiding uses INVISIBLE rather than GONE, so the button keeps its space in the layout.
     */
    private void setRightButtonVisible(boolean visible) {
        if (visible) {
            rightButton.setVisibility(View.VISIBLE);
        } else {
            rightButton.setVisibility(View.INVISIBLE);
        }
    }

    @Subscribe
    public void onOtaFailed(DeviceEvents.ConnectionEvent event) {
        boolean isOnboardingCompleted = false;
        MFLogger.d(TAG, "Inside " + TAG + ".onOtaFailed - serial=" + event.getSerial());
        // Events for other serials are ignored. An empty deviceSerial accepts every event.
        if (TextUtils.isEmpty(deviceSerial) || deviceSerial.equals(event.getSerial())) {
            stopCheckUpdateTask();
            stopReconnectTimeout();
            // Once a result was handled, later failure events, such as a timeout after onOtaDone,
            // only stop the timers.
            if (!gotLatestState) {
                MFLogger.e(TAG, "onOtaFailed - Failed to update firmware - currentProgress=" + processCircle.getCurrentPercent());
                isUpdating = false;
                gotLatestState = true;
                ErrorOnboardingActivity.Error errorType = ErrorOnboardingActivity.Error.ERROR_FIRMWARE_UPDATE;
                // While retries remain, the generic firmware error screen is shown, keeping
                // serial, model and forceUpdate. After that, a hybrid smartwatch whose user has
                // not finished onboarding gets the watch-specific final error, and everything else
                // gets the plain final error.
                if (RetryCounter.getInstance().shouldRetry()) {
                    ErrorOnboardingActivity.startErrorActivityWithForceUpdate(this, errorType, deviceSerial, deviceModel, forceUpdate);
                } else {
                    MFUser mfUser2 = MFProfile.getInstance().getCurrentUser();
                    if (mfUser2 != null) {
                        isOnboardingCompleted = mfUser2.isAllOnboardingComplete();
                    }
                    if (FossilDeviceSerialPatternUtil.isHybridSmartWatchDevice(deviceSerial) && !isOnboardingCompleted) {
                        ErrorOnboardingActivity.startErrorActivityWithForceUpdate(this,
                                ErrorOnboardingActivity.Error.ERROR_FIRMWARE_FINAL_FOR_WATCH, deviceSerial, deviceModel, forceUpdate);
                    } else {
                        ErrorOnboardingActivity.startErrorActivity(this, ErrorOnboardingActivity.Error.ERROR_FIRMWARE_FINAL);
                    }
                }
                // The content is hidden before finish, so it does not show behind the error
                // screen.
                containerLayout.setVisibility(View.GONE);
                skipView.setVisibility(View.INVISIBLE);
                finish();
            }
        }
    }

    @Subscribe
    public void onOtaProgress(DeviceEvents.OtaCompleteEvent event) {
        MFLogger.d(TAG, "onOtaProgress - progress=" + event.getOtaEvent());
        // The cast truncates, so 99.7 becomes 99. Only an exact 100 arms the reconnect timeout.
        progress = (int) event.getOtaEvent().getProcess();
        processCircle.setPercent(progress);
        processCircle.invalidate();
        if (progress == 100) {
            // Each further 100% event restarts the 90 s countdown.
            startReconnectTimeout();
        }
    }

    @Subscribe
    public void onOtaDone(DeviceEvents.SerialOnlyEvent event) {
        MFLogger.i(TAG, "onOtaDone - serial=" + event.getSerial() + ", isGotLastState=" + gotLatestState);
        logOtaEvent(false, 9999, "onOtaDone - serial=" + event.getSerial() + ", isGotLastState=" + gotLatestState);
        // Same serial filter as onOtaFailed. The timers stop even when the result was already
        // handled.
        if (TextUtils.isEmpty(deviceSerial) || deviceSerial.equals(event.getSerial())) {
            FossilBrand fossilBrand = PortfolioApp.getInstance().getCurrentBrand();
            stopCheckUpdateTask();
            stopReconnectTimeout();
            if (fossilBrand == FossilBrand.SKAGEN || fossilBrand == FossilBrand.KATESPADE || fossilBrand == FossilBrand.CHAPS
                    || fossilBrand == FossilBrand.DIESEL || fossilBrand == FossilBrand.MI
                    || fossilBrand == FossilBrand.DK || fossilBrand == FossilBrand.RELIC || fossilBrand == FossilBrand.MJ || fossilBrand
                    == FossilBrand.MICHAELKORS) {
                finishImage.setVisibility(View.VISIBLE);
            }
            // The screen switches to its success state only on the first result.
            if (!gotLatestState) {
                isUpdating = false;
                gotLatestState = true;
                // The firmware the watch now reports reaches the device record and the server at
                // once, so a relaunch does not offer the update again even if the user leaves here.
                UploadDeviceStateHelper.getInstance().updateFirmware(this, deviceSerial,
                        DeviceHelper.getInstance().getDeviceFirmwareRevision(deviceSerial), new Date(), DeviceState.FirmwareUpdate, false);
                Localization.setLocalizedText(titleText, R.string.update_firmware_update_success_title);
                Localization.setLocalizedText(descriptionText, R.string.update_firmware_update_success_description);
                getStartedButton.setVisibility(View.VISIBLE);
                hideWarning();
                skipView.setVisibility(View.INVISIBLE);
                if (fossilBrand != FossilBrand.MICHAELKORS) {
                    finishImage.setImageResource(R.drawable.ic_update_firmware_done);
                }
                // Brands missing from this list hide the image again. MI, for example, is shown
                // above and then hidden here, because it is absent from this list.
                if (fossilBrand != FossilBrand.EA && fossilBrand != FossilBrand.KATESPADE && fossilBrand != FossilBrand.CHAPS
                    && fossilBrand != FossilBrand.SKAGEN && fossilBrand != FossilBrand.DIESEL
                    && fossilBrand != FossilBrand.RELIC && fossilBrand != FossilBrand.MJ && fossilBrand != FossilBrand.DK
                    && fossilBrand != FossilBrand.MICHAELKORS) {
                    finishImage.setVisibility(View.GONE);
                }
                if (fossilBrand == FossilBrand.PORTFOLIO || fossilBrand == FossilBrand.KATESPADE || fossilBrand == FossilBrand.CHAPS) {
                    processCircle.setAlpha(0.2f);
                }
                processCircle.setPercent(100);
                processCircle.invalidate();
                // Moves the circle above the get-started button, which becomes visible in the
                // success state.
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) processCircleContainer.getLayoutParams();
                rlp.addRule(RelativeLayout.ABOVE, R.id.bt_update_firmware_get_started);
                processCircleContainer.setLayoutParams(rlp);
                // For a non-forced hybrid smartwatch that is not syncing, calibration replaces the
                // get-started button. The TB brand also hides the circle.
                if (!forceUpdate) {
                    if (FossilDeviceSerialPatternUtil.isHybridSmartWatchDevice(deviceSerial) &&
                            !DeviceSyncManager.getInstance().isSyncing(deviceSerial)) {
                        getStartedButton.setVisibility(View.INVISIBLE);
                        calibrateButton.setVisibility(View.VISIBLE);
                        if (PortfolioApp.getInstance().getCurrentBrand() == FossilBrand.TB) {
                            processCircle.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                if (fossilBrand == FossilBrand.SKAGEN) {
                    View v = findViewById(R.id.v_underline_line);
                    if (v != null) {
                        v.setVisibility(View.VISIBLE);
                    }
                }
                if (otaWatchSpecific) {
                    PortfolioApp.getInstance().setUpdateFinished(true);
                }
            }
        }
    }

    protected void hideWarning() {
        warningText.setVisibility(View.GONE);
    }

    /**
     * The profile is read and the upload started in a task posted to the UI thread. The callback
     * is registered first, so the result reaches onDeviceSaved. The last argument is !forceUpdate.
     */
    private synchronized void uploadDeviceInfo() {
        MFLogger.d(TAG, "Inside " + TAG + ".uploadDeviceInfoToServer");
        showProgressDialog();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EvlariaDeviceProfile mProfile = DeviceHelper.getInstance().getDeviceProfile(deviceSerial);
                UploadDeviceStateHelper.getInstance().setCallback(FirmwareUpdateActivity.this);
                if (mProfile != null) {
                    UploadDeviceStateHelper.getInstance().uploadDeviceStateFromProfile(FirmwareUpdateActivity.this,
                            mProfile, new Date(), DeviceState.Connected, !forceUpdate);
                } else {
                    hideProgressDialog();
                    MFLogger.e(TAG, "Error inside " + TAG + ".uploadDeviceInfoToServer - connectedDevice is NULL");
                    // Error screens started with request 10001 close this screen when they return,
                    // via onActivityResult.
                    ErrorOnboardingActivity.startErrorActivityForResult(FirmwareUpdateActivity.this,
                            ErrorOnboardingActivity.Error.ERROR_GENERAL, 10001, forceUpdate);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result from a 10001 error screen, whatever its result code, clears the device state
        // and closes this screen.
        if (requestCode == 10001) {
            logOtaEvent(true, 1602, "Update firmware requestCode == REQUEST_CODE_CLOSE_ON_ERROR_CLOSED");
            PortfolioApp.getInstance().clearDeviceState(deviceSerial);
            finish();
        }
    }

    /**
     * Back does nothing. The screen is left only through skip, calibration, get-started or the
     * error flows.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onDeviceSaved(DeviceModel connectedDevice, boolean isSuccess, int errorCode) {
        boolean isOnboardingCompleted = false;
        MFLogger.d(TAG, "Inside " + TAG + ".onUploadDeviceStateComplete - result: "
                + (isSuccess ? "OK" : "FAILED with error code " + errorCode)
                + ", serial=" + (connectedDevice != null ? connectedDevice.getDeviceId() : "null"));
        // Pushes the LINK log with code 0 on success and 1901 on failure, unless the update is
        // forced.
        logOtaEvent(true, isSuccess ? 0 : 1901, "Upload device to server completed. Result: "
                + (isSuccess ? "OK" : "FAILED with error code " + errorCode));
        hideProgressDialog();
        if (isSuccess) {
            // On success the callback is removed. The device is marked active, and it is set
            // available only if it is not a hybrid smartwatch.
            UploadDeviceStateHelper.getInstance().setCallback(null);
            PortfolioApp.getInstance().setActiveDevice(deviceSerial, true);
            PortfolioApp.getInstance().setDeviceAvailable(deviceSerial, !FossilDeviceSerialPatternUtil.isHybridSmartWatchDevice(deviceSerial));
            DeviceHelper.getInstance().markDeviceConnected(deviceSerial);
            // Forced updates just close. Otherwise the user goes to units setup until all
            // onboarding is complete, then to the device list.
            if (!forceUpdate) {
                AppPreferences.setNeedShowOnboardingGetStart(this, true);
                MFUser mfUser = MFProfile.getInstance().getCurrentUser();
                if (mfUser != null) {
                    isOnboardingCompleted = mfUser.isAllOnboardingComplete();
                }
                MFLogger.d(TAG, "Inside " + TAG + ", btUpdateFirmwareGetStarted.setOnClickListener, mfUser = " + mfUser + ", isOnboardingCompleted = " + isOnboardingCompleted);
                if (!isOnboardingCompleted) {
                    SetupUnitsActivity.start(this, true);
                } else {
                    MyDevicesActivity.start(this);
                }
            }
            finish();
        } else {
            // Every failure clears the device state. A null device closes the screen.
            PortfolioApp.getInstance().clearDeviceState(deviceSerial);
            if (connectedDevice == null) {
                MFLogger.e(TAG, "Connected device is null");
                finish();
            } else if (!TextUtils.isEmpty(connectedDevice.getDeviceId()) && connectedDevice.getDeviceId().startsWith("SAM-FSL")) {
                UploadDeviceStateHelper.getInstance().setCallback(null);
            } else {
                MFLogger.e(TAG, "Inside " + TAG + ".onUploadDeviceStateComplete - Failed to upload device state");
                // HTTP 503 and 504 show the maintenance error, and any other code shows the
                // general error. Both use request 10001, so returning from them closes this
                // screen.
                switch (errorCode) {
                    case 503:
                    case 504:
                        ErrorOnboardingActivity.startErrorActivityForResult(this,
                                ErrorOnboardingActivity.Error.ERROR_SERVER_MAINTENANCE, 10001, forceUpdate);
                        break;
                    default:
                        ErrorOnboardingActivity.startErrorActivityForResult(this,
                                ErrorOnboardingActivity.Error.ERROR_GENERAL, 10001, forceUpdate);
                        break;
                }
            }
        }
    }

    /**
     * Forced updates log nothing. Otherwise the message is recorded under LINK mode, and the log
     * is pushed with the given failure code only when shouldPushLog is true.
     */
    private void logOtaEvent(boolean shouldPushLog, int failureCode, String message) {
        if (!forceUpdate) {
            PortfolioApp.getInstance().logDeviceEvent(CommunicateMode.LINK, deviceSerial, message);
            if (shouldPushLog) {
                LogUploadManager.getInstance().endLogAndPush(deviceSerial, failureCode, CommunicateMode.LINK);
            }
        }
    }
}
