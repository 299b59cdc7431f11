/*
 * One process-wide CounterIdlingResource named GLOBAL. Callers bracket background work with
 * increment and decrement, and tests register the object that getIdlingResource returns with
 * Espresso.
 */
package com.solrerio;

import android.support.test.espresso.IdlingResource;

public class GlobalIdlingCounter {
    private static final CounterIdlingResource GLOBAL_COUNTER;

    static {
        GLOBAL_COUNTER = new CounterIdlingResource("GLOBAL");
    }

    public static void increment() {
        GLOBAL_COUNTER.increment();
    }

    public static void decrement() {
        GLOBAL_COUNTER.decrement();
    }

    public static IdlingResource getIdlingResource() {
        return GLOBAL_COUNTER;
    }
}
