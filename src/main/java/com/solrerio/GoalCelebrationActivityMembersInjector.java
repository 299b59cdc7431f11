/*
 * Assigns a GoalCelebrationPresenter to a GoalCelebrationActivity's presenter field, taking the
 * value from the supplied Provider each time injectMembers runs.
 */
package com.solrerio;

import com.portfolio.platform.activity.goal.celebration.GoalCelebrationActivity;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class GoalCelebrationActivityMembersInjector implements MembersInjector<GoalCelebrationActivity> {
    private final Provider<GoalCelebrationPresenter> presenterProvider;

    public GoalCelebrationActivityMembersInjector(Provider<GoalCelebrationPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<GoalCelebrationActivity> create(Provider<GoalCelebrationPresenter> presenterProvider) {
        return new GoalCelebrationActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(GoalCelebrationActivity instance) {
        // A null target throws NullPointerException before the provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider's get runs on every injection, so whether activities share a presenter
        // depends entirely on that provider.
        instance.presenter = presenterProvider.get();
    }
}
