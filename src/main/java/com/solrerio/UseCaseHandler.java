/*
 * Runs use cases one at a time on a background thread and moves their results to the main thread.
 * execute stores the request values on the use case and wraps the caller's callback so that each
 * result is posted to a Handler on the main looper. It then queues the use case's run on a
 * single-thread executor, so use cases run in the order they were submitted. One shared instance
 * is created lazily by getInstance.
 */
package com.solrerio;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs use cases one after another off the main thread and hands their results to the callers'
 * callbacks on the main thread.
 */
public class UseCaseHandler {
    /**
     * Created on first call under the class lock held by the synchronized getInstance.
     */
    private static UseCaseHandler instance;

    /**
     * There is one worker thread, so a long use case delays every use case queued after it.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized UseCaseHandler getInstance() {
        if (instance == null) {
            instance = new UseCaseHandler();
        }
        return instance;
    }

    public <Q extends UseCase.RequestValues, R, E> void execute(final UseCase<Q, R, E> useCase, Q values,
                                                                 UseCase.UseCaseCallback<R, E> callback) {
        // Values and callback are set on the use case object before it is queued. If the same
        // object is executed again before its first run starts, the second call replaces them.
        useCase.setRequestValues(values);
        useCase.setUseCaseCallback(new UiCallbackWrapper<>(callback));
        executor.execute(new Runnable() {
            @Override
            public void run() {
                useCase.run();
            }
        });
    }

    /**
     * Identical to execute.
     */
    public <Q extends UseCase.RequestValues, R, E> void run(UseCase<Q, R, E> useCase, Q values,
                                                             UseCase.UseCaseCallback<R, E> callback) {
        execute(useCase, values, callback);
    }

    private final class UiCallbackWrapper<R, E> implements UseCase.UseCaseCallback<R, E> {
        private final UseCase.UseCaseCallback<R, E> callback;

        UiCallbackWrapper(UseCase.UseCaseCallback<R, E> callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(final R response) {
            // The result is posted rather than delivered directly, so the caller's callback runs
            // on the main thread after the use case has reported.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(response);
                }
            });
        }

        @Override
        public void onError(final E error) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(error);
                }
            });
        }
    }
}
