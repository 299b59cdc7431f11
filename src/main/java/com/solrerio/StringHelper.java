package com.solrerio;

/**
 * String helpers.
 */
public class StringHelper {

    /**
     * @return the part from start to end, cut to the string's length; "" for a null string
     */
    public static String safeSubstring(String text, int start, int end) {
        if (text == null) {
            return "";
        }
        int to = Math.min(end, text.length());
        // A start below zero counts from 0, and a start at or past the cut end gives "". For
        // example, "abc" from 1 to 10 gives "bc".
        return start >= to ? "" : text.substring(Math.max(start, 0), to);
    }
}
