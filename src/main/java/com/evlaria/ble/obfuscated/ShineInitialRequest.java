package com.evlaria.ble.obfuscated;

import com.evlaria.ble.shine.error.ShineError;

/**
 * Stands as an operation's current request before it has sent one; it is never written.
 */
public class ShineInitialRequest extends ShineRequest {
    public ShineInitialRequest() {
        // Completed from the start, so it never waits for an answer and has no bytes to write.
        mIsCompleted = true;
    }

    @Override
    public String getRequestName() {
        return "initial";
    }

    @Override
    public String getCharacteristicUUID() {
        return CHARACTERISTIC_UUID;
    }

    @Override
    public ShineError.Event getEventID() {
        return ShineError.Event.NONE;
    }
}
