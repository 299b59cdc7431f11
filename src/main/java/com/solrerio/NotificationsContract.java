/*
 * Pairs the notifications list screen with its presenter. Presenter methods take user actions such
 * as toggling notifications or vibration and changing or removing one notification. View methods
 * display the results, and the update, delete and vibration calls hand the device id back to the
 * view.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.shared.BaseModel;
import com.portfolio.platform.provider.HourNotification;

import java.util.List;

public interface NotificationsContract {

    public interface NotificationsView extends BaseView<NotificationsPresenter> {
        void showVibrationEnabled(String deviceId, boolean isEnable);

        void showNotificationsEnabled(boolean isEnable);

        void showPermissionRequired();

        void showAccessNotificationsOnboarding();

        void showNotificationUpdated(String deviceId, BaseModel baseModel, HourNotification hourNotification);

        /**
         * Elements are passed through untyped, exactly as the filter use case returned them.
         */
        void showNotifications(List<Object> notifications);

        void showNotificationDeleted(String deviceId, BaseModel baseModel);
    }

    public interface NotificationsPresenter extends BasePresenter {

        void setVibrationEnabled(boolean isEnable);

        void setNotificationsEnabled(boolean isEnable);

        /**
         * Takes the notification model together with the hour setting to apply to it.
         */
        void updateNotification(BaseModel notification, HourNotification hourNotification);

        void deleteNotification(BaseModel notification);

        void checkPermission();
    }
}
