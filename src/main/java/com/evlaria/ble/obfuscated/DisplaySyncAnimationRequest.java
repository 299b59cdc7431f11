/*
 * Builds a three-byte write asking the device to show its sync animation, and treats the request
 * as done once the send is reported.
 */
package com.evlaria.ble.obfuscated;

import com.evlaria.ble.shine.error.ShineError;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class DisplaySyncAnimationRequest extends ShineRequest {
    @Override
    public String getRequestName() {
        return "displaySyncAnimation";
    }

    public byte getHeaderByte() {
        return -15;
    }

    public byte getAnimationType() {
        return 6;
    }

    @Override
    public String getCharacteristicUUID() {
        return "3dda0002-957f-7d4a-34a6-74696673696d";
    }

    /**
     * Writes 2, the header byte (-15) and the animation type (6) at indexes 0 to 2; the pair
     * animation request uses the same layout with type 5.
     */
    public void buildRequestData() {
        byte headerByte = this.getHeaderByte();
        byte animationType = this.getAnimationType();
        ByteBuffer buffer = ByteBuffer.allocate(3);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(0, (byte) 2);
        buffer.put(1, headerByte);
        buffer.put(2, animationType);
        this.mRequestData = buffer.array();
    }

    @Override
    public void onRequestSent(int length) {
        this.mIsCompleted = true;
    }

    @Override
    public ShineError.Event getEventID() {
        return ShineError.Event.DISPLAY_SYNC_ANIMATION;
    }
}
