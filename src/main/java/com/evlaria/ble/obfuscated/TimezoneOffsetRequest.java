/*
 * Builds a five-byte command that carries a signed timezone offset for the device display. It uses
 * the same characteristic and group byte as the sibling requests. setTimezoneOffset stores the
 * offset and writes the packet in one step, so it must run before sending. The description JSON
 * reports the stored value, and completion is flagged once the write is sent.
 */
package com.evlaria.ble.obfuscated;

import com.evlaria.ble.shine.error.ShineError;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.json.JSONException;
import org.json.JSONObject;

public class TimezoneOffsetRequest extends ShineRequest {
    private short mTimeZoneOffset = (short) 0;

    @Override
    public String getCharacteristicUUID() {
        return "3dda0002-957f-7d4a-34a6-74696673696d";
    }

    private byte getGroupId() {
        return (byte) 2;
    }

    public byte getCommandId() {
        return (byte) 18;
    }

    public byte getSubCommandId() {
        return (byte) 1;
    }

    @Override
    public String getRequestName() {
        return "setTimezoneOffsetDisplay";
    }

    public void setTimezoneOffset(short s) {
        this.mTimeZoneOffset = s;
        // Packet: group, command, sub-command, then the offset as a little-endian short
        ByteBuffer allocate = ByteBuffer.allocate(5);
        allocate.order(ByteOrder.LITTLE_ENDIAN);
        allocate.put(0, getGroupId());
        allocate.put(1, getCommandId());
        allocate.put(2, getSubCommandId());
        // The short goes in unchanged, low byte first. For example, an offset of 300 (0x012C)
        // gives bytes 0x2C 0x01, and -60 gives 0xC4 0xFF.
        allocate.putShort(3, s);
        this.mRequestData = allocate.array();
    }

    @Override
    public JSONObject getRequestDescriptionJSON() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("timezoneOffset", this.mTimeZoneOffset);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONObject;
    }

    @Override
    public ShineError.Event getEventID() {
        return ShineError.Event.SET_SECOND_TIMEZONE;
    }

    @Override
    public void onRequestSent(int i) {
        // The request counts as finished on send, whatever int value is passed in.
        this.mIsCompleted = true;
    }
}
