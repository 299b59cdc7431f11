/*
 * Exposes GoalDetailModule.provideView as a Dagger Factory that supplies the detail view.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoalDetailModuleProvideViewFactory implements Factory<GoalDetailContract.View> {
    private final GoalDetailModule module;

    public GoalDetailModuleProvideViewFactory(GoalDetailModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public GoalDetailContract.View get() {
        // A module built with a null view makes the first get throw NullPointerException with this
        // message.
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GoalDetailContract.View> create(GoalDetailModule module) {
        return new GoalDetailModuleProvideViewFactory(module);
    }
}
