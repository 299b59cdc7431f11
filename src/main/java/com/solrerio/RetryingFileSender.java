/*
 * Sends files through a session file sender, but only when the retry gate says the backoff delay
 * has passed. A success resets the gate, and a failure records the time and advances the retry
 * state.
 */
package com.solrerio;

import java.io.File;
import java.util.List;

class RetryingFileSender implements FileSender {
    private final SessionFileSender delegate;
    private final RetryGate retryGate;

    public static RetryingFileSender create(SessionFileSender delegate) {
        // Exponential backoff starting from 1000 ms, with 10% jitter applied to each delay.
        JitteredBackoff backoff = new JitteredBackoff(new ExponentialBackoff(1000L, 8), 0.1);
        RetryPolicy retryPolicy = new RetryPolicy(5);
        RetryState retryState = new RetryState(backoff, retryPolicy);
        RetryGate retryGate = new RetryGate(retryState);
        return new RetryingFileSender(delegate, retryGate);
    }

    RetryingFileSender(SessionFileSender delegate, RetryGate retryGate) {
        this.delegate = delegate;
        this.retryGate = retryGate;
    }

    @Override
    public boolean sendFiles(List<File> files) {
        boolean success = false;
        // The same timestamp serves both the gate check and the recorded failure time.
        long nanoTime = System.nanoTime();
        // While the gate is closed the files are not sent and false is returned, just as for a
        // failed send, so callers cannot tell the two cases apart.
        if (this.retryGate.isRetryDue(nanoTime)) {
            if (this.delegate.sendFiles(files)) {
                success = true;
                this.retryGate.reset();
            } else {
                this.retryGate.recordFailure(nanoTime);
            }
        }
        return success;
    }
}
