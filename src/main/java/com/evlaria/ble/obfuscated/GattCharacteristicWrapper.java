/*
 * Adapts an Android BluetoothGattCharacteristic to the GattItem interface, passing UUID, value and
 * descriptor access through to the native object. The static wrap factory keeps one wrapper per
 * characteristic in a shared map, so repeated lookups return the same instance, and descriptors
 * are wrapped through GattDescriptorWrapper.wrap.
 */
package com.evlaria.ble.obfuscated;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import java.util.HashMap;
import java.util.UUID;

@TargetApi(18)
public class GattCharacteristicWrapper implements GattItem {
    // One wrapper per native characteristic, reused on every lookup
    private static HashMap<BluetoothGattCharacteristic, GattCharacteristicWrapper> wrapperCache = new HashMap<>();
    private BluetoothGattCharacteristic characteristic;

    /**
     * Checks the cache first; a new wrapper is created and stored only on a miss.
     */
    public static GattCharacteristicWrapper wrap(BluetoothGattCharacteristic c) {
        GattCharacteristicWrapper wrapper = wrapperCache.get(c);
        if (wrapper == null) {
            wrapper = new GattCharacteristicWrapper(c);
            wrapperCache.put(c, wrapper);
        }
        return wrapper;
    }

    private GattCharacteristicWrapper(BluetoothGattCharacteristic c) {
        characteristic = c;
    }

    @Override
    public Object getNativeCharacteristic() {
        return characteristic;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        // Equality needs the exact same class plus an equal native characteristic.
        if (getClass().equals(obj.getClass())) {
            result = characteristic.equals(((GattCharacteristicWrapper) obj).characteristic);
        }
        return result;
    }

    @Override
    public GattDescriptorItem getDescriptor(String uuid) {
        // UUID.fromString throws IllegalArgumentException for a malformed uuid; an absent
        // descriptor returns null instead of a wrapper.
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString(uuid));
        return descriptor == null ? null : GattDescriptorWrapper.wrap(descriptor);
    }

    @Override
    public String getUuidString() {
        return characteristic.getUuid().toString();
    }

    @Override
    public boolean setValue(byte[] value) {
        return characteristic.setValue(value);
    }

    @Override
    public byte[] getValue() {
        return characteristic.getValue();
    }

    @Override
    public String getStringValue(int i) {
        return characteristic.getStringValue(i);
    }
}
