/*
 * Exposes GoalDetailModule.provideDeviceId as a Dagger Factory, reading the stored id on each get.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoalDetailModuleProvideDeviceIdFactory implements Factory<String> {
    private final GoalDetailModule module;

    public GoalDetailModuleProvideDeviceIdFactory(GoalDetailModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public String get() {
        // A module built with a null device id makes get throw NullPointerException with this
        // message.
        return Preconditions.checkNotNull(module.provideDeviceId(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String> create(GoalDetailModule module) {
        return new GoalDetailModuleProvideDeviceIdFactory(module);
    }
}
