/*
 * Supplies the LinkMode stored in a LinkOnboardingModule to the onboarding presenter factory.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.LinkMode;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LinkOnboardingLinkModeFactory implements Factory<LinkMode> {
    private final LinkOnboardingModule module;

    public LinkOnboardingLinkModeFactory(LinkOnboardingModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public LinkMode get() {
        // A null mode becomes a NullPointerException here, before the presenter's own null check
        // ever runs.
        return Preconditions.checkNotNull(this.module.getLinkMode(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LinkMode> create(LinkOnboardingModule module) {
        return new LinkOnboardingLinkModeFactory(module);
    }
}
