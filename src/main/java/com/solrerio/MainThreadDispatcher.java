/*
 * An Otto Bus that delivers events on the Android main thread. A post made on the main thread
 * dispatches at once; a post from any other thread is queued to a main-looper Handler and
 * dispatches later.
 */
package com.solrerio;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public class MainThreadDispatcher extends Bus {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MainThreadDispatcher(ThreadEnforcer threadPolicy) {
        super(threadPolicy);
    }

    // Events posted from other threads are handed over to the main thread.
    @Override
    public void post(final Object obj) {
        // A thread without a looper gets null here, so it takes the handler path.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(obj);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    MainThreadDispatcher.super.post(obj);
                }
            });
        }
    }
}
