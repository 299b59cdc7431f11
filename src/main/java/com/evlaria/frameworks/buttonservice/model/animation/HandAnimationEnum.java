/*
 * Four enums of hand move codes, each constant carrying a fixed integer that getValue gives out
 * and fromValue maps back. Each fromValue walks the constants in order and returns null for an
 * unknown number, so a caller reading a parcelled value gets null rather than an exception; e.g.
 * Speed.fromValue(2) gives FULL and Speed.fromValue(5) gives null.
 */
package com.evlaria.frameworks.buttonservice.model.animation;

/**
 * Codes of a hand move; each value is parcelled.
 */
public class HandAnimationEnum {

    /**
     * The values 1 to 3 are one above the ordinals 0 to 2, and fromValue accepts only the values.
     */
    public enum HandId {
        HOUR(1), MINUTE(2), SUB_EYE(3);

        private final int value;

        HandId(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static HandId fromValue(int value) {
            for (HandId item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return null;
        }
    }

    /**
     * HandAnimationUtils maps CLOCKWISE and COUNTER_CLOCKWISE by name and sends SHORTEST_PATH
     * through its default branch.
     */
    public enum Direction {
        CLOCKWISE(1), COUNTER_CLOCKWISE(2), SHORTEST_PATH(3);

        private final int value;

        Direction(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static Direction fromValue(int value) {
            for (Direction item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return null;
        }
    }

    /**
     * HandAnimationUtils.getSpeed hands these values to the watch unchanged, so they serve as the
     * watch's own speed codes.
     */
    public enum Speed {
        HALF(1), FULL(2);

        private final int value;

        Speed(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static Speed fromValue(int value) {
            for (Speed item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return null;
        }
    }

    /**
     * POSITION moves a hand to its degree; DISTANCE moves it by its degree.
     */
    public enum MovingType {
        POSITION(1), DISTANCE(2);

        private final int value;

        MovingType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static MovingType fromValue(int value) {
            for (MovingType item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return null;
        }
    }
}
