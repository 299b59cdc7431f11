/*
 * Gives each Android BluetoothGattDescriptor a single GattDescriptorItem wrapper. The wrapper is
 * created on the first wrap and returned from a static map after that, so the same descriptor
 * always maps to the same object.
 */
package com.evlaria.ble.obfuscated;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGattDescriptor;

import java.util.HashMap;

/**
 * One wrapper per native descriptor, like GattCharacteristicWrapper.
 */
@TargetApi(18)
public class GattDescriptorWrapper implements GattDescriptorItem {
    /**
     * Keyed by the native descriptor; nothing here removes entries, so each wrapper stays for as
     * long as the class is loaded.
     */
    private static HashMap<BluetoothGattDescriptor, GattDescriptorWrapper> wrapperCache = new HashMap<>();
    private BluetoothGattDescriptor descriptor;

    public static GattDescriptorWrapper wrap(BluetoothGattDescriptor d) {
        GattDescriptorWrapper wrapper = wrapperCache.get(d);
        if (wrapper == null) {
            wrapper = new GattDescriptorWrapper(d);
            wrapperCache.put(d, wrapper);
        }
        return wrapper;
    }

    private GattDescriptorWrapper(BluetoothGattDescriptor d) {
        descriptor = d;
    }

    @Override
    public Object getNativeDescriptor() {
        return descriptor;
    }
}
