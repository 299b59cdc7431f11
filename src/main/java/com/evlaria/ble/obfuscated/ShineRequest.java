package com.evlaria.ble.obfuscated;

import com.evlaria.ble.shine.error.ShineError;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.json.JSONObject;

/**
 * One command written to a characteristic of the watch. Its bytes are built into mRequestData by
 * buildRequestData (through prepare) or by the request's setter. A request that only writes is
 * completed once sent; one that asks for data waits until the watch notifies its answer on the same
 * characteristic: the request's two header bytes, a result byte (0 = success), then the payload,
 * little-endian.
 */
public abstract class ShineRequest {
    /**
     * The command characteristic: every request shown writes here, and its answer comes back here.
     */
    public static final String CHARACTERISTIC_UUID = "3dda0002-957f-7d4a-34a6-74696673696d";

    protected byte[] mRequestData;
    protected boolean mIsCompleted;
    protected Response mResponse;

    /**
     * The watch's answer to a request.
     */
    public static class Response {
        public int result;
    }

    public abstract String getRequestName();

    public abstract String getCharacteristicUUID();

    public abstract ShineError.Event getEventID();

    /**
     * Builds the bytes of a request that takes no value.
     */
    public void buildRequestData() {
    }

    public void prepare() {
        // Resets a reused request so that an earlier answer is not taken as this one's.
        mIsCompleted = false;
        mResponse = null;
        buildRequestData();
    }

    public byte[] getRequestData() {
        return mRequestData;
    }

    /**
     * The write ended with this status (0 = sent). A request that waits for an answer gets none
     * after a failed write.
     */
    public void onRequestSent(int status) {
        // Status 0 leaves the request waiting for its answer.
        if (status != 0) {
            mIsCompleted = true;
        }
    }

    public boolean isWaitingForResponse() {
        return !mIsCompleted;
    }

    /**
     * Takes the watch's answer; false when it is too short for the request's layout.
     */
    public boolean handleResponse(byte[] value) {
        // Set even when parsing fails, so one bad notification ends the wait.
        mIsCompleted = true;
        // Fewer than three bytes leaves no room for the two header bytes and the result byte.
        if (value == null || value.length < 3) {
            return false;
        }
        // For example, the answer 03 01 00 05 gives result 0 and a payload starting at 05.
        ByteBuffer payload = ByteBuffer.wrap(value, 3, value.length - 3).order(ByteOrder.LITTLE_ENDIAN);
        try {
            mResponse = parseResponse(value[2] & 0xFF, payload);
        } catch (BufferUnderflowException e) {
            return false;
        }
        return true;
    }

    /**
     * Reads the payload after the result byte; a request whose answer has no payload keeps this.
     */
    protected Response parseResponse(int result, ByteBuffer payload) {
        Response response = new Response();
        response.result = result;
        return response;
    }

    public Response getResponse() {
        return mResponse;
    }

    /**
     * The values that the request sends, for logs; null when it sends none.
     */
    public JSONObject getRequestDescriptionJSON() {
        return null;
    }
}
