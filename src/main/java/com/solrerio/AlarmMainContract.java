package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.Alarm;

import java.util.List;

/**
 * The list of alarms: shown, switched on and off, deleted, and opened to add or edit one.
 */
public interface AlarmMainContract {

    /**
     * Implemented by the list screen; the presenter drives it through these calls.
     */
    interface View extends BaseView<Presenter> {
        void showAlarms(List<Alarm> alarms);

        /**
         * Opens the screen that adds (alarm null) or edits an alarm.
         */
        void showAlarmSet(String deviceId, List<Alarm> alarms, Alarm alarm);

        /**
         * The watch did not take the change; the list shows the stored alarms again.
         */
        void showSetAlarmError();

        /**
         * Shown while a change goes to the watch; the presenter calls hideLoading on both success
         * and error.
         */
        void showLoading();

        void hideLoading();
    }

    interface Presenter extends BasePresenter {
        void addAlarm();

        void editAlarm(Alarm alarm);

        /**
         * The alarm's flag changes at once and is set back if the watch fails.
         */
        void setAlarmActive(Alarm alarm, boolean active);

        void deleteAlarm(Alarm alarm);
    }
}
