/*
 * Adapts GoalCelebrationModule.provideView to a Dagger Factory so the presenter factory can obtain
 * the celebration view.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoalCelebrationModuleProvideViewFactory implements Factory<GoalCelebrationContract.View> {
    private final GoalCelebrationModule module;

    public GoalCelebrationModuleProvideViewFactory(GoalCelebrationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public GoalCelebrationContract.View get() {
        // checkNotNull throws NullPointerException with this message when the module was built
        // with a null view, so the failure surfaces at the first get.
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GoalCelebrationContract.View> create(GoalCelebrationModule module) {
        return new GoalCelebrationModuleProvideViewFactory(module);
    }
}
