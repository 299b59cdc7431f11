/*
 * Supplies the device id of a DeviceIdModule on each get(). DeviceIdModule rejects null in its
 * constructor and keeps the id in a final field, so the null check in provideDeviceId does not
 * trip for it.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceIdModule_ProvideDeviceIdFactory implements Factory<String> {
    private final DeviceIdModule module;

    public DeviceIdModule_ProvideDeviceIdFactory(DeviceIdModule module) {
        // Enforced only when Java assertions are enabled.
        assert module != null;
        this.module = module;
    }

    public String provideDeviceId() {
        return Preconditions.checkNotNull(module.getDeviceId(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        return provideDeviceId();
    }

    public static Factory<String> create(DeviceIdModule module) {
        return new DeviceIdModule_ProvideDeviceIdFactory(module);
    }
}
