/*
 * Press-kind codes as ints, running 19 to 22 from single through triple to long.
 */
package com.evlaria.frameworks.common.enums;

public class ButtonStreamingEvent {
    public static final int DOUBLE_PRESS = 20;
    public static final int LONG_PRESS = 22;
    public static final int SINGLE_PRESS = 19;
    public static final int TRIPLE_PRESS = 21;
}
