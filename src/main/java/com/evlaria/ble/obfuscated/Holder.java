/*
 * Wraps one value in a public, reassignable field shared by reference.
 */
package com.evlaria.ble.obfuscated;

public class Holder<T> {
    public T value;

    public Holder(T value) {
        this.value = value;
    }
}
