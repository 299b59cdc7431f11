/*
 * Wraps one public mutable byte so code can set and read it.
 */
package com.evlaria.ble.obfuscated;

public class ByteResult {
    public byte result;
}
