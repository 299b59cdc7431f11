package com.evlaria.frameworks.network.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Sends requests one after another on a background thread and reports each result on the main
 * thread: onSuccess for a 2xx reply, else onFail with the HTTP code (or 600/601, see MFResponse).
 * execute() gives each request the next id, which getRequestId() returns on the same thread until
 * that thread's next execute(), so a request sent meanwhile from another thread does not take its
 * place.
 */
public class MFNetwork {
    private static MFNetwork instance;

    /**
     * A single thread runs requests strictly in submission order, so one slow reply holds back
     * every later one. It is a daemon thread, so it never keeps the process alive.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "MFNetwork");
            thread.setDaemon(true);
            return thread;
        }
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ThreadLocal<Integer> lastRequestId = new ThreadLocal<>();
    /**
     * Guarded by the lock of execute(). The first id is 1, so 0 from getRequestId() means this
     * thread has sent nothing yet.
     */
    private int requestId;

    private MFNetwork() {
    }

    public static synchronized MFNetwork getInstance(Context context) {
        if (instance == null) {
            instance = new MFNetwork();
        }
        return instance;
    }

    public int getRequestId() {
        Integer id = lastRequestId.get();
        return id != null ? id : 0;
    }

    public synchronized void execute(final MFBaseRequest request, final MFServerResultCallback callback) {
        final int id = ++requestId;
        lastRequestId.set(id);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final MFResponse response = request.send(id);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The request is still sent without a callback; only the report is
                        // dropped.
                        if (callback == null) {
                            return;
                        }
                        int code = response.getHttpReturnCode();
                        // Only 2xx counts as success; 600 and 601 reach onFail like any other
                        // code.
                        if (code >= 200 && code < 300) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFail(code, response);
                        }
                    }
                });
            }
        });
    }

    public interface MFServerResultCallback {
        void onSuccess(MFResponse response);

        void onFail(int httpCode, MFResponse response);
    }
}
