/*
 * Asks for one chunk of an open file read, addressed by the read's token and the chunk index.
 * Every byte after the result byte is kept as that chunk's data, which BaseSyncOperation hands to
 * its SyncDataHandler.
 */
package com.evlaria.ble.obfuscated;

import com.evlaria.ble.shine.error.ShineError;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads one chunk: 03 03, the token (u32) and the chunk index (u16). The answer's payload is the
 * chunk's data.
 */
public class SyncDataResponse extends ShineRequest {
    public static class SyncDataResult extends Response {
        public byte[] data;
    }

    @Override
    public String getRequestName() {
        return "syncData";
    }

    @Override
    public String getCharacteristicUUID() {
        return CHARACTERISTIC_UUID;
    }

    public void setChunk(int token, short index) {
        ByteBuffer buffer = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) 3).put((byte) 3).putInt(token).putShort(index);
        mRequestData = buffer.array();
    }

    @Override
    protected Response parseResponse(int result, ByteBuffer payload) {
        SyncDataResult dataResult = new SyncDataResult();
        dataResult.result = result;
        // Data is kept only on result 0, otherwise it stays null. It takes all bytes after the
        // result byte, so a 20-byte notification yields 17 bytes of data, and a 3-byte one yields
        // an empty array.
        if (result == 0) {
            dataResult.data = new byte[payload.remaining()];
            payload.get(dataResult.data);
        }
        return dataResult;
    }

    public SyncDataResult getDataResult() {
        return (SyncDataResult) mResponse;
    }

    @Override
    public ShineError.Event getEventID() {
        return ShineError.Event.SYNC_DATA;
    }
}
