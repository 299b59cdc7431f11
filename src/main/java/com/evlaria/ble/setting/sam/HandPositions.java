/*
 * Holds one reading of the three hand angles, fixed when it is built and read back only through
 * the getters; nothing checks their range, so values arrive exactly as passed in.
 */
package com.evlaria.ble.setting.sam;

/**
 * Where the watch's hands stand, in degrees clockwise from twelve.
 */
public class HandPositions {
    private final int hourDegrees;
    private final int minuteDegrees;
    private final int subEyeDegrees;

    public HandPositions(int hourDegrees, int minuteDegrees, int subEyeDegrees) {
        this.hourDegrees = hourDegrees;
        this.minuteDegrees = minuteDegrees;
        this.subEyeDegrees = subEyeDegrees;
    }

    public int getHourDegrees() {
        return hourDegrees;
    }

    public int getMinuteDegrees() {
        return minuteDegrees;
    }

    public int getSubEyeDegrees() {
        return subEyeDegrees;
    }
}
