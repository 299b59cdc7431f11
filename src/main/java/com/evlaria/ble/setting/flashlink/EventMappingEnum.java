package com.evlaria.ble.setting.flashlink;

/**
 * Only holds the enum type; it has no members of its own.
 */
public class EventMappingEnum {
    /**
     * Which hand shows the seconds while the stopwatch runs.
     */
    public enum StopWatchSecondHand {
        HOUR, MINUTE
    }
}
