/*
 * Builds the six-byte command that writes a step count to a device characteristic, and describes
 * that count as JSON. setCurrentSteps stores the count and encodes it into mRequestData, so it
 * must be called before the request is sent. getRequestDescriptionJSON reads the same stored
 * field, and onRequestSent marks the request complete.
 */
package com.evlaria.ble.obfuscated;

import com.evlaria.ble.shine.error.ShineError;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.json.JSONException;
import org.json.JSONObject;

public class SetCurrentStepsRequest extends ShineRequest {
    /**
     * Kept as a long so the JSON shows the value passed in, while the payload carries the result
     * of ByteUtils.toUnsignedInt.
     */
    private long mCurrentSteps;

    @Override
    public String getRequestName() {
        return "setCurrentSteps";
    }

    @Override
    public String getCharacteristicUUID() {
        return "3dda0002-957f-7d4a-34a6-74696673696d";
    }

    public byte getCommandId() {
        return (byte) 17;
    }

    public void setCurrentSteps(long steps) {
        this.mCurrentSteps = steps;
        byte startByte = (byte) 2;
        byte commandId = getCommandId();
        // Layout: byte 0 is the start marker 2, byte 1 is command id 17, and bytes 2 to 5 hold the
        // four-byte count; absolute puts leave the position alone, so array() returns all six
        // bytes.
        ByteBuffer requestDataBB = ByteBuffer.allocate(6);
        // Little-endian writes the low byte first, so an int of 1000 (0x000003E8) lands as E8 03
        // 00 00 at offsets 2 to 5.
        requestDataBB.order(ByteOrder.LITTLE_ENDIAN);
        requestDataBB.put(0, startByte);
        requestDataBB.put(1, commandId);
        requestDataBB.putInt(2, ByteUtils.toUnsignedInt(this.mCurrentSteps));
        this.mRequestData = requestDataBB.array();
    }

    @Override
    public JSONObject getRequestDescriptionJSON() {
        JSONObject requestDescriptionJSONObj = new JSONObject();
        try {
            requestDescriptionJSONObj.put("currentSteps", this.mCurrentSteps);
        } catch (JSONException jse) {
            // A failed put only prints the trace, and the object is returned without the key.
            jse.printStackTrace();
        }
        return requestDescriptionJSONObj;
    }

    @Override
    public void onRequestSent(int status) {
        // The status is not checked, so any send result completes the request.
        this.mIsCompleted = true;
    }

    @Override
    public ShineError.Event getEventID() {
        return ShineError.Event.SET_CURRENT_STEPS;
    }
}
