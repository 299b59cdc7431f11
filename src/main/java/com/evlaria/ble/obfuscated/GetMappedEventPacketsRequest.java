/*
 * Sends the two-byte command that asks how many mapped event packets the watch holds, and turns
 * the single payload byte of the answer into a MappedPacketsResponse, which the operation reads
 * through getMappedPacketsResponse.
 */
package com.evlaria.ble.obfuscated;

import com.evlaria.ble.shine.error.ShineError;

import java.nio.ByteBuffer;

/**
 * Reads how many mapped event packets the watch holds: 01 13; the answer gives the count (u8).
 */
public class GetMappedEventPacketsRequest extends ShineRequest {
    public static class MappedPacketsResponse extends Response {
        public int numberOfMappedEventPackets;
    }

    @Override
    public String getRequestName() {
        return "getMappedEventPackets";
    }

    @Override
    public String getCharacteristicUUID() {
        return CHARACTERISTIC_UUID;
    }

    @Override
    public void buildRequestData() {
        mRequestData = new byte[]{1, 19};
    }

    @Override
    protected Response parseResponse(int result, ByteBuffer payload) {
        MappedPacketsResponse response = new MappedPacketsResponse();
        response.result = result;
        if (result == 0) {
            // The mask keeps the count in 0..255, so a byte of 0xC8 reads as 200, not -56. On a
            // non-zero result the payload is not read and the count stays 0.
            response.numberOfMappedEventPackets = payload.get() & 0xFF;
        }
        return response;
    }

    public MappedPacketsResponse getMappedPacketsResponse() {
        return (MappedPacketsResponse) mResponse;
    }

    @Override
    public ShineError.Event getEventID() {
        return ShineError.Event.GET_MAPPED_EVENT_PACKETS;
    }
}
