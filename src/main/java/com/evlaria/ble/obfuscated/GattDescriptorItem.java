package com.evlaria.ble.obfuscated;

/**
 * A descriptor of a characteristic (e.g. the one that turns its notifications on).
 */
public interface GattDescriptorItem {
    /**
     * In GattDescriptorWrapper, this is the wrapped BluetoothGattDescriptor.
     */
    Object getNativeDescriptor();
}
