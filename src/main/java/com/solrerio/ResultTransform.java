/*
 * Maps a result to a pending result of another type; statuses pass through unchanged unless
 * transformStatus is overridden.
 */
package com.solrerio;

import com.google.android.gms.common.api.Status;

public abstract class ResultTransform<R extends Result, S extends Result> {
    public Status transformStatus(Status status) {
        return status;
    }

    public abstract PendingResult<S> transform(R r);
}
