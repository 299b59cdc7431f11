package com.evlaria.ble.obfuscated;

import com.evlaria.ble.shine.error.ShineError;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Closes a read of the file that the watch still holds open: 03 05 and the file type (u16).
 */
public class SyncAbortRequest extends ShineRequest {
    /**
     * No parseResponse override, so the answer is read as a bare result byte.
     */
    @Override
    public String getRequestName() {
        return "syncAbort";
    }

    @Override
    public String getCharacteristicUUID() {
        return CHARACTERISTIC_UUID;
    }

    public void setFileType(short fileType) {
        // Built without prepare; for example, file type 256 gives the bytes 03 05 00 01.
        ByteBuffer buffer = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) 3).put((byte) 5).putShort(fileType);
        mRequestData = buffer.array();
    }

    @Override
    public ShineError.Event getEventID() {
        return ShineError.Event.SYNC_ABORT;
    }
}
