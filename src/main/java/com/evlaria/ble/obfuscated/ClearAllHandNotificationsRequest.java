/*
 * Builds the fixed four-byte payload for the clear-all-hand-notifications request and stores it in
 * the inherited request-data field. The request counts as finished as soon as the send is
 * reported.
 */
package com.evlaria.ble.obfuscated;

import com.evlaria.ble.shine.error.ShineError;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ClearAllHandNotificationsRequest extends ShineRequest {
    @Override
    public String getRequestName() {
        return "clearAllHandNotifications";
    }

    @Override
    public String getCharacteristicUUID() {
        return "3dda0002-957f-7d4a-34a6-74696673696d";
    }

    private byte getCommandCode() {
        return (byte)0x02;
    }

    public byte getOptionByte() {
        return (byte)0x07;
    }

    public byte getMaskByte() {
        return (byte)0x0f;
    }

    public byte getSizeByte() {
        return (byte)0x08;
    }

    public void buildRequestData() {
        // The bytes come out as 02 07 0F 08. The byte order set below changes nothing, because
        // each put writes a single byte at a fixed index.
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(0, this.getCommandCode());
        buffer.put(1, this.getOptionByte());
        buffer.put(2, this.getMaskByte());
        buffer.put(3,this.getSizeByte());
        this.mRequestData = buffer.array();
    }

    @Override
    public void onRequestSent(int status) {
        // The status is ignored, so a send that reports failure also marks the request completed.
        this.mIsCompleted = true;
    }

    @Override
    public ShineError.Event getEventID() {
        return ShineError.Event.CLEAR_ALL_HAND_NOTIFICATIONS;
    }
}
