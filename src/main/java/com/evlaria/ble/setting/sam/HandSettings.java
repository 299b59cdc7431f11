package com.evlaria.ble.setting.sam;

/**
 * One hand move in the watch's terms: which hand, the target (or travelled) degree, the direction
 * and the speed, each as the watch's code.
 */
public class HandSettings {
    /**
     * Hand codes as the watch numbers them, starting at 1.
     */
    public static final int HAND_HOUR = 1;
    public static final int HAND_MINUTE = 2;
    public static final int HAND_SUB_EYE = 3;
    /**
     * Direction codes. The constructor checks neither handId nor direction against these
     * constants, so any int is kept and sent on.
     */
    public static final int DIRECTION_CLOCKWISE = 1;
    public static final int DIRECTION_COUNTER_CLOCKWISE = 2;
    public static final int DIRECTION_SHORTEST_PATH = 3;

    private final int handId;
    private final int degree;
    private final int direction;
    private final int speed;

    public HandSettings(int handId, int degree, int direction, int speed) {
        this.handId = handId;
        this.degree = degree;
        this.direction = direction;
        this.speed = speed;
    }

    public int getHandId() {
        return handId;
    }

    public int getDegree() {
        return degree;
    }

    public int getDirection() {
        return direction;
    }

    public int getSpeed() {
        return speed;
    }
}
