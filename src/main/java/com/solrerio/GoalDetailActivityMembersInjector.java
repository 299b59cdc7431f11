/*
 * Sets a GoalDetailActivity's presenter field from the supplied Provider, making one provider call
 * per injectMembers invocation.
 */
package com.solrerio;

import com.portfolio.platform.activity.goal.detail.GoalDetailActivity;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class GoalDetailActivityMembersInjector implements MembersInjector<GoalDetailActivity> {
	private final Provider<GoalDetailPresenter> presenterProvider;

	public GoalDetailActivityMembersInjector(Provider<GoalDetailPresenter> presenterProvider) {
		// The assert guards only when assertions are enabled; otherwise a null provider fails at
		// the first injection.
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<GoalDetailActivity> create(Provider<GoalDetailPresenter> presenterProvider) {
		return new GoalDetailActivityMembersInjector(presenterProvider);
	}

	@Override
	public void injectMembers(GoalDetailActivity instance) {
		// A null activity throws NullPointerException with a fixed message and never reaches the
		// provider.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.presenter = presenterProvider.get();
	}
}
