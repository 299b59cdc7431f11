/*
 * Supplies the device id held by ButtonMappingModule on each get(). A null id from the module
 * throws NullPointerException instead of being returned. Nothing is cached: the module getter is
 * read on every call.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ButtonMappingModule_ProvideDeviceIdFactory implements Factory<String> {
    private final ButtonMappingModule module;

    public ButtonMappingModule_ProvideDeviceIdFactory(ButtonMappingModule module) {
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

    public static Factory<String> create(ButtonMappingModule module) {
        return new ButtonMappingModule_ProvideDeviceIdFactory(module);
    }
}
