/*
 * Wraps the default ShineAdapter scan for one Callback: startScan and stopScan start and stop the
 * adapter's scan, guarded by the scanning flag. The adapter's results and failures come back
 * through the ShineScanCallback methods and are passed on to the Callback.
 */
package com.evlaria.frameworks.buttonservice.ble;

import android.content.Context;

import com.evlaria.ble.shine.ShineAdapter;
import com.evlaria.ble.shine.ShineDevice;

/**
 * Scans for devices for the button service and reports each one found to the callback.
 */
public class ScanService implements ShineAdapter.ShineScanCallback {

    public interface Callback {
        void onDeviceFound(ShineDevice shineDevice, int rssi);

        void onScanFail(ShineAdapter.ScanFailedErrorCode errorCode);
    }

    private final Context context;
    private final Callback callback;
    private boolean scanning;

    public ScanService(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void startScan() {
        // The flag keeps a second startScan from registering this callback again while a scan is
        // live.
        if (!scanning) {
            scanning = true;
            ShineAdapter.getDefaultAdapter(context).startScanning(this, "");
        }
    }

    public void stopScan() {
        if (scanning) {
            scanning = false;
            ShineAdapter.getDefaultAdapter(context).stopScanning(this);
        }
    }

    public boolean isScanning() {
        return scanning;
    }

    @Override
    public void onScanResult(ShineDevice shineDevice, int rssi) {
        callback.onDeviceFound(shineDevice, rssi);
    }

    @Override
    public void onScanFailed(ShineAdapter.ScanFailedErrorCode scanFailedErrorCode) {
        // A failed scan has already ended, so the flag is cleared first: a later startScan can
        // then start again, and stopScan will not ask the adapter to stop it.
        scanning = false;
        callback.onScanFail(scanFailedErrorCode);
    }
}
