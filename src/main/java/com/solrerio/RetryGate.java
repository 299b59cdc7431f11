/*
 * Gates retries by time. It keeps the nanoTime of the last failure and the current retry state,
 * and it allows an attempt once that state's delay has passed.
 */
package com.solrerio;

class RetryGate {
    /**
     * Zero until the first failure, and reset sets it back to zero.
     */
    long lastAttemptTime;
    private RetryState retryState;

    public RetryGate(RetryState retryState) {
        if (retryState == null) {
            throw new NullPointerException("retryState must not be null");
        }
        this.retryState = retryState;
    }

    public boolean isRetryDue(long currentNanoTime) {
        // The retry delay is in milliseconds; convert it to nanoseconds.
        return currentNanoTime - this.lastAttemptTime >= 1000000L * this.retryState.getRetryDelay();
    }

    public void recordFailure(long currentNanoTime) {
        this.lastAttemptTime = currentNanoTime;
        // RetryState is replaced rather than changed in place, so the next delay comes from the
        // state it returns.
        this.retryState = this.retryState.recordFailure();
    }

    public void reset() {
        this.lastAttemptTime = 0;
        this.retryState = this.retryState.reset();
    }
}
