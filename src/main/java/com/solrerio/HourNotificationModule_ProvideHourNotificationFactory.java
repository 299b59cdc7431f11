/*
 * Dagger factory that supplies the hour notification held by an HourNotificationModule. This is
 * the record whose hour and vibration-only flag the presenter reads in start and writes in save.
 */
package com.solrerio;

import com.portfolio.platform.provider.HourNotification;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HourNotificationModule_ProvideHourNotificationFactory implements Factory<HourNotification> {
    private final HourNotificationModule module;

    @Override
    public HourNotification get() {
        return provideHourNotification();
    }

    public HourNotificationModule_ProvideHourNotificationFactory(HourNotificationModule module) {
        assert module != null;
        this.module = module;
    }

    public HourNotification provideHourNotification() {
        // Throws NullPointerException with this message if the module returns null, which the
        // module's null-checked constructor rules out.
        return Preconditions.checkNotNull(this.module.getHourNotification(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HourNotification> create(HourNotificationModule module) {
        return new HourNotificationModule_ProvideHourNotificationFactory(module);
    }
}
