/*
 * Holds one API's client, options, key and context and releases them at most once, reporting the
 * release to a shared coordinator under this holder's id.
 */
package com.solrerio;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ApiClientHolder<O extends ApiClientBase.ApiOptions> {
    private ManagedClient client;
    private ApiClientBase<O> api;
    private O options;
    private ApiKey<O> apiKey;
    private Context mContext;
    private int mId;
    private OperationCoordinator operationCoordinator;
    private AtomicBoolean released;
    private AtomicInteger refCount;

    public ApiClientBase<O> getApi() {
        return this.api;
    }

    public O getOptions() {
        return this.options;
    }

    public ApiKey<O> getApiKey() {
        return this.apiKey;
    }

    public Context getApplicationContext() {
        return this.mContext;
    }

    public void release() {
        boolean z = false;
        // getAndSet makes every call after the first, including concurrent ones, return without
        // acting.
        if (!this.released.getAndSet(true)) {
            this.client.release();
            OperationCoordinator coordinator = this.operationCoordinator;
            int i = this.mId;
            // The flag tells the coordinator whether references remain: refCount 2 passes true, 0
            // passes false.
            if (this.refCount.get() > 0) {
                z = true;
            }
            coordinator.onClientReleased(i, z);
        }
    }
}
