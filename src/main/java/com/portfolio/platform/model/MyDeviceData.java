/*
 * Holds one paired device's type, name, serial number, connection state, battery level and last
 * pairing time. It also defines a natural order in which connected devices come before
 * disconnected ones and, within each group, the most recently paired device comes first.
 */
package com.portfolio.platform.model;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;

import java.io.Serializable;

public class MyDeviceData implements Serializable, Comparable<MyDeviceData> {
    private MFDeviceFamily deviceType;
    private String deviceName;
    private String serialNumber;
    private boolean isConnected;
    private int batteryPercentage;
    private long lastPairedTime;

    /**
     * Leaves every field at its default, and since the serial number has no setter it stays null
     * unless the full constructor is used.
     */
    public MyDeviceData() {
    }

    public MyDeviceData(MFDeviceFamily deviceType, String deviceName, String serialNumber,
                        boolean isConnected,
                        int batteryPercentage, long lastPairedTime) {
        this.deviceType = deviceType;
        this.deviceName = deviceName;
        this.serialNumber = serialNumber;
        this.isConnected = isConnected;
        this.batteryPercentage = batteryPercentage;
        this.lastPairedTime = lastPairedTime;
    }

    public MFDeviceFamily getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(MFDeviceFamily deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    public int getBatteryPercentage() {
        return batteryPercentage;
    }

    public void setBatteryPercentage(int batteryPercentage) {
        this.batteryPercentage = batteryPercentage;
    }

    public long getLastPairedTime() {
        return lastPairedTime;
    }

    public void setLastPairedTime(long lastPairedTime) {
        this.lastPairedTime = lastPairedTime;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    @Override
    public int compareTo(MyDeviceData other) {
        boolean otherIsConnected = other.isConnected();
        long result = 0;
        // When both are connected or both are disconnected, the later lastPairedTime sorts first:
        // 200 against 100 gives a difference of 100 and returns -1.
        if ((isConnected && otherIsConnected) || (!isConnected && !otherIsConnected)) {
            long otherTime = other.getLastPairedTime();
            result = lastPairedTime - otherTime;
            return result > 0 ? -1 : (result < 0) ? 1 : 0;
        }
        // Here exactly one side is connected, so a disconnected this returns 1 and sorts after,
        // while a connected this returns -1.
        return !isConnected || otherIsConnected ? 1 : -1;
    }
}
