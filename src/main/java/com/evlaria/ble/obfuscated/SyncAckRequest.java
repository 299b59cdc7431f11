package com.evlaria.ble.obfuscated;

import java.nio.ByteBuffer;

/**
 * A request that the watch acknowledges with a status after the result byte; for an erase, result 1
 * with status 1 or 2 tells that the file is erased to its end.
 */
public abstract class SyncAckRequest extends ShineRequest {
    public static class SyncAckResult extends Response {
        public int status;
    }

    @Override
    protected Response parseResponse(int result, ByteBuffer payload) {
        SyncAckResult ackResult = new SyncAckResult();
        ackResult.result = result;
        // The status is read whatever the result, so an answer of only three bytes fails to parse.
        ackResult.status = payload.get() & 0xFF;
        return ackResult;
    }

    public SyncAckResult getAckResult() {
        return (SyncAckResult) mResponse;
    }
}
