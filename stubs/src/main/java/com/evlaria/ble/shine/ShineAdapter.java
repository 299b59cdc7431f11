// Stand-in for the watch SDK's Bluetooth adapter: scanning finds the simulated watches in range
// (SimulatedWatch) instead of radio advertisements.
package com.evlaria.ble.shine;

import android.content.Context;

import com.evlaria.ble.obfuscated.ApplicationHolder;

import java.util.ArrayList;
import java.util.List;

public class ShineAdapter {
    private static ShineAdapter defaultAdapter;
    private final List<ShineScanCallback> scanCallbacks = new ArrayList<>();

    public enum ScanFailedErrorCode {
        BLUETOOTH_OFF, INTERNAL_ERROR
    }

    public interface ShineScanCallback {
        void onScanResult(ShineDevice shineDevice, int rssi);

        void onScanFailed(ScanFailedErrorCode scanFailedErrorCode);
    }

    public interface ShineRetrieveCallback {
        void onConnectedShinesRetrieved(List<ShineDevice> shineDevices);
    }

    public static synchronized ShineAdapter getDefaultAdapter(Context context) {
        if (defaultAdapter == null) {
            defaultAdapter = new ShineAdapter();
            ApplicationHolder.init(context);
        }
        return defaultAdapter;
    }

    /**
     * Reports each watch in range whose serial starts with the filter (an empty filter matches
     * all), until stopScanning.
     */
    public void startScanning(final ShineScanCallback callback, final String serialFilter) {
        scanCallbacks.add(callback);
        SimulatedWatch.post(new Runnable() {
            @Override
            public void run() {
                if (!scanCallbacks.contains(callback)) {
                    return;
                }
                for (SimulatedWatch watch : new ArrayList<>(SimulatedWatch.getWatches())) {
                    if (watch.inRange && (serialFilter == null || watch.serial.toUpperCase().startsWith(serialFilter.toUpperCase()))) {
                        callback.onScanResult(new ShineDevice(watch), watch.rssi);
                    }
                }
                // A watch advertises again and again: it is reported once a second.
                SimulatedWatch.handler.postDelayed(this, 1000);
            }
        });
    }

    public void stopScanning(ShineScanCallback callback) {
        scanCallbacks.remove(callback);
    }

    public void getConnectedShines(final ShineRetrieveCallback callback, String serialFilter) {
        SimulatedWatch.post(new Runnable() {
            @Override
            public void run() {
                List<ShineDevice> devices = new ArrayList<>();
                for (SimulatedWatch watch : SimulatedWatch.getWatches()) {
                    if (watch.connected) {
                        devices.add(new ShineDevice(watch));
                    }
                }
                callback.onConnectedShinesRetrieved(devices);
            }
        });
    }
}
