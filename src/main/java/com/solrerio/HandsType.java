package com.solrerio;

/**
 * Which hands a hands notification moves.
 */
public class HandsType {
    /**
     * Plain int codes, not an enum; callers compare them by value.
     */
    public static final int SINGLE_HAND = 1;
    public static final int BOTH_HANDS = 2;
}
