/*
 * Completes a newly built GoalCelebrationPresenter by calling setupListeners, which hands the
 * presenter to its view; a null instance throws NullPointerException instead.
 */
package com.solrerio;

import dagger.MembersInjector;

public final class GoalCelebrationPresenterMembersInjector implements MembersInjector<GoalCelebrationPresenter> {
	public GoalCelebrationPresenterMembersInjector() {
	}

	public static MembersInjector<GoalCelebrationPresenter> create() {
		return new GoalCelebrationPresenterMembersInjector();
	}

	@Override
	public void injectMembers(GoalCelebrationPresenter instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.setupListeners();
	}
}
