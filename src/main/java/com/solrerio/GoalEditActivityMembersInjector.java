/*
 * Fills a GoalEditActivity's presenter field from a provider of GoalTrackingPresenter. create
 * wraps the constructor, and injectMembers delegates to injectGoalEditActivity.
 */
package com.solrerio;

import com.portfolio.platform.activity.goal.edit.GoalEditActivity;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class GoalEditActivityMembersInjector implements MembersInjector<GoalEditActivity> {
    private final Provider<GoalTrackingPresenter> presenterProvider;

    public GoalEditActivityMembersInjector(
            Provider<GoalTrackingPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<GoalEditActivity> create(
            Provider<GoalTrackingPresenter> presenterProvider) {
        return new GoalEditActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(GoalEditActivity instance) {
        injectGoalEditActivity(instance);
    }

    public void injectGoalEditActivity(GoalEditActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection calls the provider once, so injecting again replaces the field with
        // whatever the provider returns then. A null activity is rejected before this line.
        instance.presenter = presenterProvider.get();
    }
}
