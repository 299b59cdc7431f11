/*
 * Builds a four-byte command that turns an extra advertising data setting on or off, and describes
 * that flag as JSON. setAdvDataState stores the flag and writes the payload into mRequestData, so
 * it must run before the request is sent. The JSON description reads the same stored flag, and
 * onRequestSent marks the request complete.
 */
package com.evlaria.ble.obfuscated;

import com.evlaria.ble.shine.error.ShineError;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.json.JSONException;
import org.json.JSONObject;

public class SetExtraAdvDataStateRequest extends ShineRequest {
    /**
     * Defaults to false, so the description reports false if setAdvDataState was never called.
     */
    private boolean advDataState;

    @Override
    public String getRequestName() {
        return "setExtraAdvDataState";
    }

    @Override
    public String getCharacteristicUUID() {
        return "3dda0002-957f-7d4a-34a6-74696673696d";
    }

    private byte getPrefixByte() {
        return (byte) 2;
    }

    public byte getCommandId() {
        return (byte) 7;
    }

    public byte getSuffixByte() {
        return (byte) 8;
    }

    public void setAdvDataState(boolean enabled) {
        this.advDataState = enabled;
        byte prefixByte = getPrefixByte();
        byte commandId = getCommandId();
        byte suffixByte = getSuffixByte();
        // Layout: prefix 2, command id 7, suffix 8, then the flag byte from
        // ByteUtils.booleanToByte. Only single bytes are written, so the byte order set below has
        // no effect on the result.
        ByteBuffer requestDataBB = ByteBuffer.allocate(4);
        requestDataBB.order(ByteOrder.LITTLE_ENDIAN);
        requestDataBB.put(0, prefixByte);
        requestDataBB.put(1, commandId);
        requestDataBB.put(2, suffixByte);
        requestDataBB.put(3, ByteUtils.booleanToByte(this.advDataState));
        this.mRequestData = requestDataBB.array();
    }

    @Override
    public JSONObject getRequestDescriptionJSON() {
        JSONObject requestDescriptionJSONObj = new JSONObject();
        try {
            requestDescriptionJSONObj.put("advDataState", this.advDataState);
        } catch (JSONException jse) {
            // On a JSONException the trace is printed and an object without the key is returned.
            jse.printStackTrace();
        }
        return requestDescriptionJSONObj;
    }

    @Override
    public void onRequestSent(int status) {
        // Completion is set whatever status is passed in.
        this.mIsCompleted = true;
    }

    @Override
    public ShineError.Event getEventID() {
        return ShineError.Event.SET_EXTRA_ADVERTISING_DATA_STATE;
    }
}
