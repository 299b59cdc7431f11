package com.evlaria.frameworks.buttonservice.communite;

/**
 * Who waits for a session. The button service runs one session per device at a time: URGENT and
 * MICRO_APP sessions go before the waiting ones, UI and BACK_GROUND sessions wait their turn.
 */
public enum SessionType {
    /**
     * A BleSession built without a type is BACK_GROUND.
     */
    UI, URGENT, BACK_GROUND, MICRO_APP
}
