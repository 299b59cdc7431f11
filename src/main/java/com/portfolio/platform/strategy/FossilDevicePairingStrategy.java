package com.portfolio.platform.strategy;

import android.os.Handler;
import android.os.Looper;

import com.evlaria.frameworks.buttonservice.model.EvlariaDeviceProfile;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.model.ShineDevice;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.helper.UploadDeviceStateHelper;
import com.portfolio.platform.model.DeviceModel;
import com.portfolio.platform.model.DeviceState;
import com.solrerio.BaseScanDeviceActivity;
import com.solrerio.DeviceSyncManager;
import com.solrerio.FirmwareManager;
import com.solrerio.FirmwareUpdateActivity;
import com.solrerio.LinkMappingCache;

import java.util.Date;
import java.util.List;

/**
 * Pairs the device picked on the scan screen: the button service links it (with the device's
 * default mappings as its auto mappings), the server records it, the app makes it the active
 * device and syncs it as a new device, and the newest firmware is fetched when the device has an
 * older one. The subclasses choose where "get started" leads.
 */
public abstract class FossilDevicePairingStrategy {
    private static final String TAG = FossilDevicePairingStrategy.class.getSimpleName();
    /** How long linking may take before pairing counts as failed. */
    private static final long PAIRING_TIMEOUT = 60000;

    /**
     * The steps of the scan screen, in order.
     */
    public enum ScanState {
        /**
         * Order matters: cancelPairing only interrupts states ordered before CONNECTED.
         */
        INIT, SCANNING, PAIRING, CONNECTED, GET_STARTED, ERROR
    }

    protected final BaseScanDeviceActivity activity;
    protected ShineDevice device;
    protected EvlariaDeviceProfile deviceProfile;
    protected boolean firmwareUpdateNeeded;
    /**
     * The timeout always runs on the main thread, whichever thread started pairing.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable pairingTimeout = new Runnable() {
        @Override
        public void run() {
            MFLogger.e(TAG, "Pairing timeout - serial=" + getDeviceSerial());
            cancelPairing();
            activity.setScanState(ScanState.ERROR);
        }
    };

    protected FossilDevicePairingStrategy(BaseScanDeviceActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when the user leaves the device's "get started" step.
     */
    protected abstract void onPairingCompleted();

    public ShineDevice getDevice() {
        return device;
    }

    public String getDeviceSerial() {
        return device != null ? device.getSerial() : null;
    }

    /**
     * This is the same as getDeviceSerial.
     */
    public String getSerial() {
        return getDeviceSerial();
    }

    public boolean isFirmwareUpdateNeeded() {
        return firmwareUpdateNeeded;
    }

    public void startPairing(ShineDevice device) {
        this.device = device;
        String serial = device.getSerial();
        MFLogger.d(TAG, "startPairing - serial=" + serial);
        activity.stopScan();
        activity.setScanState(ScanState.PAIRING);
        List<Mapping> defaultMappings = DeviceHelper.getDefaultMappings(serial);
        // When the device has no defaults, any auto mapping already saved for the serial is left
        // unchanged.
        if (!defaultMappings.isEmpty()) {
            LinkMappingCache.saveAutoMapping(serial, defaultMappings);
        }
        // The timeout is posted before connecting, so a connect that never calls back still ends
        // in ERROR.
        handler.postDelayed(pairingTimeout, PAIRING_TIMEOUT);
        try {
            activity.connectLinkProfile(serial, device.getName(), true);
        } catch (Exception e) {
            MFLogger.e(TAG, "startPairing - e=" + e);
            // A connect that throws is handled like a reported failure. The state is PAIRING, so
            // the screen goes to ERROR.
            onConnectDeviceFailed(serial);
        }
    }

    public void onDeviceConnected(final EvlariaDeviceProfile profile) {
        // Callbacks for other serials (compared ignoring case) are ignored, as are late callbacks
        // after a timeout or error has moved the screen off PAIRING.
        if (profile == null || !profile.getDeviceSerial().equalsIgnoreCase(getDeviceSerial()) || activity.getScanState() != ScanState.PAIRING) {
            return;
        }
        // Once linked, the timeout stops. The server save that follows is not timed.
        handler.removeCallbacks(pairingTimeout);
        deviceProfile = profile;
        UploadDeviceStateHelper.getInstance().setCallback(new UploadDeviceStateHelper.DeviceStateCallback() {
            @Override
            public void onDeviceSaved(DeviceModel deviceModel, boolean isSuccess, int errorCode) {
                // The callback is cleared before use, so the next device state upload does not
                // reach this strategy again.
                UploadDeviceStateHelper.getInstance().setCallback(null);
                onDeviceLinked(isSuccess);
            }
        });
        UploadDeviceStateHelper.getInstance().uploadDeviceStateFromProfile(activity, profile, new Date(), DeviceState.Connected, true);
    }

    private void onDeviceLinked(boolean isSuccess) {
        String serial = getDeviceSerial();
        // The state is still PAIRING here, so cancelPairing interrupts the half-linked device.
        if (!isSuccess) {
            MFLogger.e(TAG, "The server did not take the device " + serial);
            cancelPairing();
            activity.setScanState(ScanState.ERROR);
            return;
        }
        PortfolioApp.getInstance().setActiveDevice(serial, true);
        DeviceHelper.markDeviceConnected(serial);
        activity.setScanState(ScanState.CONNECTED);
        DeviceSyncManager.getInstance().startSync(serial, true, 0);
        // Only once the server's firmware of the model is known can it be compared.
        FirmwareManager.getInstance().downloadFirmwareForModel(deviceProfile.getDeviceModel());
    }

    /**
     * The firmware asked for in onDeviceLinked arrived (or did not: then no update is offered).
     */
    public void onFirmwareDownloaded(boolean result) {
        // A late or repeated answer after leaving CONNECTED changes nothing. A failed download
        // never asks for an update.
        if (activity.getScanState() == ScanState.CONNECTED) {
            firmwareUpdateNeeded = result && !DeviceHelper.isLatestFirmware(deviceProfile.getDeviceModel(), deviceProfile.getFirmwareVersion());
            activity.setScanState(ScanState.GET_STARTED);
        }
    }

    public void onConnectDeviceFailed(String serial) {
        // A null serial, another device's serial, or a state other than PAIRING is ignored.
        if (serial != null && serial.equalsIgnoreCase(getDeviceSerial()) && activity.getScanState() == ScanState.PAIRING) {
            handler.removeCallbacks(pairingTimeout);
            activity.setScanState(ScanState.ERROR);
        }
    }

    public void onResume() {
        activity.applyScanState();
    }

    /**
     * The error screen was closed: the half-linked device is let go.
     */
    public void onErrorResult() {
        cancelPairing();
    }

    public void cancelPairing() {
        handler.removeCallbacks(pairingTimeout);
        String serial = getDeviceSerial();
        // Once the device is connected and made active, cancelling leaves the link in place. A
        // failed interrupt is only logged.
        if (serial != null && activity.getScanState().ordinal() < ScanState.CONNECTED.ordinal()) {
            try {
                PortfolioApp.getButtonService().interrupt(serial, true);
            } catch (Exception e) {
                MFLogger.e(TAG, "cancelPairing - e=" + e);
            }
        }
    }

    public void onGetStartedClicked() {
        if (firmwareUpdateNeeded) {
            FirmwareUpdateActivity.startWithRetry(activity, getDeviceSerial(), deviceProfile.getDeviceModel(), true);
            // On this path onPairingCompleted is never called. The scan screen closes and the
            // firmware update takes over.
            activity.finish();
        } else {
            onPairingCompleted();
        }
    }
}
