package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.Alarm;

/**
 * Adds an alarm or edits one: its time, title and repeat days.
 */
public interface AlarmSetContract {

    /**
     * Implemented by the add and edit screen; the presenter drives it through these calls.
     */
    interface View extends BaseView<Presenter> {
        /**
         * Fills the screen with the alarm being edited, or with a new alarm's defaults.
         */
        void showAlarm(Alarm alarm);

        /**
         * Shown while the save request runs; hideLoading follows on both success and error.
         */
        void showLoading();

        void hideLoading();

        void showSetAlarmError();

        /**
         * The alarm is on the watch and stored; the screen closes.
         */
        void onAlarmSaved(Alarm alarm);
    }

    /**
     * Each call sends a request; its result arrives through onAlarmSaved or showSetAlarmError.
     */
    interface Presenter extends BasePresenter {
        /**
         * @param days the repeat days (Calendar.SUNDAY..SATURDAY); empty for a one-time alarm
         */
        void saveAlarm(int hour, int minute, String title, int[] days);
    }
}
