/*
 * Supplies the device id string stored in a GestureRequest, reading it from the holder on every
 * get.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceIdFactory implements Factory<String> {
    private final GestureRequest holder;

    public DeviceIdFactory(GestureRequest holder) {
        assert holder != null;
        this.holder = holder;
    }

    @Override
    public String get() {
        return provideDeviceId();
    }

    public String provideDeviceId() {
        // A null id from the holder becomes a NullPointerException carrying this message, so
        // callers of get do not receive null.
        return Preconditions.checkNotNull(holder.getDeviceId(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String> create(GestureRequest holder) {
        return new DeviceIdFactory(holder);
    }
}
