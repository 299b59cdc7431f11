package com.solrerio;

import com.portfolio.platform.activity.goal.detail.GoalDetailActivity;

/**
 * Fills the detail activity's presenter field from the provider; a null activity throws.
 */
public final class GoalDetailActivityMembersInjector implements dnp<GoalDetailActivity> {
	private final drs<GoalDetailPresenter> presenterProvider;

	public GoalDetailActivityMembersInjector(drs<GoalDetailPresenter> presenterProvider) {
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	public static dnp<GoalDetailActivity> create(drs<GoalDetailPresenter> presenterProvider) {
		return new GoalDetailActivityMembersInjector(presenterProvider);
	}

	@Override
	public void injectMembers(GoalDetailActivity instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// A new presenter is fetched from the provider on every injection.
		instance.presenter = presenterProvider.get();
	}
}
