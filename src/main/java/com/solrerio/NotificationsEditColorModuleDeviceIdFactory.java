/*
 * Returns the device id string stored in a NotificationsEditColorModule on every get(), checked
 * non-null as a non-nullable provides method requires. create only wraps the module in a new
 * factory.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * This class provides an instance of {@link String}
 * using a factory method with a single argument.
 */
public final class NotificationsEditColorModuleDeviceIdFactory
    implements Factory<String> {

    private final NotificationsEditColorModule module;

    public NotificationsEditColorModuleDeviceIdFactory(
        NotificationsEditColorModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public String get() {
        return provideDeviceId();
    }

    public String provideDeviceId() {
        // The module already rejects a null device id at construction, so this check passes, and
        // the same string is returned each time.
        return Preconditions.checkNotNull(
            module.getDeviceId(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String> create(NotificationsEditColorModule module) {
        return new NotificationsEditColorModuleDeviceIdFactory(module);
    }

}
