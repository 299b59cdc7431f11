package com.solrerio.wearables.fsl.location;

/**
 * Storage for the device locations.
 */
public interface LocationProvider {
    /**
     * Adds a location; the one with the latest timeStamp is what getDeviceLocation returns.
     */
    void saveDeviceLocation(DeviceLocation deviceLocation);

    /**
     * @return where the device was last seen, or null when it never was
     */
    DeviceLocation getDeviceLocation(String deviceSerial);
}
