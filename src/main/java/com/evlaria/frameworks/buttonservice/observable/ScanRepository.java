/*
 * Publishes the latest Bluetooth scan result, a device and its signal strength, as an observable
 * repository. The dispatcher built from Bridge starts the adapter scan when it reports activation
 * and stops it when it reports deactivation. Each scan result is stored and then pushed to the
 * registered updatables, which read it back through get() and getRssi().
 */
package com.evlaria.frameworks.buttonservice.observable;

import android.content.Context;

import com.solrerio.ObservableListener;
import com.solrerio.Observables;
import com.solrerio.UpdateDispatcher;
import com.solrerio.Repository;
import com.solrerio.Updatable;
import com.evlaria.ble.shine.ShineAdapter;
import com.evlaria.ble.shine.ShineDevice;

public class ScanRepository implements Repository<ShineDevice> {
    private static final String TAG = ScanRepository.class.getSimpleName();
    private final Context context;
    private final ShineAdapter shineAdapter;
    private final UpdateDispatcher updateDispatcher;
    /**
     * Null until the first scan result arrives, because only onDeviceFound assigns it.
     */
    private ShineDevice shineDevice;
    /**
     * Stays 0 until the first result. After that it always belongs to the device held in
     * shineDevice.
     */
    private int rssi;
    /**
     * Tracks only the start and stop calls made here. It is not changed when the adapter reports a
     * scan failure.
     */
    private boolean isScanning;

    public ScanRepository(Context context) {
        this.context = context;
        this.shineAdapter = ShineAdapter.getDefaultAdapter(context);
        // Bridge serves as both the activation listener and the scan callback. The same instance
        // given to startScanning is therefore the one later passed to stopScanning.
        this.updateDispatcher = Observables.create(new Bridge());
    }

    private void addListener(final ShineAdapter.ShineScanCallback listener) {
        this.shineAdapter.startScanning(listener, "");
        this.isScanning = true;
    }

    private void removeListener(final ShineAdapter.ShineScanCallback listener) {
        this.shineAdapter.stopScanning(listener);
        this.isScanning = false;
    }

    @Override
    public void addUpdatable(Updatable updatable) {
        updateDispatcher.addUpdatable(updatable);
    }

    @Override
    public void removeUpdatable(Updatable updatable) {
        updateDispatcher.removeUpdatable(updatable);
    }

    @Override
    public ShineDevice get() {
        return shineDevice;
    }

    public int getRssi() {
        return rssi;
    }

    private void onDeviceFound(ShineDevice shineDevice, int rssi) {
        // Both fields are assigned before update(). This way an updatable that reads get() and
        // getRssi() sees a device and rssi from the same result.
        this.shineDevice = shineDevice; this.rssi = rssi;
        updateDispatcher.update();
    }

    public boolean isScanning() {
        return isScanning;
    }

    // Scans only while the repository is observed and forwards each result to the updatables.
    final class Bridge implements ObservableListener, ShineAdapter.ShineScanCallback {
        /**
         * Private, so the only instance is the one the constructor passes to Observables.create.
         */
        private Bridge() {}

        @Override
        public void observableActivated(UpdateDispatcher observable) {
            addListener(this);
        }

        @Override
        public void observableDeactivated(UpdateDispatcher observable) {
            removeListener(this);
        }

        @Override
        public void onScanResult(ShineDevice shineDevice, int i) {
            // The int from the adapter is forwarded as the rssi value.
            onDeviceFound(shineDevice, i);
        }

        @Override
        public void onScanFailed(ShineAdapter.ScanFailedErrorCode scanFailedErrorCode) {

        }
    }
}
