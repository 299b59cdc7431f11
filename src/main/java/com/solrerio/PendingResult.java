/*
 * A result yet to arrive: callers can wait up to a timeout, cancel, or register a listener that
 * accepts R or a supertype.
 */
package com.solrerio;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

public abstract class PendingResult<R extends Result> {
    public interface StatusCallback {
        void onStatus(Status status);
    }

    public abstract R await(long j, TimeUnit timeUnit);

    public abstract void cancel();

    public abstract void setResultCallback(ResultListener<? super R> resultListener);

    public Integer getId() {
        throw new UnsupportedOperationException();
    }
}
