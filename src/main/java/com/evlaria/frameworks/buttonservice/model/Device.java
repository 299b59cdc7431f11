package com.evlaria.frameworks.buttonservice.model;

import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;

/**
 * A kind of device and the settings it can be asked about.
 */
public abstract class Device {

    /**
     * Whether the device takes part in the given exchange.
     */
    public abstract boolean isSupportDeviceState(CommunicateMode communicateMode);
}
