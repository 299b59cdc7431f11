/*
 * Injects a GoalDetailPresenter by calling its attachView, which gives the presenter to its view;
 * no fields are set. A null presenter throws NullPointerException.
 */
package com.solrerio;

import dagger.MembersInjector;

public final class GoalDetailPresenterMembersInjector
        implements MembersInjector<GoalDetailPresenter> {

    @Override
    public void injectMembers(GoalDetailPresenter instance) {
        injectPresenter(instance);
    }

    public static MembersInjector<GoalDetailPresenter> create() {
        return new GoalDetailPresenterMembersInjector();
    }

    public void injectPresenter(GoalDetailPresenter presenter) {
        if (presenter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        presenter.attachView();
    }
}
