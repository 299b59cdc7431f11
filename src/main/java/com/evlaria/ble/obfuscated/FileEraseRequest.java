package com.evlaria.ble.obfuscated;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Erases the next read chunk of a file: 03 06 and the file type (u16).
 */
public abstract class FileEraseRequest extends SyncAckRequest {
    @Override
    public String getCharacteristicUUID() {
        return CHARACTERISTIC_UUID;
    }

    protected void setFileType(short fileType) {
        // For example, file type 256 gives the bytes 03 06 00 01.
        ByteBuffer buffer = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) 3).put((byte) 6).putShort(fileType);
        mRequestData = buffer.array();
    }
}
