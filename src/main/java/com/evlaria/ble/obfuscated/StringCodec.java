package com.evlaria.ble.obfuscated;

/**
 * Decoding of the SDK's encoded log files. Nothing in this app writes them encoded, and the project
 * writes no decoder of hidden text: decode finds no encoded form and gives null, so PostTask sends
 * the file's text as it is.
 */
public class StringCodec {
    /**
     * Always returns null, whatever the content is.
     */
    public static String decode(String content) {
        return null;
    }
}
