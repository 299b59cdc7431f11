// Stand-in for the Fabric SDK's retry state (not served): the failures so far and the delay that
// the backoff gives for them. Each change returns a new state.
package com.solrerio;

public class RetryState {
    private final int retryCount;
    private final Backoff backoff;
    private final RetryPolicy retryPolicy;

    public RetryState(Backoff backoff, RetryPolicy retryPolicy) {
        this(0, backoff, retryPolicy);
    }

    private RetryState(int retryCount, Backoff backoff, RetryPolicy retryPolicy) {
        this.retryCount = retryCount;
        this.backoff = backoff;
        this.retryPolicy = retryPolicy;
    }

    public long getRetryDelay() {
        return backoff.getDelay(retryCount);
    }

    public RetryState recordFailure() {
        return new RetryState(retryCount + 1, backoff, retryPolicy);
    }

    public RetryState reset() {
        return new RetryState(backoff, retryPolicy);
    }
}
