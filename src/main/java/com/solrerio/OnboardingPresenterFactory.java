package com.solrerio;

import dagger.internal.MembersInjectors;

/**
 * Creates the presenter with a view and then runs its members injector, which binds the view.
 */
public final class OnboardingPresenterFactory implements dnr<OnboardingPresenter> {
    private final dnp<OnboardingPresenter> membersInjector;

    private final drs<OnboardingContract.OnboardingView> viewProvider;

    public OnboardingPresenterFactory(
            dnp<OnboardingPresenter> membersInjector,
            drs<OnboardingContract.OnboardingView> viewProvider) {
        // Only enforced when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public OnboardingPresenter get() {
        // Injection must follow construction, since bindView is what attaches the presenter to the
        // view.
        return MembersInjectors.a(
                membersInjector, new OnboardingPresenter(viewProvider.get()));
    }

    public static dnr<OnboardingPresenter> create(
            dnp<OnboardingPresenter> membersInjector,
            drs<OnboardingContract.OnboardingView> viewProvider) {
        return new OnboardingPresenterFactory(membersInjector, viewProvider);
    }
}
