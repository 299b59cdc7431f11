/*
 * Adapts NotificationModule.provideActivity to a dagger Factory: get() delegates to
 * provideActivity, which throws a NullPointerException with a fixed message if the module returns
 * null.
 */
package com.solrerio;

import android.app.Activity;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class NotificationModule_ProvideActivityFactory implements Factory<Activity> {
    private final NotificationModule module;

    public NotificationModule_ProvideActivityFactory(NotificationModule module) {
        // The assert only runs when assertions are enabled, so otherwise a null module fails at
        // the first get().
        assert module != null;
        this.module = module;
    }

    @Override
    public Activity get() {
        return provideActivity();
    }

    public Activity provideActivity() {
        return Preconditions.checkNotNull(this.module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Activity> create(NotificationModule module) {
        return new NotificationModule_ProvideActivityFactory(module);
    }
}
