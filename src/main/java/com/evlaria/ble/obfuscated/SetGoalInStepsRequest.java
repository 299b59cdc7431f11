/*
 * Builds the six-byte command that writes a daily step goal to a device characteristic, and
 * describes that goal as JSON. setGoalValue stores the goal and fills mRequestData, so it must be
 * called before the request is sent. The JSON description reads the same field, and onRequestSent
 * marks the request complete.
 */
package com.evlaria.ble.obfuscated;

import com.evlaria.ble.shine.error.ShineError;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.json.JSONException;
import org.json.JSONObject;

public class SetGoalInStepsRequest extends ShineRequest {
    private long mGoalValue;

    @Override
    public String getRequestName() {
        return "setGoalInSteps";
    }

    @Override
    public String getCharacteristicUUID() {
        return "3dda0002-957f-7d4a-34a6-74696673696d";
    }

    public byte getCommandId() {
        return (byte) 16;
    }

    public void setGoalValue(long goalValue) {
        this.mGoalValue = goalValue;
        byte startByte = (byte) 2;
        byte commandId = getCommandId();
        // Same frame as the current-steps command but with command id 16: start byte 2, id, then
        // four bytes from ByteUtils.toUnsignedInt, written low byte first.
        ByteBuffer requestDataBB = ByteBuffer.allocate(6);
        requestDataBB.order(ByteOrder.LITTLE_ENDIAN);
        requestDataBB.put(0, startByte);
        requestDataBB.put(1, commandId);
        requestDataBB.putInt(2, ByteUtils.toUnsignedInt(this.mGoalValue));
        // array() returns the whole backing array, since the allocated size exactly matches the
        // six bytes written.
        this.mRequestData = requestDataBB.array();
    }

    @Override
    public JSONObject getRequestDescriptionJSON() {
        JSONObject requestDescriptionJSONObj = new JSONObject();
        try {
            requestDescriptionJSONObj.put("goalValueInSteps", this.mGoalValue);
        } catch (JSONException jse) {
            jse.printStackTrace();
        }
        return requestDescriptionJSONObj;
    }

    @Override
    public void onRequestSent(int status) {
        // Completion is set without looking at status.
        this.mIsCompleted = true;
    }

    @Override
    public ShineError.Event getEventID() {
        return ShineError.Event.SET_GOAL_IN_STEPS;
    }
}
