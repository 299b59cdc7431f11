/*
 * Exposes NotificationModule.provideScheduler as a dagger Factory of AppFilterManager; each get()
 * asks the module and rejects a null result with a NullPointerException.
 */
package com.solrerio;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class NotificationModule_ProvideSchedulerFactory implements Factory<AppFilterManager> {
    private final NotificationModule module;

    public NotificationModule_ProvideSchedulerFactory(NotificationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public AppFilterManager get() {
        return provideScheduler();
    }

    public AppFilterManager provideScheduler() {
        // The check runs on every call because the module calls AppFilterManager.getInstance()
        // each time rather than holding the result in a field.
        return Preconditions.checkNotNull(this.module.provideScheduler(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppFilterManager> create(NotificationModule module) {
        return new NotificationModule_ProvideSchedulerFactory(module);
    }
}
