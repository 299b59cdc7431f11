package com.evlaria.frameworks.buttonservice.model;

/**
 * How the phone learns of a button press: HID actions reach it as key presses of a Bluetooth
 * keyboard (music control, camera shutter), STREAMING actions as events streamed from the watch
 * (ring phone, goal tracking, weather, commute); the other actions run on the watch alone.
 */
public enum MicroAppMode {
    NONE, HID, STREAMING;

    public static MicroAppMode fromAction(int action) {
        // Music and photo codes are the same ones LinkMode calls CONTROL_MUSIC and TAKE_PHOTO. Any
        // code not listed is NONE.
        if ((action >= 101 && action <= 104) || action == 201 || action == 202) {
            return HID;
        } else if (action == 505 || action == 1000 || action == 3001 || action == 3002) {
            return STREAMING;
        }
        return NONE;
    }
}
