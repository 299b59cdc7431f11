/*
 * Supplies the device id stored in a LinkOnboardingModule. get() throws a NullPointerException
 * with the non-@Nullable message when the module holds null, so the presenter never receives a
 * null id from here.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LinkOnboardingDeviceIdFactory implements Factory<String> {
    private final LinkOnboardingModule module;

    public LinkOnboardingDeviceIdFactory(LinkOnboardingModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public String get() {
        return Preconditions.checkNotNull(this.module.getDeviceId(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String> create(LinkOnboardingModule module) {
        return new LinkOnboardingDeviceIdFactory(module);
    }
}
