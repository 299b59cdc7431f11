/*
 * Builds a fixed three-byte write for the activate command, sent to one characteristic, and treats
 * the request as done once the send is reported.
 */
package com.evlaria.ble.obfuscated;

import com.evlaria.ble.shine.error.ShineError;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ActivateRequest extends ShineRequest {
    @Override
    public String getRequestName() {
        return "activate";
    }

    @Override
    public String getCharacteristicUUID() {
        return "3dda0002-957f-7d4a-34a6-74696673696d";
    }

    public byte getActivateCode() {
        return -15;
    }

    /**
     * Fills indexes 0 to 2 with 2, the activate code (-15) and 11; byte order has no effect on
     * single-byte absolute puts.
     */
    public void buildRequestData() {
        byte activateCode = this.getActivateCode();
        ByteBuffer buffer = ByteBuffer.allocate(3);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(0, (byte) 2);
        buffer.put(1, activateCode);
        buffer.put(2, (byte) 11);
        this.mRequestData = buffer.array();
    }

    @Override
    public void onRequestSent(int length) {
        this.mIsCompleted = true;
    }

    @Override
    public ShineError.Event getEventID() {
        return ShineError.Event.ACTIVATE;
    }
}
