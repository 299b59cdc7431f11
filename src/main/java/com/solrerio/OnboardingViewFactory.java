package com.solrerio;

/**
 * Supplies the module's view and refuses to return null.
 */
public final class OnboardingViewFactory implements dnr<OnboardingContract.OnboardingView> {
    private final OnboardingViewModule module;

    public OnboardingViewFactory(OnboardingViewModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public OnboardingContract.OnboardingView get() {
        // Throws with this message if the module holds a null view.
        return dns.i(
                module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dnr<OnboardingContract.OnboardingView> create(OnboardingViewModule module) {
        return new OnboardingViewFactory(module);
    }
}
