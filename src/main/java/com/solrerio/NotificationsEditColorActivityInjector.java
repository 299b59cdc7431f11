package com.solrerio;

import com.portfolio.platform.activity.notifications.edit.color.NotificationsEditColorActivity;

/**
 * This interface is responsible to create members injections to
 * {@link NotificationsEditColorActivity}
 */
public interface NotificationsEditColorActivityInjector {
    /**
     * Populates the injected members of the given activity.
     */
    void inject(NotificationsEditColorActivity activity);
}
