/*
 * Dagger factory that supplies the device id string held by an HourNotificationModule. get and
 * provideDeviceId return the same value.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HourNotificationModule_ProvideDeviceIdFactory implements Factory<String> {
    private final HourNotificationModule module;

    @Override
    public String get() {
        return provideDeviceId();
    }

    public HourNotificationModule_ProvideDeviceIdFactory(HourNotificationModule module) {
        // The assert only runs when JVM assertions are enabled. Otherwise a null module shows up
        // as a NullPointerException on the first get.
        assert module != null;
        this.module = module;
    }

    public String provideDeviceId() {
        return Preconditions.checkNotNull(this.module.getDeviceId(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String> create(HourNotificationModule module) {
        return new HourNotificationModule_ProvideDeviceIdFactory(module);
    }
}
