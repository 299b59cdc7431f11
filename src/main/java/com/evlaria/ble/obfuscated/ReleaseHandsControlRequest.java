/*
 * Builds a five-byte command that asks the device to release hand control after a delay, and marks
 * the request complete once it has been written. The setter both records the delay and builds the
 * packet, so it must be called before the request is sent. The JSON description reads only the
 * stored delay, not the packet.
 */
package com.evlaria.ble.obfuscated;

import com.evlaria.ble.shine.error.ShineError;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseHandsControlRequest extends ShineRequest {
    private int delayBeforeRelease = 0;

    @Override
    public String getCharacteristicUUID() {
        return "3dda0002-957f-7d4a-34a6-74696673696d";
    }

    private byte getGroupId() {
        return (byte) 2;
    }

    public byte getCommandId() {
        return (byte) 21;
    }

    public byte getSubCommandId() {
        return (byte) 2;
    }

    @Override
    public String getRequestName() {
        return "setReleaseHandsControl";
    }

    public void setDelayBeforeRelease(int i) {
        this.delayBeforeRelease = i;
        // Packet: group, command, sub-command, then the delay as a little-endian unsigned short
        ByteBuffer allocate = ByteBuffer.allocate(5);
        // Absolute puts leave the buffer position at zero, so array() returns all five bytes with
        // the three header bytes first.
        allocate.order(ByteOrder.LITTLE_ENDIAN);
        allocate.put(0, getGroupId());
        allocate.put(1, getCommandId());
        allocate.put(2, getSubCommandId());
        // The delay is converted by ByteUtils.toUnsignedShort before being written. The stored
        // field keeps the original int.
        allocate.putShort(3, ByteUtils.toUnsignedShort(i));
        this.mRequestData = allocate.array();
    }

    @Override
    public JSONObject getRequestDescriptionJSON() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("delayBeforeRelease", this.delayBeforeRelease);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONObject;
    }

    @Override
    public ShineError.Event getEventID() {
        return ShineError.Event.SET_RELEASE_HANDS_CONTROL;
    }

    @Override
    public void onRequestSent(int i) {
        // Completion is marked as soon as the write is reported sent, and the int argument is not
        // checked.
        this.mIsCompleted = true;
    }
}
