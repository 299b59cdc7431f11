package com.evlaria.ble.obfuscated;

import com.evlaria.ble.shine.error.ShineError;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Opens the read of a file: 03 01 and the file type (u16). The answer gives a status (4: a read of
 * the file is still open), the chunk count (u16) and the token of the read (u32).
 */
public class SyncStartResponse extends ShineRequest {
    public static class SyncStartResult extends Response {
        public int status;
        public short chunkCount;
        public int token;
    }

    @Override
    public String getRequestName() {
        return "syncStart";
    }

    @Override
    public String getCharacteristicUUID() {
        return CHARACTERISTIC_UUID;
    }

    public void setFileType(short fileType) {
        ByteBuffer buffer = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
        // For example, file type 256 gives the bytes 03 01 00 01.
        buffer.put((byte) 3).put((byte) 1).putShort(fileType);
        mRequestData = buffer.array();
    }

    @Override
    protected Response parseResponse(int result, ByteBuffer payload) {
        SyncStartResult startResult = new SyncStartResult();
        startResult.result = result;
        // Read before the result is checked, so even a failed answer must hold four bytes.
        startResult.status = payload.get() & 0xFF;
        // Count and token are read only on result 0; otherwise both stay 0.
        if (result == 0) {
            // For example, the bytes 05 00 78 56 34 12 give 5 chunks and token 0x12345678.
            startResult.chunkCount = payload.getShort();
            startResult.token = payload.getInt();
        }
        return startResult;
    }

    public SyncStartResult getStartResult() {
        return (SyncStartResult) mResponse;
    }

    @Override
    public ShineError.Event getEventID() {
        return ShineError.Event.SYNC_START;
    }
}
