/*
 * Immutable record of a connected device: the constructor sets every field once and the getters
 * only read them back. DevicePreferenceUtils saves it as JSON under the device serial and reads it
 * back by field name, so renaming a field would leave that field empty in profiles saved before.
 */
package com.evlaria.frameworks.buttonservice.model;

/**
 * What the app keeps of a connected device: serial, Bluetooth address, firmware, product name and
 * model (SKU).
 */
public class EvlariaDeviceProfile {
    private final String deviceSerial;
    private final String address;
    private final String firmwareVersion;
    private final String productName;
    private final String deviceModel;
    private final int batteryLevel;

    /**
     * Values are kept exactly as passed, nulls included; nothing here checks the serial or the
     * battery level.
     */
    public EvlariaDeviceProfile(String deviceSerial, String address, String firmwareVersion, String productName, String deviceModel, int batteryLevel) {
        this.deviceSerial = deviceSerial;
        this.address = address;
        this.firmwareVersion = firmwareVersion;
        this.productName = productName;
        this.deviceModel = deviceModel;
        this.batteryLevel = batteryLevel;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getAddress() {
        return address;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getProductName() {
        return productName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }
}
