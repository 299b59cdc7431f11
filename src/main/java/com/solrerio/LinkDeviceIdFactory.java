/*
 * Supplies the device id held by a LinkModule; get() turns a null id into a NullPointerException
 * with the non-@Nullable message.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LinkDeviceIdFactory implements Factory<String> {
    private final LinkModule module;

    public LinkDeviceIdFactory(LinkModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public String get() {
        return Preconditions.checkNotNull(this.module.getDeviceId(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String> create(LinkModule module) {
        return new LinkDeviceIdFactory(module);
    }
}
