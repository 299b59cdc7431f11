/*
 * Dagger factory that supplies the screen's view from an HourNotificationModule, so the presenter
 * can be given the same view instance the module was built with.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HourNotificationModule_ProvideViewFactory implements Factory<HourNotificationContract.View> {
    private final HourNotificationModule module;

    @Override
    public HourNotificationContract.View get() {
        return provideView();
    }

    public HourNotificationModule_ProvideViewFactory(HourNotificationModule module) {
        assert module != null;
        this.module = module;
    }

    public HourNotificationContract.View provideView() {
        return Preconditions.checkNotNull(this.module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HourNotificationContract.View> create(HourNotificationModule module) {
        // Each call builds a new factory, but every factory over the same module returns that
        // module's single view.
        return new HourNotificationModule_ProvideViewFactory(module);
    }
}
