package com.evlaria.ble.shine;

/**
 * Keys of the values that a completed action hands back.
 */
public enum ShineProperty {
    /**
     * Each constant is only a key. The value it names travels with it in the action's result.
     */
    BATTERY_LEVEL,
    HAND_POSITIONS,
    STREAMING_CONFIGURATION
}
