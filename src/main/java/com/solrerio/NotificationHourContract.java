package com.solrerio;

/**
 * Pairs the hour-notification screen's View and Presenter. The presenter pushes state through View
 * calls such as showHour and setCallState, and the view passes user actions such as switch toggles
 * and hand selections back through Presenter methods.
 */
public interface NotificationHourContract {

    interface View extends BaseView<Presenter> {
        void showHour(int hour, boolean isEnable);

        void showBluetoothDisabled();

        void showNotificationListenerError();

        void showSwitchStates();

        void showSettingsChanged();

        void close();

        void setHourEnabled(boolean isEnable);

        void setContactName(String contactName);

        /**
         * The second flag here is negative and is true when the contact lacks phone numbers, while
         * setEmailState's second flag is positive.
         */
        void setCallState(boolean enable, boolean hasNoPhoneNumbers);

        void setSmsState(boolean enable, boolean hasNoPhoneNumbers);

        void setEmailState(boolean enable, boolean hasEmails);
    }

    interface Presenter extends BasePresenter {
        void onToggleHourNotification();

        void onRemoveContact();

        void onSaveContact();

        void loadHandAngles();

        String[] getHandColors();

        void onCallToggled(boolean isChecked);

        void onSmsToggled(boolean isChecked);

        void onEmailToggled(boolean isChecked);

        void onHandSettingSelected(int position);
    }

}
