package com.solrerio;

import android.os.Handler;
import android.os.Looper;

/**
 * Bus variant that always delivers events on the Android main thread.
 */
public class MainThreadDispatcher extends MessageBus {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MainThreadDispatcher(BusThreadPolicy threadPolicy) {
        super(threadPolicy);
    }

    // Events posted from other threads are handed over to the main thread.
    @Override
    public void publish(final Object obj) {
        // On the main thread, delivery is synchronous. From any other thread it is queued, so the
        // caller returns before subscribers run.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.publish(obj);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    MainThreadDispatcher.super.publish(obj);
                }
            });
        }
    }
}
