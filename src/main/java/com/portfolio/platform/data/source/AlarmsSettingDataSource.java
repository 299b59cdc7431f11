/*
 * Declares asynchronous read and write of one on/off alarm setting. Each operation reports through
 * its own callback, which has a success method and an error method, instead of returning a value.
 */
package com.portfolio.platform.data.source;

/**
 * Main entry point for accessing alarms setting data.
 */
public interface AlarmsSettingDataSource {

    interface GetAlarmsSettingCallback {

        void onGetAlarmsSettingSuccess(boolean isAlarmSettingOn);

        void onGetAlarmsSettingError();
    }

    void getAlarmsSetting(GetAlarmsSettingCallback getAlarmsSettingCallback);

    interface SetAlarmsSettingCallback {

        void onSetAlarmsSettingSuccess();

        void onSetAlarmsSettingError();
    }

    void setAlarmsSetting(boolean isIncreaseWristAngleToSnoozeOn,
                          SetAlarmsSettingCallback setAlarmsSettingCallback);
}
