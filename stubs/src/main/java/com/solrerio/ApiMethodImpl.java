// Stand-in for Google Play services' BaseImplementation.ApiMethodImpl: one call on an API's
// client, and the pending result that it sets. Callbacks run on the GoogleApiClient's looper.
package com.solrerio;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class ApiMethodImpl<R extends Result, A extends ApiClientBase.AnyClient> extends PendingResult<R> {
    private final ApiClientBase<?> api;
    private final ApiClientBase.ClientKey<?> clientKey;
    private final Handler handler;
    private final CountDownLatch latch = new CountDownLatch(1);
    private R result;
    private ResultListener<? super R> resultCallback;
    private PendingResultTracker.ResultListener resultListener;
    private boolean canceled;

    protected ApiMethodImpl(ApiClientBase<?> api, GoogleApiClient client) {
        this.api = api;
        this.clientKey = api != null ? api.getClientKey() : null;
        this.handler = new Handler(looperOf(client));
    }

    protected ApiMethodImpl(ApiClientBase.ClientKey<?> clientKey, GoogleApiClient client) {
        this.api = null;
        this.clientKey = clientKey;
        this.handler = new Handler(looperOf(client));
    }

    private static Looper looperOf(GoogleApiClient client) {
        return client != null ? client.getLooper() : Looper.getMainLooper();
    }

    /** Makes the call on the connected client. */
    protected abstract void execute(A client) throws RemoteException;

    /** The result to hand back when the call fails with the status. */
    protected abstract R createFailedResult(Status status);

    public ApiClientBase.ClientKey<?> getClientKey() {
        return clientKey;
    }

    public ApiClientBase<?> getApi() {
        return api;
    }

    public void setResultListener(PendingResultTracker.ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /** Readies the call before it is handed to the connection. */
    public void prepare() {
    }

    /** Runs the call; a failing service gives a failed result. */
    public void run(A client) {
        try {
            execute(client);
        } catch (RemoteException e) {
            setFailedResult(new Status(8, e.getLocalizedMessage()));
        }
    }

    public void setFailedResult(Status status) {
        Preconditions.checkArgument(!status.isSuccess(), "Failed result must not be success");
        setResult(createFailedResult(status));
    }

    public void setResult(R result) {
        ResultListener<? super R> callback;
        PendingResultTracker.ResultListener listener;
        synchronized (this) {
            if (canceled || this.result != null) {
                return;
            }
            this.result = result;
            callback = resultCallback;
            listener = resultListener;
        }
        latch.countDown();
        if (listener != null) {
            listener.onResultConsumed(this);
        }
        if (callback != null) {
            deliver(callback, result);
        }
    }

    private void deliver(final ResultListener<? super R> callback, final R result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }

    /**
     * Play services throws IllegalStateException on a second await, or on an await with a positive
     * wait on the main thread. This stub allows both: it can be awaited any number of times from
     * any thread.
     */
    @Override
    public R await(long time, TimeUnit unit) {
        try {
            if (!latch.await(time, unit)) {
                setFailedResult(new Status(15));
            }
        } catch (InterruptedException e) {
            setFailedResult(new Status(14));
        }
        synchronized (this) {
            return result;
        }
    }

    @Override
    public void cancel() {
        synchronized (this) {
            if (canceled || result != null) {
                return;
            }
            canceled = true;
            result = createFailedResult(new Status(16));
            resultCallback = null;
        }
        latch.countDown();
    }

    /**
     * Play services throws IllegalStateException when a callback is set after the result has been
     * consumed. This stub sets or replaces the callback at any time, and if a result is already
     * there it posts that result again.
     */
    @Override
    public void setResultCallback(ResultListener<? super R> callback) {
        R ready;
        synchronized (this) {
            if (canceled) {
                return;
            }
            resultCallback = callback;
            ready = result;
        }
        if (ready != null) {
            deliver(callback, ready);
        }
    }
}
