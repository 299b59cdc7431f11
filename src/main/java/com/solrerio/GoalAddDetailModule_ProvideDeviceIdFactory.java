/*
 * Supplies the module's device id as a Dagger Factory. Each get call reads the module's getter
 * again, and a null id throws NullPointerException with the shown message instead of reaching the
 * presenter.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoalAddDetailModule_ProvideDeviceIdFactory implements Factory<String> {
	private final GoalAddDetailModule module;

	@Override
	public String get() {
		return getDeviceId();
	}

	public GoalAddDetailModule_ProvideDeviceIdFactory(GoalAddDetailModule module) {  
		assert module != null;
		this.module = module;
	}

	public String getDeviceId() {  
		return Preconditions.checkNotNull(module.getDeviceId(),
		            "Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<String> create(GoalAddDetailModule module) {  
		return new GoalAddDetailModule_ProvideDeviceIdFactory(module);
	}
}
