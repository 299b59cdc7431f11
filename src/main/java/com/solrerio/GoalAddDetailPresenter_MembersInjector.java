/*
 * Binds the presenter to its view after construction: injectMembers calls bindView, which hands
 * the presenter to the view through setPresenter, and a null instance throws NullPointerException.
 */
package com.solrerio;

import dagger.MembersInjector;

public final class GoalAddDetailPresenter_MembersInjector implements MembersInjector<GoalAddDetailPresenter> {
	@Override
	public void injectMembers(GoalAddDetailPresenter instance) {
		injectPresenter(instance);
	}

	public static MembersInjector<GoalAddDetailPresenter> create() {  
		return new GoalAddDetailPresenter_MembersInjector();
	}

	public void injectPresenter(GoalAddDetailPresenter instance) {  
		if(instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.bindView();
	}
}
