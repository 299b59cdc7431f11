/*
 * Supplies the Gesture stored in a GestureRequest, reading it from the holder each time get is
 * called. A null gesture raises a NullPointerException with the given message instead of being
 * returned.
 */
package com.solrerio;

import com.evlaria.frameworks.common.enums.Gesture;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GestureFactory implements Factory<Gesture> {
    private final GestureRequest holder;

    public GestureFactory(GestureRequest holder) {
        assert holder != null;
        this.holder = holder;
    }

    @Override
    public Gesture get() {
        return provideGesture();
    }

    public Gesture provideGesture() {
        return Preconditions.checkNotNull(holder.getGesture(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Gesture> create(GestureRequest holder) {
        return new GestureFactory(holder);
    }
}
