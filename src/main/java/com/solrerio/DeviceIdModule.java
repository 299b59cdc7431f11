/*
 * Holds a device id that must be non-null; the Guava check throws at construction rather than on
 * first use.
 */
package com.solrerio;

import com.google.common.base.Preconditions;

public class DeviceIdModule {
    private final String mDeviceId;

    public DeviceIdModule(String deviceId) {
        mDeviceId = Preconditions.checkNotNull(deviceId, "deviceId cannot be null!");
    }

    String getDeviceId() {
        return mDeviceId;
    }
}
