package com.solrerio;

/**
 * Supplies the goal id boxed as a Long.
 */
public final class GoalDetailModuleProvideGoalIdFactory implements dnr<Long> {
    private final GoalDetailModule module;

    public GoalDetailModuleProvideGoalIdFactory(GoalDetailModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Long get() {
        // Autoboxing never yields null, so this check cannot fail.
        return dns.i(module.provideGoalId(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dnr<Long> create(GoalDetailModule module) {
        return new GoalDetailModuleProvideGoalIdFactory(module);
    }
}
