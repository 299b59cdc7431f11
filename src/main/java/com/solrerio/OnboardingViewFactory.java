/*
 * Supplies the onboarding view held by OnboardingViewModule. If the module holds null, get()
 * throws NullPointerException with the @Provides message instead of returning it.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnboardingViewFactory implements Factory<OnboardingContract.OnboardingView> {
    private final OnboardingViewModule module;

    public OnboardingViewFactory(OnboardingViewModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public OnboardingContract.OnboardingView get() {
        return Preconditions.checkNotNull(
                module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OnboardingContract.OnboardingView> create(OnboardingViewModule module) {
        return new OnboardingViewFactory(module);
    }
}
