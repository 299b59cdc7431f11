/*
 * Provides one shared fixed pool of two threads, created once when the class loads, named through
 * NamedThreadFactory.
 */
package com.solrerio;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BackgroundExecutors {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, new NamedThreadFactory("GAC_Executor"));

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
