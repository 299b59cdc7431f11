/*
 * Keeps a single shared InstanceHolder in an AtomicReference. getOrCreate stores one only when
 * none is set and returns whichever is stored, while getInstance returns null until getOrCreate
 * has run.
 */
package com.solrerio;

import android.content.Context;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public class InstanceHolder {
    private static final AtomicReference<InstanceHolder> INSTANCE = new AtomicReference<>();

    InstanceHolder(Context context) {
    }

    public static InstanceHolder getInstance() {
        return INSTANCE.get();
    }

    public static InstanceHolder getOrCreate(Context context) {
        // If calls race, compareAndSet keeps the first stored holder and the losing caller's new
        // object is discarded.
        INSTANCE.compareAndSet(null, new InstanceHolder(context));
        return INSTANCE.get();
    }

    public Set<String> getRecordingSessions() {
        return Collections.emptySet();
    }

    public void handleEvent(Event event) {
    }
}
