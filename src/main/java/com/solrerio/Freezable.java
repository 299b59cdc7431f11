/*
 * Lets an object hand back a value of type T through freeze.
 */
package com.solrerio;

public interface Freezable<T> {
    T freeze();
}
