/*
 * Supplies the module's NotificationContract.View through a dagger Factory; get() delegates to
 * provideView, which throws a NullPointerException if the module was built with a null view.
 */
package com.solrerio;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class NotificationModule_ProvideViewFactory implements Factory<NotificationContract.View> {
    private final NotificationModule module;

    public NotificationModule_ProvideViewFactory(NotificationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public NotificationContract.View get() {
        return provideView();
    }

    public NotificationContract.View provideView() {
        // This is the first null check the view gets, because NotificationModule's constructor
        // stores it unchecked.
        return Preconditions.checkNotNull(this.module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<NotificationContract.View> create(NotificationModule module) {
        return new NotificationModule_ProvideViewFactory(module);
    }
}
