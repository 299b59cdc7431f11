/*
 * Translates the app's hand and direction enums into HandSettings constants and passes the speed
 * through as its numeric value, for the watch calls that move hands.
 */
package com.evlaria.frameworks.buttonservice.utils;

import com.evlaria.ble.setting.sam.HandSettings;
import com.evlaria.frameworks.buttonservice.model.animation.HandAnimationEnum;

/**
 * Turns the app's hand move codes into the watch's.
 */
public class HandAnimationUtils {

    public static int getHandId(HandAnimationEnum.HandId handId) {
        switch (handId) {
            case HOUR:
                return HandSettings.HAND_HOUR;
            case MINUTE:
                return HandSettings.HAND_MINUTE;
            // SUB_EYE is the only other hand, so it lands here.
            default:
                return HandSettings.HAND_SUB_EYE;
        }
    }

    public static int getDirection(HandAnimationEnum.Direction direction) {
        switch (direction) {
            case CLOCKWISE:
                return HandSettings.DIRECTION_CLOCKWISE;
            case COUNTER_CLOCKWISE:
                return HandSettings.DIRECTION_COUNTER_CLOCKWISE;
            // SHORTEST_PATH is the only other direction that reaches here.
            default:
                return HandSettings.DIRECTION_SHORTEST_PATH;
        }
    }

    /**
     * Returns 1 for HALF and 2 for FULL, unchanged.
     */
    public static int getSpeed(HandAnimationEnum.Speed speed) {
        return speed.getValue();
    }
}
