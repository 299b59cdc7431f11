/*
 * Mode codes kept as plain int constants, so any int is accepted where these are used; all eight
 * values differ.
 */
package com.evlaria.frameworks.common.enums;

public class BleModeCommand {
    public static final int ACTIVITY = 0x05;
    /**
     * 0x32 is 50 decimal, well apart from the other codes, which run 0 to 7.
     */
    public static final int PLUTO_TRACKER = 0x32;
    public static final int BOLT_CONTROL = 0x06;
    public static final int CUSTOM = 0x07;
    public static final int MUSIC = 0x02;
    public static final int NONE = 0x00;
    public static final int PRESENTATION = 0x03;
    public static final int SELFIE = 0x01;
}
