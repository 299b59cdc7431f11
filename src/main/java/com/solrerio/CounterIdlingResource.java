/*
 * Tells Espresso the app is busy while a counter of pending operations is above zero. Callers
 * increment before work starts and decrement when it ends, and isIdleNow reports idle at zero.
 */
package com.solrerio;

import android.support.test.espresso.IdlingResource;

import java.util.concurrent.atomic.AtomicInteger;

public final class CounterIdlingResource implements IdlingResource {
    /**
     * volatile so that a callback registered on Espresso's thread is seen by decrement on any
     * other thread.
     */
    private volatile IdlingResource.ResourceCallback callback;
    private final AtomicInteger counter = new AtomicInteger(0);
    private final String resourceName;

    public CounterIdlingResource(String resourceName) {
        this.resourceName = resourceName;
    }

    @Override
    public String getName() {
        return this.resourceName;
    }

    @Override
    public void registerIdleTransitionCallback(IdlingResource.ResourceCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean isIdleNow() {
        return this.counter.get() == 0;
    }

    public void increment() {
        counter.getAndIncrement();
    }

    public void decrement() {
        // Only the call that brings the count to exactly 0 notifies Espresso. A decrement without
        // a matching increment leaves the counter negative and throws. The count is not restored,
        // so the resource stays busy until increments bring it back to 0.
        int value = counter.decrementAndGet();
        if (value == 0 && this.callback != null) {
            this.callback.onTransitionToIdle();
        }
        if (value < 0) {
            throw new IllegalArgumentException("Counter has been corrupted!");
        }
    }
}
