package com.evlaria.ble.obfuscated;

/**
 * A characteristic of the watch's GATT service, read and written through its value.
 */
public interface GattItem {
    Object getNativeCharacteristic();

    /**
     * Looks up a descriptor of this characteristic by its UUID string.
     */
    GattDescriptorItem getDescriptor(String uuid);

    String getUuidString();

    boolean setValue(byte[] value);

    byte[] getValue();

    String getStringValue(int offset);
}
