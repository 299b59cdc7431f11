package com.solrerio;

import com.portfolio.platform.activity.notifications.edit.color.NotificationsEditColorActivity;

/**
 * This class is responsible for adding members injections to any instance of
 * {@link NotificationsEditColorActivity}.
 */
public final class NotificationsEditColorActivityMembersInjector
        implements dnp<NotificationsEditColorActivity> {

    private final drs<NotificationsEditColorPresenter> presenterProvider;

    /**
     * The null check is an assert and runs only when assertions are enabled.
     */
    public NotificationsEditColorActivityMembersInjector(
            final drs<NotificationsEditColorPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static dnp<NotificationsEditColorActivity> create(
            final drs<NotificationsEditColorPresenter> presenterProvider) {
        return new NotificationsEditColorActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(final NotificationsEditColorActivity activity) {
        injectActivity(activity);
    }

    /**
     * A null activity fails with NullPointerException before the provider is touched. The
     * presenter is fetched from the provider at injection time, not when the injector is built.
     */
    public void injectActivity(NotificationsEditColorActivity activity) {
        if (activity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        activity.editColorPresenter = presenterProvider.get();
    }
}
