/*
 * Fills the notificationPresenter field of a NotificationActivity with whatever the held Provider
 * returns at the moment injectMembers is called; create is a static shortcut for the constructor.
 */
package com.solrerio;

import com.portfolio.platform.activity.notification.NotificationActivity;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class NotificationActivity_MembersInjector implements MembersInjector<NotificationActivity> {
    private final Provider<NotificationPresenter> presenterProvider;

    public NotificationActivity_MembersInjector(Provider<NotificationPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<NotificationActivity> create(Provider<NotificationPresenter> presenterProvider) {
        return new NotificationActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(NotificationActivity instance) {
        // A null instance is rejected with a NullPointerException before the provider is asked for
        // anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.notificationPresenter = this.presenterProvider.get();
    }
}
