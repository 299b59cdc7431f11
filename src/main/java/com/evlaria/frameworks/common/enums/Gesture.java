package com.evlaria.frameworks.common.enums;

/**
 * Button gestures. The value is stored and sent to the watch; for the three-button watches its
 * tens digit is the button (1 to 3), and 0 stands for the single button of the trackers.
 */
public enum Gesture {
    /**
     * Values are stored in the database and in parcels, so changing one changes what stored
     * gestures read back as.
     */
    NONE(0),
    DOUBLE_PRESS(2),
    TRIPLE_PRESS(3),
    /**
     * For example, SAM_BT2_DOUBLE_PRESS is 24: button 2, and units digit 4 for a double press on
     * every button.
     */
    SAM_BT1_PRESSED(11),
    SAM_BT1_SINGLE_PRESS(12),
    SAM_BT1_SINGLE_PRESS_AND_HOLD(13),
    SAM_BT1_DOUBLE_PRESS(14),
    SAM_BT1_DOUBLE_PRESS_AND_HOLD(15),
    SAM_BT1_TRIPLE_PRESS(16),
    SAM_BT1_TRIPLE_PRESS_AND_HOLD(17),
    SAM_BT2_PRESSED(21),
    SAM_BT2_SINGLE_PRESS(22),
    SAM_BT2_SINGLE_PRESS_AND_HOLD(23),
    SAM_BT2_DOUBLE_PRESS(24),
    SAM_BT2_DOUBLE_PRESS_AND_HOLD(25),
    SAM_BT2_TRIPLE_PRESS(26),
    SAM_BT2_TRIPLE_PRESS_AND_HOLD(27),
    SAM_BT3_PRESSED(31),
    SAM_BT3_SINGLE_PRESS(32),
    SAM_BT3_SINGLE_PRESS_AND_HOLD(33),
    SAM_BT3_DOUBLE_PRESS(34),
    SAM_BT3_DOUBLE_PRESS_AND_HOLD(35),
    SAM_BT3_TRIPLE_PRESS(36),
    SAM_BT3_TRIPLE_PRESS_AND_HOLD(37);

    private final int value;

    Gesture(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * NONE for a value that no gesture has.
     */
    public static Gesture fromInt(int value) {
        for (Gesture gesture : values()) {
            if (gesture.value == value) {
                return gesture;
            }
        }
        // Unknown values become NONE rather than null, so they cannot be told apart from a real
        // NONE.
        return NONE;
    }
}
