/*
 * Supplies the NotificationsEditColorContract.View held by a NotificationsEditColorModule on every
 * get(), passed through Dagger's null check for non-nullable provides methods. create only wraps
 * the module in a new factory instance.
 */
package com.solrerio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * This class provides an instance of
 * {@link NotificationsEditColorContract.View} using a factory
 * method with a single argument.
 */
public final class NotificationsEditColorModuleViewFactory
    implements Factory<NotificationsEditColorContract.View> {

    private final NotificationsEditColorModule module;

    public NotificationsEditColorModuleViewFactory(
        NotificationsEditColorModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public NotificationsEditColorContract.View get() {
        return provideView();
    }

    public NotificationsEditColorContract.View provideView() {
        // The module rejects a null view in its constructor and keeps it in a final field, so this
        // check does not fail and every call returns the same view object.
        return Preconditions.checkNotNull(
            module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<NotificationsEditColorContract.View> create(
        NotificationsEditColorModule module) {
        return new NotificationsEditColorModuleViewFactory(module);
    }

}
