/*
 * Builds a fixed four-byte write that clears all alarms, and treats the request as done once the
 * send is reported.
 */
package com.evlaria.ble.obfuscated;

import com.evlaria.ble.shine.error.ShineError;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ClearAllAlarmsRequest extends ShineRequest {
    @Override
    public String getRequestName() {
        return "clearAllAlarms";
    }

    @Override
    public String getCharacteristicUUID() {
        return "3dda0002-957f-7d4a-34a6-74696673696d";
    }

    private byte getFirstByte() {
        return 2;
    }

    public byte getSecondByte() {
        return 7;
    }

    public byte getThirdByte() {
        return 14;
    }

    public byte getFourthByte() {
        return 1;
    }

    /**
     * Bytes come from the getters, giving 2, 7, 14 and 1 at indexes 0 to 3; a subclass can
     * override the three public getters, but the private first byte stays 2.
     */
    public void buildRequestData() {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(0, this.getFirstByte());
        buffer.put(1, this.getSecondByte());
        buffer.put(2, this.getThirdByte());
        buffer.put(3, this.getFourthByte());
        this.mRequestData = buffer.array();
    }

    @Override
    public void onRequestSent(int length) {
        // Completion is set from the send callback alone, and the reported length is not checked.
        this.mIsCompleted = true;
    }

    @Override
    public ShineError.Event getEventID() {
        return ShineError.Event.CLEAR_ALL_ALARMS;
    }
}
