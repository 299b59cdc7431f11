/*
 * Drives a device onboarding screen through scanning, ownership lookup and pairing, showing one
 * state container at a time. onCreate reads the intent flags, inflates the layout and wires the
 * views. onStart connects the button service, and its connection callback starts a scan while the
 * state is still before SCANNING. Scan hits arrive through Otto @Subscribe handlers, are filtered
 * and RSSI-smoothed in onDeviceFound, and each new serial triggers a network ownership check whose
 * DeviceOwnershipCallback adds the device to the list adapter. The list replaces the INIT view
 * only after five seconds from the first scan with at least one listed device; tapping a row picks
 * a pairing strategy by device family and then feeds it connection, firmware and button events.
 */
package com.solrerio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solrerio.cloudimagelib.Constants;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.model.ShineDevice;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil;
import com.evlaria.frameworks.common.enums.DeviceOwnership;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.manager.MFNetwork.MFServerResultCallback;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.MFProfile;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.ErrorOnboardingActivity;
import com.portfolio.platform.activity.ScanActivity;
import com.portfolio.platform.activity.SetupUnitsActivity;
import com.portfolio.platform.adapter.DeviceScanningAdapter;
import com.portfolio.platform.data.OwnershipDeviceBox;
import com.portfolio.platform.data.OwnershipDeviceBox.OwnerShip;
import com.portfolio.platform.downloader.FileDownloader;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.helper.DeviceHelper.ImageStyle;
import com.portfolio.platform.model.DeviceModel;
import com.portfolio.platform.response.device.MFGetWatchResponse;
import com.portfolio.platform.strategy.FossilDevicePairingStrategy;
import com.portfolio.platform.strategy.FossilDevicePairingStrategy.ScanState;
import com.portfolio.platform.strategy.SamDevicePairingStrategy;
import com.portfolio.platform.strategy.SlimDevicePairingStrategy;
import com.portfolio.platform.strategy.TrackerDevicePairingStrategy;
import com.skagen.connected.R;
import com.squareup.otto.Subscribe;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Serves as click listener for every button and as item listener for the device list, so onClick
 * routes by view id and onItemClick by list position.
 */
public abstract class BaseScanDeviceActivity extends BaseActivity implements OnClickListener, OnItemClickListener {
    private static final String TAG = BaseScanDeviceActivity.class.getSimpleName();
    /**
     * Static, so the value read from the last intent is shared by every instance; it decides
     * whether the skip button stays visible and where skip leads.
     */
    public static boolean isFromSignUp = false;
    /**
     * Set by the cancel buttons; once true, connection-failure events are no longer forwarded to
     * the pairing strategy.
     */
    protected boolean isCancelledByUser;
    //State views
    protected View initStateView;
    protected View scanningStateView;
    protected View pairingStateView;
    protected View connectedStateView;
    protected View getStartedStateView;
    //Init state views
    protected Button cancelInInitStateButton;
    //Scanning state views
    protected Button cancelInScanningStateButton;
    protected Button skipInScanningStateButton;
    protected ListView deviceListView;
    /**
     * Static history of recent RSSI readings keyed by serial, shared across instances; it is
     * cleared only when an instance starts its first scan (scanStartTime still 0).
     */
    private static HashMap<String, List<Integer>> rssiHistoryMap = new HashMap<String, List<Integer>>();
    protected DeviceScanningAdapter deviceScanningAdapter;
    /**
     * Last state actually rendered; it starts null, so the first applyScanState always renders,
     * and later calls with an unchanged state do nothing.
     */
    protected ScanState previousScanState;
    //Pairing state views
    protected Button cancelInPairingStateButton;
    protected ImageView deviceImageInPairingState;
    protected TextView deviceNameInPairingState;
    //Connected state views
    protected TextView descriptionInConnectedState;
    protected TextView deviceNameInConnectedState;
    //Get Started state views
    protected TextView titleInGetStartedState;
    protected TextView descriptionInGetStartedState;
    protected ImageView deviceImageInGetStartedState;
    protected Button getStartedButton;
    //Variables
    public boolean isWatchSelected;
    /**
     * Compared by ordinal in several places, so any state declared before SCANNING counts as not
     * yet showing the device list.
     */
    protected ScanState scanState = ScanState.INIT;
    /**
     * Backing list handed to the adapter in setupDeviceList; onDeviceFound updates the RSSI of
     * entries here and re-sorts it in place.
     */
    protected List<ShineDevice> scannedDevices = new ArrayList<ShineDevice>();
    /**
     * Serials whose ownership request is in flight; DeviceOwnershipCallback gets this same list
     * and removes the serial when the response arrives, so a second sighting in the meantime
     * starts no new request.
     */
    protected List<String> pendingOwnershipSerials = new ArrayList<String>();
    /**
     * Serials already sent for an ownership check since the last onResume; a re-sighting of one
     * returns early in onDeviceFound.
     */
    protected List<String> foundSerials = new ArrayList<String>();
    public FossilDevicePairingStrategy pairingStrategy;
    /**
     * Posts scanTimeoutRunnable 30 s after each startScan; stopScan removes it.
     */
    protected Handler scanTimeoutHandler = new Handler();
    /**
     * Runs 30 s after startScan unless stopScan removes it first.
     */
    private Runnable scanTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            onScanTimeout();
        }
    };
    /**
     * Subscriber kept as a separate object so it can be registered in onResume and unregistered in
     * onPause; only FIRMWARE download events reach the strategy, and only once one exists.
     */
    private Object firmwareDownloadListener = new Object() {
        @Subscribe
        public void onFirmwareDownloaded(DeviceEvents.FirmwareDownloadEvent receiver) {
            if (receiver.getDownloadEvent() == FileDownloader.DownloadEvent.FIRMWARE && pairingStrategy != null) {
                pairingStrategy.onFirmwareDownloaded(receiver.isEnabled());
            }
        }
    };

    /**
     * Launch scan device screen
     */
    public static void launchScan(Context context, boolean fromSplashScreen) {
        // The flag travels as KEY_IS_FROM_SIGN_UP and is read back into the static isFromSignUp;
        // no watch flag is added, so readIntentExtras defaults isWatchSelected to true.
        Intent intent = new Intent(context, ScanActivity.class);
        intent.putExtra("KEY_IS_FROM_SIGN_UP", fromSplashScreen);
        context.startActivity(intent);
    }

    /**
     * Launch scan device screen for result
     * @param watch true if your choice is none or watch
     */
    public static void launchScanForResult(Activity activity, boolean fromSplashScreen, boolean watch) {
        Intent intent = new Intent(activity, ScanActivity.class);
        intent.putExtra("KEY_IS_FROM_SIGN_UP", fromSplashScreen);
        intent.putExtra("keyiswatchselected", watch);
        // Request code 911 identifies this result to the calling activity; the screen sets
        // RESULT_OK when Get Started is tapped.
        activity.startActivityForResult(intent, 911);
    }

    /**
     * Read variables passed via Intent.
     * Called on onCreate() method.
     */
    protected void readIntentExtras(Intent intent) {
        isFromSignUp = intent.getBooleanExtra("KEY_IS_FROM_SIGN_UP", false);
        // Defaults to true when the extra is absent, so scans filter for watches unless a caller
        // passes false, which makes shouldSkipDevice filter for trackers instead.
        isWatchSelected = intent.getBooleanExtra("keyiswatchselected", true);
    }

    /**
     * Initialize resources needed in this Activity.
     * Called on onCreate() method.
     */
    protected void initialize() {
        // Clears the shared ownership record that DeviceOwnershipCallback fills through
        // pushDeviceSerial, so results from an earlier screen don't carry over.
        OwnershipDeviceBox.getInstance().reset();
    }

    /**
     * Order matters: the layout must be set before initViews calls findViewById, views must be
     * found before listeners are attached, and the list view must exist before setupDeviceList
     * gives it the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras(getIntent());
        initialize();
        setContentView(R.layout.scan_device_activity);
        initViews();
        setClickListeners();
        setupDeviceList();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Scanning does not start here; it starts from onButtonServiceConnected once the binding
        // completes.
        connectButtonService();
    }

    @Override
    protected void onButtonServiceConnected() {
        super.onButtonServiceConnected();
        // Only starts from states before SCANNING, so a reconnect during listing or pairing does
        // not reset the screen to INIT.
        if (this.isButtonServiceConnected && this.scanState.ordinal() < ScanState.SCANNING.ordinal()) {
            startScan();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so firmware events reach the strategy only while
        // the screen is in the foreground.
        PortfolioApp.register(this.firmwareDownloadListener);
        setStatusBarColor(getResources().getColor(R.color.status_color_activity_scan_device));
        MFLogger.d(TAG, "Inside " + TAG + ".onResume - scanState=" + this.scanState);
        // Forgets serials looked up earlier, so devices seen again after returning to the screen
        // can get a fresh ownership check.
        this.foundSerials.clear();
        if (this.pairingStrategy != null) {
            this.pairingStrategy.onResume();
        }
    }

    @Override
    protected void onPause() {
        // Scanning and both pending timers stop whenever the screen leaves the foreground.
        stopScan();
        PortfolioApp.unregister(this.firmwareDownloadListener);
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10001 is the request code both error paths (showErrorState and onScanTimeout) use to
        // open ErrorOnboardingActivity; any result from it, whatever resultCode, informs the
        // strategy and closes this screen.
        if (requestCode == 10001) {
            if (this.pairingStrategy != null) {
                this.pairingStrategy.onErrorResult();
            }
            onBackPressed();
        }
    }

    /**
     * Get all view references
     */
    protected void initViews() {
        findStateContainers();
        findInitStateViews();
        findScanningStateViews();
        findPairingStateViews();
        findConnectedStateViews();
        findGetStartedStateViews();
    }

    protected void findStateContainers() {
        this.initStateView = findViewById(R.id.v_scan_device_init_state);
        this.scanningStateView = findViewById(R.id.v_scan_device_scanning_state);
        this.pairingStateView = findViewById(R.id.v_scan_device_pairing_state);
        this.connectedStateView = findViewById(R.id.v_scan_device_connected_state);
        this.getStartedStateView = findViewById(R.id.v_scan_device_get_started_state);
    }

    protected void findInitStateViews() {
        this.cancelInInitStateButton = (Button) findViewById(R.id.bt_cancel_in_init_state);
    }

    protected void findScanningStateViews() {
        this.cancelInScanningStateButton = (Button) findViewById(R.id.bt_cancel_in_scanning_state);
        this.skipInScanningStateButton = (Button) findViewById(R.id.bt_skip_in_scanning_state);
        this.deviceListView = (ListView) findViewById(R.id.lv_device_list);
    }

    protected void findPairingStateViews() {
        this.cancelInPairingStateButton = (Button) findViewById(R.id.bt_cancel_in_pairing_state);
        this.deviceImageInPairingState = (ImageView) findViewById(R.id.iv_device_image_in_pairing_state);
        this.deviceNameInPairingState = (TextView) findViewById(R.id.tv_device_name_in_pairing_state);
    }

    public void findConnectedStateViews() {
        this.descriptionInConnectedState = (TextView) findViewById(R.id.tv_description_in_connected_state);
        this.deviceNameInConnectedState = (TextView) findViewById(R.id.tv_device_name_in_connected_state);
    }

    protected void findGetStartedStateViews() {
        this.titleInGetStartedState = (TextView) findViewById(R.id.tv_title_in_get_started_state);
        this.descriptionInGetStartedState = (TextView) findViewById(R.id.tv_description_in_get_started_state);
        this.deviceImageInGetStartedState = (ImageView) findViewById(R.id.iv_device_image_in_get_started_state);
        this.getStartedButton = (Button) findViewById(R.id.bt_get_started_in_get_started_state);
    }

    /**
     * Set listeners to the views of each state.
     * Call the respective states' listeners setter method.
     */
    protected void setClickListeners() {
        setInitStateListeners();
        setScanningStateListeners();
        setPairingStateListeners();
        setGetStartedListeners();
    }

    /**
     * Set listeners to the views in Init state container
     */
    protected void setInitStateListeners() {
        this.cancelInInitStateButton.setOnClickListener(this);
    }

    /**
     * Set listeners to the views in Scanning state container
     */
    protected void setScanningStateListeners() {
        this.cancelInScanningStateButton.setOnClickListener(this);
        this.skipInScanningStateButton.setOnClickListener(this);
        this.deviceListView.setOnItemClickListener(this);
    }

    /**
     * Set listeners to the views in Pairing state container
     */
    protected void setPairingStateListeners() {
        this.cancelInPairingStateButton.setOnClickListener(this);
    }

    /**
     * Set listeners to the views in Get Started state container
     */
    protected void setGetStartedListeners() {
        this.getStartedButton.setOnClickListener(this);
    }

    /**
     * Create DeviceScanningAdapter and set it to ListView which is in ScanningState container
     */
    protected void setupDeviceList() {
        // The adapter gets the same list object that onDeviceFound updates and sorts.
        this.deviceScanningAdapter = new DeviceScanningAdapter(this.scannedDevices);
        this.deviceListView.setAdapter(this.deviceScanningAdapter);
    }

    public void setScanState(ScanState scanState) {
        // Assigns, then renders; applyScanState skips rendering when the state equals the last one
        // shown.
        this.scanState = scanState;
        applyScanState();
    }

    /**
     * Set appropriate state for the current scan state
     */
    public void applyScanState() {
        // Because of this guard, ERROR launches the error activity once per entry into ERROR, not
        // on every call.
        if (this.previousScanState != this.scanState) {
            switch (this.scanState) {
                case INIT:
                    showInitState();
                    break;
                case SCANNING:
                    showScanningState();
                    break;
                case PAIRING:
                    showPairingState();
                    break;
                case CONNECTED:
                    showConnectedState();
                    break;
                case ERROR:
                    showErrorState();
                    break;
                case GET_STARTED:
                    showGetStartedState();
                    break;
                default:
                    break;
            }
            this.previousScanState = this.scanState;
        }
    }

    /**
     * Set appropriate views for init state
     */
    protected void showInitState() {
        hideAllStates();
        this.initStateView.setVisibility(View.VISIBLE);
    }

    /**
     * Set appropriate views for scan state
     */
    protected void showScanningState() {
        hideAllStates();
        this.scanningStateView.setVisibility(View.VISIBLE);
        // Hidden outside the sign-up flow; nothing here makes it visible again, so its visible
        // state comes from the layout.
        if (!isFromSignUp) {
            this.skipInScanningStateButton.setVisibility(View.GONE);
        }
    }

    /**
     * Set appropriate views for pairing state
     */
    protected void showPairingState() {
        hideAllStates();
        this.pairingStateView.setVisibility(View.VISIBLE);
        // DeviceHelper.getDeviceName gives a name for the serial; when that is empty the device's
        // own name is shown. Needs pairingStrategy, which only onItemClick sets.
        String superActiveDeviceSerial = DeviceHelper.getDeviceName(this.pairingStrategy.getDeviceSerial());
        if (!TextUtils.isEmpty(superActiveDeviceSerial)) {
            this.deviceNameInPairingState.setText(superActiveDeviceSerial);
        } else {
            this.deviceNameInPairingState.setText(this.pairingStrategy.getDevice().getName());
        }
        String deviceSerial = this.pairingStrategy.getDeviceSerial();
        // Loads the large image from the serial's URL, with a per-serial default image as
        // fallback.
        AssetDownloader.getInstance().loadImage(this.deviceImageInPairingState, DeviceHelper.getDeviceImageUrl(deviceSerial, ImageStyle.LARGE), DeviceHelper.getDefaultDeviceImage(deviceSerial), Constants.DeviceType.TYPE_LARGE);
    }

    /**
     * Set appropriate views for connected state
     */
    public void showConnectedState() {
        hideAllStates();
        this.connectedStateView.setVisibility(View.VISIBLE);
        String superActiveDeviceSerial = DeviceHelper.getDeviceName(this.pairingStrategy.getDeviceSerial());
        if (!TextUtils.isEmpty(superActiveDeviceSerial)) {
            this.deviceNameInConnectedState.setText(superActiveDeviceSerial);
        } else {
            this.deviceNameInConnectedState.setText(this.pairingStrategy.getDevice().getName());
        }
        // Stores -1 under lastSyncTimeSuccess each time the connected view is shown.
        DashboardPreferences.getInstance().setLong("lastSyncTimeSuccess", -1);
    }

    /**
     * Set appropriate views for error state
     */
    protected void showErrorState() {
        MFLogger.e(TAG, "unlinkDeviceAndShowErrorView");
        // Opens a separate activity instead of a container, so no container is hidden; its result
        // comes back to onActivityResult under request code 10001.
        ErrorOnboardingActivity.startErrorActivity(this, ErrorOnboardingActivity.Error.ERROR_DEVICE_PAIRING_CONNECT, 10001);
    }

    /**
     * Set appropriate views for get started state
     */
    public void showGetStartedState() {
        hideAllStates();
        this.getStartedStateView.setVisibility(View.VISIBLE);
        // The RMM family gets the tracker title; every other family gets the watch title.
        switch (DeviceIdentityUtils.getDeviceFamily(this.pairingStrategy.getDeviceSerial())) {
            case DEVICE_FAMILY_RMM:
                this.titleInGetStartedState.setText(Localization.getLocalizedString(this, R.string.successfully_paired_tracker));
                break;
            default:
                this.titleInGetStartedState.setText(Localization.getLocalizedString(this, R.string.successfully_paired_watch));
                break;
        }
        // Button text is the firmware update label when the strategy reports one is needed, else
        // calibration for hybrid smartwatches, else Get Started; the click always goes to
        // onGetStartedClicked.
        if (this.pairingStrategy.isFirmwareUpdateNeeded()) {
            this.getStartedButton.setText(Localization.getLocalizedString(this, R.string.pairing_complete_update_firmware));
        } else {
            MFLogger.d(TAG, "Device have latest firmware. Go ahead");
            if (FossilDeviceSerialPatternUtil.isHybridSmartWatchDevice(this.pairingStrategy.getDeviceSerial())) {
                this.getStartedButton.setText(Localization.getLocalizedString(this, R.string.calibrate_your_device));
            } else {
                this.getStartedButton.setText(Localization.getLocalizedString(this, R.string.get_started));
            }
        }
        String deviceSerial = this.pairingStrategy.getDeviceSerial();
        AssetDownloader.getInstance().loadImage(this.deviceImageInGetStartedState, DeviceHelper.getDeviceImageUrl(deviceSerial, ImageStyle.LARGE), DeviceHelper.getDefaultDeviceImage(deviceSerial), Constants.DeviceType.TYPE_LARGE);
    }

    /**
     * Hide all state containers
     */
    protected void hideAllStates() {
        // Every show method except showErrorState calls this first, so only its own container
        // stays visible.
        this.initStateView.setVisibility(View.GONE);
        this.scanningStateView.setVisibility(View.GONE);
        this.pairingStateView.setVisibility(View.GONE);
        this.connectedStateView.setVisibility(View.GONE);
        this.getStartedStateView.setVisibility(View.GONE);
    }

    // Keeps the last five RSSI readings per serial
    private static void recordRssi(String serial, int rssi) {
        // The first call for a serial creates its empty list and returns; readings are appended
        // from the next call on. Once five are held, index 0 (the oldest) is dropped before
        // appending, so the list never exceeds five.
        if (rssiHistoryMap.containsKey(serial)) {
            List<Integer> rssiHistory = rssiHistoryMap.get(serial);
            if (rssiHistory.size() < 5) {
                rssiHistory.add(Integer.valueOf(rssi));
                return;
            }
            rssiHistory.remove(0);
            rssiHistory.add(Integer.valueOf(rssi));
            return;
        }
        rssiHistoryMap.put(serial, new LinkedList<Integer>());
    }

    // Returns Integer.MIN_VALUE when no history exists for the serial
    private static int getAverageRssi(String serial) {
        // Integer.MIN_VALUE tells onDeviceFound to keep the realtime reading instead.
        if (!rssiHistoryMap.containsKey(serial)) {
            return Integer.MIN_VALUE;
        }
        double rssiTotal = 0.0d;
        List<Integer> rssiHistory = rssiHistoryMap.get(serial);
        int unknown_rssi_count = 0;
        for (Integer rssi : rssiHistory) {
            // Any zero reading makes the whole result 0 at once.
            if (rssi.intValue() == 0) {
                return 0;
            }
            // Readings of -999999 are left out of both sum and count. Example: [-61, -70, -999999]
            // gives -131 / 2 = -65.5, truncated to -65.
            if (rssi.intValue() == -999999) {
                unknown_rssi_count++;
            } else {
                rssiTotal += (double) rssi.intValue();
            }
        }
        int realtime_rssi_count = rssiHistory.size() - unknown_rssi_count;
        // With no usable readings (an empty list or only -999999 entries) the divisor becomes 1
        // and the sum is 0, so the result is 0, not MIN_VALUE.
        if (realtime_rssi_count <= 0) {
            realtime_rssi_count = 1;
        }
        return (int) (rssiTotal / ((double) realtime_rssi_count));
    }

    public void trySwitchToScanning() {
        // Switches only when all hold: at least 5000 ms since the first scan began, an adapter
        // with at least one device, and a state before SCANNING. onDeviceFound, the ownership
        // callbacks, startScan and simplifyPairingRunnable all call this, so whichever runs after
        // both the time and the device conditions are met makes the switch.
        if (System.currentTimeMillis() - this.scanStartTime >= 5000 && this.deviceScanningAdapter != null && !this.deviceScanningAdapter.isEmpty() && this.scanState.ordinal() < ScanState.SCANNING.ordinal()) {
            this.scanState = ScanState.SCANNING;
            applyScanState();
        }
    }

    /**
     * Start scanning for devices
     */
    public void startScan() {
        try {
            PortfolioApp.getInstance().startLogSession(CommunicateMode.LINK, "");
            // Each start or restart shows INIT first; trySwitchToScanning may move on to the list
            // right away.
            this.scanState = ScanState.INIT;
            applyScanState();
            // Set only on this instance's first scan and never reset, so the 5 s window counts
            // from that start. Example: a restart 2000 ms later reposts the runnable for the
            // remaining 3000 ms; a restart after 6000 ms tries the switch at once.
            if (this.scanStartTime <= 0) {
                this.scanStartTime = System.currentTimeMillis();
                this.simplifyPairingHandler.postDelayed(this.simplifyPairingRunnable, 5000);
                // The history is static, so it is wiped when this instance first scans.
                rssiHistoryMap.clear();
            } else {
                long elapseTime = System.currentTimeMillis() - this.scanStartTime;
                if (elapseTime > 5000) {
                    trySwitchToScanning();
                } else {
                    this.simplifyPairingHandler.postDelayed(this.simplifyPairingRunnable, 5000 - elapseTime);
                }
            }
            this.buttonService.deviceStartScan();
            // onScanTimeout acts only if nothing was listed by then.
            this.scanTimeoutHandler.postDelayed(this.scanTimeoutRunnable, 30000);
        } catch (Exception e) {
            // Any failure, including one from the button service, stops scanning and enters ERROR,
            // which opens the error activity.
            stopScan();
            this.scanState = ScanState.ERROR;
            applyScanState();
        }
    }

    /**
     * Stop scanning for devices
     */
    public void stopScan() {
        try {
            this.buttonService.deviceStopScan();
            this.simplifyPairingHandler.removeCallbacks(this.simplifyPairingRunnable);
            this.scanTimeoutHandler.removeCallbacks(this.scanTimeoutRunnable);
        } catch (Exception e) {
            // Failures are only logged, so callers such as onPause and startScan's error path
            // carry on.
            MFLogger.e(TAG, "Error inside " + TAG + ".stopScan - e=" + e);
        }
    }

    protected void onScanTimeout() {
        // Only an empty list ends the scan with a not-found error; with any device listed,
        // scanning goes on with no further timeout.
        if (this.deviceScanningAdapter.isEmpty()) {
            stopScan();
            ErrorOnboardingActivity.startErrorActivity(this, ErrorOnboardingActivity.Error.ERROR_DEVICE_NOT_FOUND, 10001);
        }
    }

    /**
     * On successfully found a device:
     * Add the found device into the internal list
     * @param shineDevice Found device
     */
    public void onDeviceFound(final ShineDevice shineDevice) {
        MFLogger.d(TAG, "addDeviceToScanningDeviceList");
        boolean existed = false;
        // Runs before filtering, so any sighting, even of a skipped device, can trigger the switch
        // to the list once its conditions hold.
        trySwitchToScanning();
        if (!shouldSkipDevice(shineDevice)) {
            int i;
            // Serials are compared case-insensitively; the uppercased form is what goes into
            // pendingOwnershipSerials and foundSerials.
            String name = shineDevice.getSerial().toUpperCase();
            MFLogger.d(TAG, "Found device " + name + " with rssi " + shineDevice.getRssi());
            int deviceSize = this.scannedDevices.size();
            for (i = 0; i < deviceSize; i++) {
                ShineDevice existedShineDevice = this.scannedDevices.get(i);
                String serial = existedShineDevice.getSerial();
                int realtimeRssi = shineDevice.getRssi();
                if (serial.equalsIgnoreCase(name)) {
                    recordRssi(serial, realtimeRssi);
                    int avgRssi = getAverageRssi(serial);
                    int rssi = realtimeRssi;
                    // A device already listed gets the average of its recent readings when history
                    // exists, else the new reading.
                    if (avgRssi != Integer.MIN_VALUE) {
                        rssi = avgRssi;
                    }
                    existedShineDevice.setRssi(rssi);
                    existed = true;
                    break;
                }
            }
            // compareRssi returns 1 only when the first device's RSSI is higher, and 0 otherwise,
            // including when either is null.
            Collections.sort(this.scannedDevices, new Comparator<Object>() {
                @Override
                public int compare(Object obj1, Object obj2) {
                    return compareRssi((ShineDevice) obj1, (ShineDevice) obj2);
                }

                public int compareRssi(ShineDevice obj1, ShineDevice obj2) {
                    if (obj1 == null || obj2 == null || obj1.getRssi() <= obj2.getRssi()) {
                        return 0;
                    }
                    return 1;
                }
            });
            if (this.deviceScanningAdapter != null) {
                this.deviceScanningAdapter.notifyDataSetChanged();
            }
            // A serial already checked since onResume stops here, after its RSSI update and
            // re-sort.
            for (String foundSerial : this.foundSerials) {
                if (foundSerial.equalsIgnoreCase(name)) {
                    return;
                }
            }
            // existed is also true when the device was found in scannedDevices above, so both an
            // in-flight lookup and an already listed device end here without a new request.
            Iterator<String> iterator = this.pendingOwnershipSerials.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().equalsIgnoreCase(name)) {
                    existed = true;
                    break;
                }
            }
            if (existed) {
                this.deviceScanningAdapter.notifyDataSetChanged();
                return;
            }
            String userId = MFProfile.getInstance().getCurrentUser().getUserId();
            // Adding the serial to both lists before the request starts keeps further sightings
            // from sending duplicates while it is pending.
            this.pendingOwnershipSerials.add(name);
            this.foundSerials.add(name);
            checkDeviceOwnership(shineDevice, userId);
        }
    }

    /**
     * Check current user is owner for this device
     * @param device device
     * @param userId current userId
     */
    protected void checkDeviceOwnership(ShineDevice device, String userId) {
        if (device != null) {
            MFLogger.d(TAG, "Inside " + TAG + ".deviceCheckOwnership - serial=" + device.getSerial() + ", userId=" + userId);
            CheckDeviceOwnershipRequest request = new CheckDeviceOwnershipRequest(PortfolioApp.getInstance(), device.getSerial());
            // The activity is held weakly, so the request does not keep it from being collected,
            // and the callback skips trySwitchToScanning when it is gone. The adapter and
            // pendingOwnershipSerials are the live instances, so the callback edits them directly.
            MFNetwork.getInstance(PortfolioApp.getInstance()).execute(request, new DeviceOwnershipCallback(new WeakReference<BaseScanDeviceActivity>(this), userId, this.pendingOwnershipSerials, device,
                    this.deviceScanningAdapter));
        } else {
            MFLogger.d(TAG, "Inside " + TAG + ".deviceCheckOwnership - serial=null, userId=" + userId);
        }
    }

    /**
     * Handles one ownership lookup: removes the serial from the pending list, seeds its RSSI
     * history, and decides from the server response whether and how the scanned device is added to
     * the adapter and recorded in OwnershipDeviceBox.
     */
    static class DeviceOwnershipCallback implements MFServerResultCallback {
        private WeakReference<BaseScanDeviceActivity> activityRef;
        private DeviceScanningAdapter deviceAdapter;
        private List<String> pendingSerials;
        private ShineDevice scannedDevice;
        private String userId;

        DeviceOwnershipCallback(WeakReference<BaseScanDeviceActivity> activityRef, String userId, List<String> pendingSerials, ShineDevice scannedDevice,
                                DeviceScanningAdapter deviceAdapter) {
            this.activityRef = activityRef;
            this.userId = userId;
            this.pendingSerials = pendingSerials;
            this.scannedDevice = scannedDevice;
            this.deviceAdapter = deviceAdapter;
        }

        public void onSuccess(MFResponse response) {
            for (String serial : this.pendingSerials) {
                if (serial.equals(this.scannedDevice.getSerial())) {
                    // Breaking right after remove stops the for-each from advancing over a list it
                    // just changed, which would throw ConcurrentModificationException.
                    this.pendingSerials.remove(serial);
                    break;
                }
            }
            // Creates this serial's RSSI history if absent, so later sightings in onDeviceFound
            // can be averaged.
            BaseScanDeviceActivity.recordRssi(this.scannedDevice.getSerial(), this.scannedDevice.getRssi());
            MFGetWatchResponse watchResponse = (MFGetWatchResponse) response;
            DeviceModel deviceModel;
            if (watchResponse != null) {
                deviceModel = watchResponse.getDeviceInformation();
                if (deviceModel != null) {
                    String owner = deviceModel.getOwner();
                    // Any owner other than userId, including none, is pushed as None and listed;
                    // an owner equal to userId is recorded as MyOwn and not listed. A response
                    // without device information lists nothing.
                    if (owner == null || !owner.equals(this.userId)) {
                        OwnershipDeviceBox.getInstance().pushDeviceSerial(OwnerShip.None, this.scannedDevice.getSerial());
                        this.scannedDevice.setDeviceOwnership(DeviceOwnership.DeviceOwnershipAlreadyLinkedToCurrentAcc);
                        this.deviceAdapter.addDevice(this.scannedDevice);
                        BaseScanDeviceActivity activity = this.activityRef.get();
                        if (activity != null) {
                            activity.trySwitchToScanning();
                        }
                    } else {
                        OwnershipDeviceBox.getInstance().pushDeviceSerial(OwnerShip.MyOwn, this.scannedDevice.getSerial());
                    }
                }
            } else {
                // A null response lists the device with unknown ownership.
                OwnershipDeviceBox.getInstance().pushDeviceSerial(OwnerShip.None, this.scannedDevice.getSerial());
                this.scannedDevice.setDeviceOwnership(DeviceOwnership.DeviceOwnershipUnknown);
                this.deviceAdapter.addDevice(this.scannedDevice);
                BaseScanDeviceActivity activity2 = this.activityRef.get();
                if (activity2 != null) {
                    activity2.trySwitchToScanning();
                }
            }
        }

        public void onFail(int errCode, MFResponse response) {
            for (String serial : this.pendingSerials) {
                if (serial.equals(this.scannedDevice.getSerial())) {
                    this.pendingSerials.remove(serial);
                    break;
                }
            }
            // Seeds the RSSI history just as onSuccess does, whatever the failure.
            BaseScanDeviceActivity.recordRssi(this.scannedDevice.getSerial(), this.scannedDevice.getRssi());
            MFLogger.e(BaseScanDeviceActivity.TAG, "Error Inside " + BaseScanDeviceActivity.TAG + ".deviceCheckOwnership - code=" + errCode + ", deviceId=" + this.scannedDevice.getSerial() + ", response=" + response);
            // 403 with internal code 4030 lists the device as another user's, but only above -100
            // RSSI (-99 passes, -100 doesn't); other 403 codes list nothing; 404 lists it as never
            // linked at any RSSI; any other status lists it as OtherOwn above -100 without setting
            // its ownership field.
            switch (response.getHttpReturnCode()) {
                case 403:
                    switch (response.getInternalErrorCode()) {
                        case 4030:
                            if (this.scannedDevice.getRssi() > -100) {
                                OwnershipDeviceBox.getInstance().pushDeviceSerial(OwnerShip.OtherOwn, this.scannedDevice.getSerial());
                                this.deviceAdapter.addDevice(this.scannedDevice);
                                this.scannedDevice.setDeviceOwnership(DeviceOwnership.DeviceOwnershipAlreadyLinkedToAnotherAcc);
                                BaseScanDeviceActivity activity = this.activityRef.get();
                                if (activity != null) {
                                    activity.trySwitchToScanning();
                                }
                                PortfolioApp.getInstance().addLogSessionMessage(CommunicateMode.LINK, "", "Found device: " + this.scannedDevice.getSerial() + " linked to another user");
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                case 404:
                    OwnershipDeviceBox.getInstance().pushDeviceSerial(OwnerShip.None, this.scannedDevice.getSerial());
                    this.scannedDevice.setDeviceOwnership(DeviceOwnership.DeviceOwnershipNeverLinked);
                    this.deviceAdapter.addDevice(this.scannedDevice);
                    BaseScanDeviceActivity activity2 = this.activityRef.get();
                    if (activity2 != null) {
                        activity2.trySwitchToScanning();
                    }
                    break;
                default:
                    if (this.scannedDevice.getRssi() > -100) {
                        OwnershipDeviceBox.getInstance().pushDeviceSerial(OwnerShip.OtherOwn, this.scannedDevice.getSerial());
                        this.deviceAdapter.addDevice(this.scannedDevice);
                        BaseScanDeviceActivity activity3 = this.activityRef.get();
                        if (activity3 != null) {
                            activity3.trySwitchToScanning();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Determine whether to skip the supplied device
     * @return true if the supplied device must be skipped
     */
    public boolean shouldSkipDevice(ShineDevice shineDevice) {
        // Skipped when the serial is unsupported, already among paired devices, not of the
        // selected kind (watch or tracker per isWatchSelected), or disabled.
        String serialNumber = shineDevice.getSerial().toUpperCase();
        boolean map;
        if (this.isWatchSelected) {
            map = isPairableWatch(serialNumber);
        } else {
            map = isPairableTracker(serialNumber);
        }
        if (!DeviceHelper.getInstance().isSupportedDevice(serialNumber) || isInDevicesList(shineDevice) || !map || !DeviceHelper.getInstance().isDeviceEnabled(serialNumber)) {
            return true;
        }
        return false;
    }

    /**
     * Check if a device is one of the supported watches
     */
    private boolean isPairableWatch(String serialNumber) {
        // Only hybrid smartwatch serials count as pairable watches.
        if (FossilDeviceSerialPatternUtil.isHybridSmartWatchDevice(serialNumber)) {
            return true;
        }
        return false;
    }

    /**
     * Check if a device is one of the supported trackers
     */
    private boolean isPairableTracker(String serialNumber) {
        if (FossilDeviceSerialPatternUtil.isTrackerDevice(serialNumber)) {
            return true;
        }
        return false;
    }

    /**
     * Check if a device is already one of the paired devices
     */
    protected boolean isInDevicesList(ShineDevice device) {
        boolean existed = false;
        try {
            // Matches case-insensitively; if reading the paired serials throws, the error is
            // logged and the device counts as unpaired unless a match was already found.
            for (String serial : DeviceHelper.getInstance().getAllDeviceSerials()) {
                if (serial.equalsIgnoreCase(device.getSerial())) {
                    existed = true;
                    break;
                }
            }
        } catch (Exception e) {
            MFLogger.e(TAG, "Error Inside " + TAG + ".inDevicesListAlready - e=" + e);
        }
        return existed;
    }

    protected void logCancelScanEvent() {
        // The code sent depends only on whether any device reached scannedDevices: 1601 when none
        // did, 1602 otherwise.
        LogUploadManager.getInstance().endLogAndPush("", this.scannedDevices.isEmpty() ? 1601 : 1602, CommunicateMode.LINK);
    }

    public ScanState getScanState() {
        return this.scanState;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_cancel_in_scanning_state:
            case R.id.bt_cancel_in_init_state:
                // Cancel before pairing flags the user cancel, ends the scan log session and
                // leaves.
                this.isCancelledByUser = true;
                logCancelScanEvent();
                onBackPressed();
                break;
            case R.id.bt_cancel_in_pairing_state:
                // The flag stops later connection-failure events from reaching the strategy being
                // cancelled.
                this.isCancelledByUser = true;
                this.pairingStrategy.cancelPairing();
                onBackPressed();
                break;
            case R.id.bt_skip_in_scanning_state:
                // From sign-up, skip moves on to unit setup and leaves stopping the scan to
                // onPause; otherwise it stops scanning and goes back.
                if (isFromSignUp) {
                    SetupUnitsActivity.launchFromScan(this);
                    return;
                } else {
                    stopScan();
                    onBackPressed();
                    return;
                }
            case R.id.bt_get_started_in_get_started_state:
                // RESULT_OK is set before the strategy acts, so a caller of launchScanForResult
                // sees success whatever onGetStartedClicked does next.
                setResult(RESULT_OK);
                this.pairingStrategy.onGetStartedClicked();
                break;
        }
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ShineDevice device = (ShineDevice) this.deviceScanningAdapter.getItem(position);
        // Picks the strategy by device family; a family not listed keeps whatever strategy was
        // already held before startPairing is called.
        switch (DeviceIdentityUtils.getDeviceFamily(device.getSerial())) {
            case DEVICE_FAMILY_SE0:
            case DEVICE_FAMILY_SAM:
                MFLogger.d(TAG, "Inside : " + TAG + ".onItemClick - creating SamDevicePairingStrategy");
                this.pairingStrategy = new SamDevicePairingStrategy(this);
                break;
            case DEVICE_FAMILY_SAM_SLIM:
            case DEVICE_FAMILY_SAM_MINI:
                MFLogger.d(TAG, "Inside : " + TAG + ".onItemClick - creating SlimDevicePairingStrategy");
                this.pairingStrategy = new SlimDevicePairingStrategy(this);
                break;
            case DEVICE_FAMILY_RMM:
            case DEVICE_FAMILY_Q_MOTION:
                MFLogger.d(TAG, "Inside : " + TAG + ".onItemClick - creating TrackerDevicePairingStrategy");
                this.pairingStrategy = new TrackerDevicePairingStrategy(this);
                break;
        }
        this.pairingStrategy.startPairing(device);
    }

    @Subscribe
    public void onEvlariaDeviceFound(final DeviceEvents.ShineDeviceEvent receiver) {
        // Makes onDeviceFound always run on the UI thread, where the list and adapter are changed.
        runOnUiThread(new Runnable() {
            public void run() {
                onDeviceFound(receiver.getShineDevice());
            }
        });
    }

    @Subscribe
    public void onConnectDeviceFailEvent(DeviceEvents.SerialNoticeEvent receiver) {
        // Dropped when no strategy exists or after the user cancelled.
        if (this.pairingStrategy != null && !this.isCancelledByUser) {
            this.pairingStrategy.onConnectDeviceFailed(receiver.getSerial());
        }
    }

    @Subscribe
    public void onConnectedDeviceEvent(DeviceEvents.DeviceProfileEvent receiver) {
        // Connection results go only to the current strategy; without one they are dropped.
        if (this.pairingStrategy != null) {
            this.pairingStrategy.onDeviceConnected(receiver.getProfile());
        }
    }

    public void connectLinkProfile(String serial, String name, boolean isAutoMapping) throws RemoteException {
        // A RemoteException from the service propagates to the caller.
        this.buttonService.deviceConnectLinkProfile(serial, name, isAutoMapping);
    }

    protected void onDestroy() {
        // Stops the downloader that loaded the device images for the pairing and Get Started
        // views.
        AssetDownloader.getInstance().stop();
        super.onDestroy();
    }

    /**
     * 0 means no scan has started on this instance; startScan sets it once.
     */
    private long scanStartTime = 0;
    private Handler simplifyPairingHandler = new Handler();
    /**
     * Fires 5000 ms after the first scan start, or for the remaining time after a restart, and
     * switches to the list if devices were already found; otherwise a later callback makes the
     * switch.
     */
    Runnable simplifyPairingRunnable = new Runnable() {
        @Override
        public void run() {
            MFLogger.d(TAG, "simplifyPairingRunnable");
            trySwitchToScanning();
        }
    };
}
