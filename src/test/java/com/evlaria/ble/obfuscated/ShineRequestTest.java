package com.evlaria.ble.obfuscated;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/**
 * The bytes that the requests write to the watch, as their comments lay them out.
 */
public class ShineRequestTest {

    @Test
    public void requestsBuildTheirByteLayout() {
        // Start marker, command 16, the goal as a little-endian 32-bit number.
        SetGoalInStepsRequest goal = new SetGoalInStepsRequest();
        goal.setGoalValue(10000);
        // 10000 is 0x2710, so the low byte 0x10 comes first, then 0x27, then two zero bytes.
        assertArrayEquals(new byte[]{2, 16, 0x10, 0x27, 0, 0}, goal.getRequestData());
        // Group, command 18, sub-command 1, the offset as a signed little-endian short.
        TimezoneOffsetRequest timezone = new TimezoneOffsetRequest();
        timezone.setTimezoneOffset((short) -300);
        // -300 as a short is 0xFED4, written low byte first as D4 FE.
        assertArrayEquals(new byte[]{2, 18, 1, (byte) 0xD4, (byte) 0xFE}, timezone.getRequestData());
    }
}
