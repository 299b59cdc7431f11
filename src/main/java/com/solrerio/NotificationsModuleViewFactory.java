/*
 * Dagger factory that supplies the notifications view held by a NotificationsModule, returning the
 * module's same view object on every call.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationsModuleViewFactory implements Factory {
    private final NotificationsModule module;

    @Override
    public Object get() {
        return provideView();
    }

    public NotificationsModuleViewFactory(NotificationsModule module) {
        assert module != null;
        this.module = module;
    }

    /**
     * The check throws NullPointerException with this message if the module's getter returns null.
     */
    public NotificationsContract.NotificationsView provideView() {
        return Preconditions.checkNotNull(this.module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<NotificationsContract.NotificationsView> create(NotificationsModule module) {
        return new NotificationsModuleViewFactory(module);
    }
}
