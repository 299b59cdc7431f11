/*
 * Sends the confirmation that one chunk of an open file read arrived whole, naming the read's
 * token and the chunk index. The watch's answer carries only the result byte, so parsing keeps
 * nothing else.
 */
package com.evlaria.ble.obfuscated;

import com.evlaria.ble.shine.error.ShineError;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Confirms that a chunk was received whole: 03 04, the token (u32) and the chunk index (u16).
 */
public class SyncChunkResponse extends ShineRequest {
    public static class SyncChunkResult extends Response {
    }

    @Override
    public String getRequestName() {
        return "syncChunk";
    }

    @Override
    public String getCharacteristicUUID() {
        return CHARACTERISTIC_UUID;
    }

    public void setChunk(int token, short index) {
        ByteBuffer buffer = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
        // Always eight bytes, little-endian: token 0x01020304 with index 256 gives 03 04 04 03 02
        // 01 00 01.
        buffer.put((byte) 3).put((byte) 4).putInt(token).putShort(index);
        mRequestData = buffer.array();
    }

    @Override
    protected Response parseResponse(int result, ByteBuffer payload) {
        SyncChunkResult chunkResult = new SyncChunkResult();
        chunkResult.result = result;
        return chunkResult;
    }

    public SyncChunkResult getChunkResult() {
        return (SyncChunkResult) mResponse;
    }

    @Override
    public ShineError.Event getEventID() {
        return ShineError.Event.SYNC_CHUNK;
    }
}
