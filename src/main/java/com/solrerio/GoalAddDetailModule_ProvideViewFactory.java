/*
 * Supplies the module's GoalAddContract.View as a Dagger Factory. get reads the module on every
 * call and throws NullPointerException if it returns null. The constructor's assert runs only when
 * assertions are enabled.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoalAddDetailModule_ProvideViewFactory implements Factory<GoalAddContract.View> {
	private final GoalAddDetailModule module;

	@Override
	public GoalAddContract.View get() {
		return getView();
	}

	public GoalAddDetailModule_ProvideViewFactory(GoalAddDetailModule module) {  
		assert module != null;
		this.module = module;
	}

	public GoalAddContract.View getView() {  
		return Preconditions.checkNotNull(module.getView(),
		            "Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<GoalAddContract.View> create(GoalAddDetailModule module) {  
		return new GoalAddDetailModule_ProvideViewFactory(module);
	}
}
