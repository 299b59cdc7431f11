package com.evlaria.ble.obfuscated;

import com.evlaria.ble.shine.error.ShineError;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Asks where the read with the token stands: 03 02 and the token (u32). The answer gives the index
 * (u16) of the next chunk, counted from the file type (256 for the first chunk of the activity
 * file).
 */
public class SyncIndexResponse extends ShineRequest {
    public static class SyncIndexResult extends Response {
        public int index;
    }

    @Override
    public String getRequestName() {
        return "syncIndex";
    }

    @Override
    public String getCharacteristicUUID() {
        return CHARACTERISTIC_UUID;
    }

    public void setSyncToken(int token) {
        // Six bytes; for example, token 7 gives 03 02 07 00 00 00.
        ByteBuffer buffer = ByteBuffer.allocate(6).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) 3).put((byte) 2).putInt(token);
        mRequestData = buffer.array();
    }

    @Override
    protected Response parseResponse(int result, ByteBuffer payload) {
        SyncIndexResult indexResult = new SyncIndexResult();
        indexResult.result = result;
        // On a non-zero result, index stays 0.
        if (result == 0) {
            // Unsigned; for example, the bytes 01 01 give 257, the second chunk of the activity
            // file.
            indexResult.index = payload.getShort() & 0xFFFF;
        }
        return indexResult;
    }

    public SyncIndexResult getIndexResult() {
        return (SyncIndexResult) mResponse;
    }

    @Override
    public ShineError.Event getEventID() {
        return ShineError.Event.SYNC_INDEX;
    }
}
