/*
 * Keeps one process-wide instance that asks the system Bluetooth service about GATT connections.
 * init must run before getInstance returns anything but null, and both queries read the stored
 * context on every call. Below API level 18 (JELLY_BEAN_MR2) neither query touches the service.
 */
package com.evlaria.ble.obfuscated;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;

public class BluetoothDeviceManager {
    private static final String TAG = BluetoothDeviceManager.class.getName();

    private Context context;
    private static BluetoothDeviceManager instance;

    // Creates the shared instance on first call; later calls only replace its context.
    public static void init(Context context) {
        if (BluetoothDeviceManager.instance == null) {
            BluetoothDeviceManager.instance = new BluetoothDeviceManager(context);
        }

        BluetoothDeviceManager.instance.context = context;
    }

    public static BluetoothDeviceManager getInstance() {
        return BluetoothDeviceManager.instance;
    }

    private BluetoothDeviceManager(Context context) {
        this.context = context;
    }

    /**
     * Keeps only the GATT-connected devices whose type is exactly LE, so dual-mode and
     * unknown-type devices are dropped; below API 18 the list stays empty.
     */
    public ArrayList<BluetoothDevice> getConnectedDevices2() {
        ArrayList<BluetoothDevice> connectedDevices = new ArrayList<BluetoothDevice>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            BluetoothManager btManager = (BluetoothManager)context.getSystemService(Context.BLUETOOTH_SERVICE);

            for (BluetoothDevice device : btManager.getConnectedDevices(BluetoothProfile.GATT))  {
                if (device.getType() == BluetoothDevice.DEVICE_TYPE_LE) {
                    connectedDevices.add(device);
                }

            }
        }

        return connectedDevices;
    }

    public int getConnectionState(BluetoothDevice device) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // -1 lies outside the BluetoothProfile state constants (0 to 3), so callers can tell
            // "unsupported" from any real state.
            return -1;
        } else {
            BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            return bluetoothManager.getConnectionState(device, BluetoothProfile.GATT);
        }
    }
}
