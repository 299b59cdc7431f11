/*
 * Listener base adding separate success and failure hooks for results of type R.
 */
package com.solrerio;

import com.google.android.gms.common.api.Status;

public abstract class ResultCallback<R extends Result> implements ResultListener<R> {
    public abstract void onFailure(Status status);

    public abstract void onSuccess(R r);
}
