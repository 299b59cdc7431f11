/*
 * Exposes GoalDetailModule.provideGoalId as a Factory of Long, boxing the module's primitive goal
 * id on each get.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoalDetailModuleProvideGoalIdFactory implements Factory<Long> {
    private final GoalDetailModule module;

    public GoalDetailModuleProvideGoalIdFactory(GoalDetailModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Long get() {
        // The primitive long is autoboxed before the check, so it is never null and the check
        // always passes; a goal id of 0 is returned as is.
        return Preconditions.checkNotNull(module.provideGoalId(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Long> create(GoalDetailModule module) {
        return new GoalDetailModuleProvideGoalIdFactory(module);
    }
}
