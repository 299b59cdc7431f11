/*
 * Builds the fixed four-byte payload of a text-notification request and exposes its name,
 * characteristic UUID and event ID to the inherited ShineRequest flow. mRequestData gets nothing
 * from this class until buildRequestData runs, and onRequestSent marks the request complete.
 */
package com.evlaria.ble.obfuscated;

import com.evlaria.ble.shine.error.ShineError;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TextNotificationRequest extends ShineRequest {
    @Override
    public String getRequestName() {
        return "sendTextNotification";
    }

    @Override
    public String getCharacteristicUUID() {
        return "3dda0002-957f-7d4a-34a6-74696673696d";
    }

    private byte getHeaderType() {
        return (byte) 2;
    }

    public byte getFlags() {
        return (byte) 7;
    }

    public byte getCategory() {
        return (byte) 15;
    }

    public byte getSubtype() {
        return (byte) 5;
    }

    public void buildRequestData() {
        // Absolute puts fill indexes 0 to 3, giving bytes 2, 7, 15, 5; byte order has no effect on
        // single-byte writes.
        ByteBuffer request = ByteBuffer.allocate(4);
        request.order(ByteOrder.LITTLE_ENDIAN);
        request.put(0, getHeaderType());
        request.put(1, getFlags());
        request.put(2, getCategory());
        request.put(3, getSubtype());
        this.mRequestData = request.array();
    }

    @Override
    public void onRequestSent(int error) {
        // Completion is set whatever error code is passed in.
        this.mIsCompleted = true;
    }

    @Override
    public ShineError.Event getEventID() {
        return ShineError.Event.SEND_TEXT_NOTIFICATION;
    }
}
