package com.evlaria.ble.obfuscated;

/**
 * A value that the watch notified on one of its characteristics.
 */
public class ShineNotification {
    private final String characteristicUUID;
    private final byte[] value;

    public ShineNotification(String characteristicUUID, byte[] value) {
        this.characteristicUUID = characteristicUUID;
        // The array is kept as given, not copied. A null value makes handleResponse fail the
        // parse.
        this.value = value;
    }

    public String getCharacteristicUUID() {
        return characteristicUUID;
    }

    public byte[] getValue() {
        return value;
    }
}
