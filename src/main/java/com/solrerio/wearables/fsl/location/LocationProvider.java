package com.solrerio.wearables.fsl.location;

/**
 * Storage for the device locations.
 */
public interface LocationProvider {
    void saveDeviceLocation(DeviceLocation deviceLocation);
}
