/*
 * Dagger members injector that sets the presenter field of a NotificationsMainActivity from a
 * provider; the untyped injectMembers casts its argument and delegates.
 */
package com.solrerio;

import com.portfolio.platform.activity.notifications.main.NotificationsMainActivity;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class NotificationsMainActivityMembersInjector implements MembersInjector {
    private final Provider<NotificationsMainPresenter> presenterProvider;

    @Override
    public void injectMembers(Object obj) {
        injectActivity((NotificationsMainActivity) obj);
    }

    /**
     * The assert is checked only when Java assertions are enabled.
     */
    public NotificationsMainActivityMembersInjector(Provider<NotificationsMainPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<NotificationsMainActivity> create(Provider<NotificationsMainPresenter> presenterProvider) {
        return new NotificationsMainActivityMembersInjector(presenterProvider);
    }

    /**
     * A null activity throws NullPointerException. The provider is asked on every call, so each
     * injection may receive a different presenter, depending on the provider.
     */
    public void injectActivity(NotificationsMainActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = this.presenterProvider.get();
    }
}
