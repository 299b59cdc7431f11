/*
 * Fills the editColorPresenter field of a NotificationsEditColorActivity with a presenter from its
 * provider. injectMembers forwards to injectActivity, which rejects a null target and then assigns
 * the field. Each call asks the provider again, so whether the activity gets a fresh presenter
 * depends on the provider.
 */
package com.solrerio;

import com.portfolio.platform.activity.notifications.edit.color.NotificationsEditColorActivity;
import javax.inject.Provider;
import dagger.MembersInjector;

/**
 * This class is responsible for adding members injections to any instance of
 * {@link NotificationsEditColorActivity}.
 */
public final class NotificationsEditColorActivityMembersInjector
        implements MembersInjector<NotificationsEditColorActivity> {

    private final Provider<NotificationsEditColorPresenter> presenterProvider;

    public NotificationsEditColorActivityMembersInjector(
            final Provider<NotificationsEditColorPresenter> presenterProvider) {
        // This assert is checked only when JVM assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<NotificationsEditColorActivity> create(
            final Provider<NotificationsEditColorPresenter> presenterProvider) {
        return new NotificationsEditColorActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(final NotificationsEditColorActivity activity) {
        injectActivity(activity);
    }

    public void injectActivity(NotificationsEditColorActivity activity) {
        if (activity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // When the provider is NotificationsEditColorPresenterFactory, building the presenter also
        // runs attachView, so the presenter is already set on its view when the field is assigned.
        activity.editColorPresenter = presenterProvider.get();
    }
}
