/*
 * Injects the hour-notification presenter into a NotificationsEditHourActivity by assigning the
 * activity's presenter field from the stored provider.
 */
package com.solrerio;

import com.portfolio.platform.activity.notifications.edit.hour.NotificationsEditHourActivity;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class NotificationsEditHourActivity_MembersInjector implements MembersInjector<NotificationsEditHourActivity> {
    /**
     * Queried on each injection. With HourNotificationPresenter_Factory as the provider, every
     * injection builds a new presenter.
     */
    private final Provider<HourNotificationPresenter> presenterProvider;

    @Override
    public void injectMembers(NotificationsEditHourActivity instance) {
        injectActivity(instance);
    }

    public NotificationsEditHourActivity_MembersInjector(Provider<HourNotificationPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<NotificationsEditHourActivity> create(Provider<HourNotificationPresenter> presenterProvider) {
        return new NotificationsEditHourActivity_MembersInjector(presenterProvider);
    }

    public void injectActivity(NotificationsEditHourActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Assigns the field directly, so the activity's presenter field must stay accessible
            // from this package. A null instance is rejected above before the provider is called,
            // so no presenter is built for it.
            instance.presenter = this.presenterProvider.get();
        }
    }
}
