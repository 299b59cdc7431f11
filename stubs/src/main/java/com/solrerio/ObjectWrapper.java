// Stand-in for Google Play services' ObjectWrapper: wraps an object in an IObjectWrapper, and back.
package com.solrerio;

import android.os.Binder;
import android.os.IBinder;

/**
 * unwrap throws for any wrapper that wrap did not make, where the Play services class also reads
 * the wrapped field of another binder class by reflection.
 */
public final class ObjectWrapper extends Binder implements IObjectWrapper {
    private final Object wrapped;

    private ObjectWrapper(Object wrapped) {
        this.wrapped = wrapped;
    }

    public static IObjectWrapper wrap(Object object) {
        return new ObjectWrapper(object);
    }

    public static Object unwrap(IObjectWrapper wrapper) {
        if (wrapper instanceof ObjectWrapper) {
            return ((ObjectWrapper) wrapper).wrapped;
        }
        throw new IllegalArgumentException("The wrapper does not hold a local object");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
