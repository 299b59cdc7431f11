package com.solrerio;

public final class GoalAddDetailModule_ProvideViewFactory implements BindingFactory<GoalAddContract.GoalAddPresenter> {
	private final GoalAddDetailModule module;

	@Override
	public GoalAddContract.GoalAddPresenter get() {
		return getView();
	}

	public GoalAddDetailModule_ProvideViewFactory(GoalAddDetailModule module) {  
		assert module != null;
		this.module = module;
	}

	public GoalAddContract.GoalAddPresenter getView() {  
		// A null view fails here with the provider message, before the presenter's null check.
		return ProvisionChecks.checkNotNull(module.getView(),
		            "Cannot return null from a non-@Nullable @Provides method");
	}

	public static BindingFactory<GoalAddContract.GoalAddPresenter> create(GoalAddDetailModule module) {  
		return new GoalAddDetailModule_ProvideViewFactory(module);
	}
}
