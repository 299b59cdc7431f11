/*
 * Builds a four-byte command that sets vibration strength, using group 2, command 15 and
 * sub-command 8. The setter keeps the full short for the JSON description, but only one converted
 * byte reaches the packet. Read both when checking what the device actually receives.
 */
package com.evlaria.ble.obfuscated;

import com.evlaria.ble.shine.error.ShineError;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.json.JSONException;
import org.json.JSONObject;

public class VibeStrengthRequest extends ShineRequest {
    private short mVibeStrength = (short) 0;

    @Override
    public String getCharacteristicUUID() {
        return "3dda0002-957f-7d4a-34a6-74696673696d";
    }

    private byte getGroupId() {
        return (byte) 2;
    }

    public byte getCommandId() {
        return (byte) 15;
    }

    public byte getSubCommandId() {
        return (byte) 8;
    }

    @Override
    public String getRequestName() {
        return "setVibeStrength";
    }

    public void setVibeStrength(short s) {
        this.mVibeStrength = s;
        // Packet: group, command, sub-command, then the strength as a single byte
        ByteBuffer allocate = ByteBuffer.allocate(4);
        // Every put here writes a single byte, so the byte order set on this line does not change
        // the packet.
        allocate.order(ByteOrder.LITTLE_ENDIAN);
        allocate.put(0, getGroupId());
        allocate.put(1, getCommandId());
        allocate.put(2, getSubCommandId());
        // ByteUtils.shortToByte narrows the value to one byte, while mVibeStrength still holds the
        // original short.
        allocate.put(3, ByteUtils.shortToByte(s));
        this.mRequestData = allocate.array();
    }

    @Override
    public JSONObject getRequestDescriptionJSON() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("vibeStrength", this.mVibeStrength);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONObject;
    }

    @Override
    public ShineError.Event getEventID() {
        return ShineError.Event.SET_VIBE_STRENGTH;
    }

    @Override
    public void onRequestSent(int i) {
        // Completion is set as soon as the write is sent, without looking at the int argument.
        this.mIsCompleted = true;
    }
}
