package com.portfolio.platform.model.link;

import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.enums.Gesture;

import java.util.List;

/**
 * A button (pusher) of a watch bound to a feature. The gesture values name their button in the
 * tens digit (1 top, 2 middle, 3 bottom); gestures of no button are the tracker's taps.
 */
public class PusherConfiguration {
    /**
     * Values are 0 to 4. getGestureWithLinkAction uses value plus one as the gesture's tens digit,
     * so the three buttons must keep 0, 1 and 2 to agree with getPusherByGesture.
     */
    private Pusher pusher;
    private FeatureLink featureSlim;

    public enum Pusher {
        TOP_PUSHER(0),
        MID_PUSHER(1),
        BOTTOM_PUSHER(2),
        DOUBLE_TAP(3),
        TRIPLE_TAP(4);

        private final int value;

        Pusher(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    public Pusher getPusher() {
        return this.pusher;
    }

    public FeatureLink getFeatureSlim() {
        return this.featureSlim;
    }

    public static Pusher getPusherByGesture(Gesture gesture) {
        // The gesture must not be null. Integer division keeps the tens digit: a gesture value of
        // 24 gives 2, the middle button.
        switch (gesture.getValue() / 10) {
            case 1:
                return Pusher.TOP_PUSHER;
            case 2:
                return Pusher.MID_PUSHER;
            case 3:
                return Pusher.BOTTOM_PUSHER;
            default:
                // Any gesture outside tens 1 to 3 other than TRIPLE_PRESS counts as a double tap.
                return gesture == Gesture.TRIPLE_PRESS ? Pusher.TRIPLE_TAP : Pusher.DOUBLE_TAP;
        }
    }

    /**
     * Mappings without a gesture are skipped, and an empty list gives false.
     */
    public static boolean isHasMappingWithPusher(List<Mapping> mappings, Pusher pusher) {
        for (Mapping mapping : mappings) {
            if (mapping.getGesture() != null && getPusherByGesture(mapping.getGesture()) == pusher) {
                return true;
            }
        }
        return false;
    }

    /**
     * The gesture of the pusher that runs the link action: music play (101), photo (201) and
     * ringtone (505) on a single press, next track (102) on a double press, previous track (103)
     * and the second photo action (202) on press and hold, any other feature when pressed.
     */
    public static Gesture getGestureWithLinkAction(Pusher pusher, int action) {
        if (pusher == Pusher.DOUBLE_TAP) {
            return Gesture.DOUBLE_PRESS;
        }
        if (pusher == Pusher.TRIPLE_TAP) {
            return Gesture.TRIPLE_PRESS;
        }
        int press;
        switch (action) {
            case 101:
            case 201:
            case 505:
                press = 2;
                break;
            case 102:
                press = 4;
                break;
            case 103:
            case 202:
                press = 3;
                break;
            default:
                press = 1;
                break;
        }
        // Middle button (value 1) with action 102: (1 + 1) * 10 + 4 = 24.
        return Gesture.fromInt((pusher.getValue() + 1) * 10 + press);
    }
}
