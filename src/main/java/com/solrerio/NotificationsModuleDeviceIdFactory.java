/*
 * Dagger factory that supplies the device id held by a NotificationsModule, returning the module's
 * same value on every call.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationsModuleDeviceIdFactory implements Factory {
    private final NotificationsModule module;

    @Override
    public Object get() {
        return provideDeviceId();
    }

    public NotificationsModuleDeviceIdFactory(NotificationsModule module) {
        assert module != null;
        this.module = module;
    }

    /**
     * The check throws NullPointerException with this message if the module's getter returns null.
     */
    public String provideDeviceId() {
        return Preconditions.checkNotNull(this.module.getDeviceId(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String> create(NotificationsModule module) {
        return new NotificationsModuleDeviceIdFactory(module);
    }
}
