/*
 * Supplies the onboarding view held by a LinkOnboardingModule to the presenter factory; create()
 * simply wraps the constructor.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LinkOnboardingViewFactory implements Factory<OnboardingModeContract.OnboardingModeViewContract> {
    private final LinkOnboardingModule module;

    public LinkOnboardingViewFactory(LinkOnboardingModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public OnboardingModeContract.OnboardingModeViewContract get() {
        // A module built with a null view fails here with a NullPointerException on the first
        // request, not when the module is made.
        return Preconditions.checkNotNull(this.module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OnboardingModeContract.OnboardingModeViewContract> create(LinkOnboardingModule module) {
        return new LinkOnboardingViewFactory(module);
    }
}
