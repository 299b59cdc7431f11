/*
 * Holds a device id fixed at construction and exposes it to code in the same package.
 */
package com.solrerio;

public class DeviceIdProvider {
    private final String mDeviceId;

    public DeviceIdProvider(String deviceId) {
        this.mDeviceId = deviceId;
    }

    String getDeviceId() {
        return this.mDeviceId;
    }
}
