/*
 * Sends the two-byte command that reads the connection's heartbeat interval, and turns the watch's
 * answer into a HeartbeatResponse. ShineRequest.handleResponse skips the two header bytes and
 * reads the result byte before parseResponse sees the payload, and the operation then reads the
 * value through getHeartbeatResponse.
 */
package com.evlaria.ble.obfuscated;

import com.evlaria.ble.shine.error.ShineError;

import java.nio.ByteBuffer;

/**
 * Reads the heartbeat interval of the connection: 01 14; the answer gives it in milliseconds (u16).
 */
public class GetHeartbeatIntervalRequest extends ShineRequest {
    public static class HeartbeatResponse extends Response {
        public int connectionHeartbeatInterval;
    }

    @Override
    public String getRequestName() {
        return "getHeartbeatInterval";
    }

    @Override
    public String getCharacteristicUUID() {
        return CHARACTERISTIC_UUID;
    }

    @Override
    public void buildRequestData() {
        mRequestData = new byte[]{1, 20};
    }

    @Override
    protected Response parseResponse(int result, ByteBuffer payload) {
        HeartbeatResponse response = new HeartbeatResponse();
        response.result = result;
        if (result == 0) {
            // The mask keeps the u16 unsigned: bytes E8 03 give 1000 ms, and FF FF gives 65535,
            // not -1. A payload under two bytes throws BufferUnderflowException, which
            // handleResponse returns as false.
            response.connectionHeartbeatInterval = payload.getShort() & 0xFFFF;
        }
        return response;
    }

    public HeartbeatResponse getHeartbeatResponse() {
        return (HeartbeatResponse) mResponse;
    }

    @Override
    public ShineError.Event getEventID() {
        return ShineError.Event.GET_HEARTBEAT_INTERVAL;
    }
}
