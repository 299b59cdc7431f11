package com.evlaria.frameworks.buttonservice.model;

import com.evlaria.frameworks.common.enums.DeviceOwnership;

/**
 * A device found by a scan, as the app lists it: serial, name, signal strength and who owns it.
 */
public class ShineDevice {
    private final String serial;
    private final String name;
    /**
     * Unlike serial and name, the signal strength is not final, so the same entry can take a new
     * reading.
     */
    private int rssi;
    /**
     * Stays unknown until an ownership is set.
     */
    private DeviceOwnership deviceOwnership = DeviceOwnership.DeviceOwnershipUnknown;

    public ShineDevice(String serial, String name, int rssi) {
        this.serial = serial;
        this.name = name;
        this.rssi = rssi;
    }

    public String getSerial() {
        return serial;
    }

    public String getName() {
        return name;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public DeviceOwnership getDeviceOwnership() {
        return deviceOwnership;
    }

    public void setDeviceOwnership(DeviceOwnership deviceOwnership) {
        this.deviceOwnership = deviceOwnership;
    }
}
