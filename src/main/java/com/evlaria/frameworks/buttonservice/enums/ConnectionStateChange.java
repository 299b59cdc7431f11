package com.evlaria.frameworks.buttonservice.enums;

/**
 * Represent the state of connect and disconnect
 */
public enum ConnectionStateChange {
    /**
     * GATT and HID links change state independently.
     */
    GATT_ON,
    GATT_OFF,
    HID_ON,
    HID_OFF
}
