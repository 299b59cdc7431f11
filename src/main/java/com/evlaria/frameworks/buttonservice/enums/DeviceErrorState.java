package com.evlaria.frameworks.buttonservice.enums;

/**
 * Why a step of a sync profile failed.
 */
public enum DeviceErrorState {
    BLUETOOTH_OFF, NOT_FOUND, DISCONNECTED, TIMED_OUT, FAILED
}
