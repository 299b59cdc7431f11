/*
 * Adapts GoalCelebrationModule.provideDeviceId to a Dagger Factory, reading the module's stored id
 * on every get.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoalCelebrationModuleProvideDeviceIdFactory implements Factory<String> {
    private final GoalCelebrationModule module;

    public GoalCelebrationModuleProvideDeviceIdFactory(GoalCelebrationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public String get() {
        // A module built with a null device id makes get throw NullPointerException with this
        // message, before the value reaches the presenter's own non-null check.
        return Preconditions.checkNotNull(module.provideDeviceId(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String> create(GoalCelebrationModule module) {
        return new GoalCelebrationModuleProvideDeviceIdFactory(module);
    }
}
