/*
 * Pairs the two roles of the notification screen. The View receives loading, permission,
 * Bluetooth-error and list-display updates, and the Presenter takes the user actions that drive
 * those updates.
 */
package com.solrerio;

import com.portfolio.platform.data.HandAngles;
import com.portfolio.platform.model.WrapperBaseFeatureModel;

import java.util.List;

public interface NotificationContract {

    public interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showPermissionRequest();

        void showBluetoothError();

        void showHandAngles(HandAngles handAngles);

        void refreshList();

        /**
         * NotificationPresenter fills the boolean from a device-serial pattern check, not from the
         * user's notification toggle.
         */
        void showNotifications(List<Object> list, boolean enabledToggle);

        void setNotificationToggle(boolean isChecked);

        void setContactsLoading(boolean hideProgressBar);

        /**
         * NotificationPresenter passes false when a vibration request starts and true once that
         * request succeeds or fails.
         */
        void setAppsLoading(boolean hideProgressBar);

        void setContactsVisible(boolean visible);

        void setAppsVisible(boolean visible);
    }

    public interface Presenter extends BasePresenter {
        void enableNotification(WrapperBaseFeatureModel wrapperBaseFeatureModel);

        void selectNotification(WrapperBaseFeatureModel wrapperBaseFeatureModel, int selectedId);

        void getHandAngles();

        void clearLastNotification();

        void setNotificationEnabled(boolean enabled);

        void setAppNotificationEnabled(boolean enabled);

        void setCurrentHour(int currentHour);
    }
}
