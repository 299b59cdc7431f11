/*
 * Wraps NotificationModule.getDeviceId as a dagger Factory of String. Each get() re-reads the
 * module's stored id and throws a NullPointerException if it is null, a case the module's own
 * constructor check already rules out.
 */
package com.solrerio;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class NotificationModule_ProvideDeviceIdFactory implements Factory<String> {
    private final NotificationModule module;

    public NotificationModule_ProvideDeviceIdFactory(NotificationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public String get() {
        return provideDeviceId();
    }

    public String provideDeviceId() {
        return Preconditions.checkNotNull(this.module.getDeviceId(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String> create(NotificationModule module) {
        return new NotificationModule_ProvideDeviceIdFactory(module);
    }
}
