/*
 * Base for caches that remove entries by int; its class-level state is a weakly keyed map and a
 * lock object.
 */
package com.solrerio;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class InstanceCache {
    private static final Map<Object, InstanceCache> instances;
    private static final Object instancesLock;

    public abstract void remove(int i);

    static {
        instances = new WeakHashMap<>();
        instancesLock = new Object();
    }
}
