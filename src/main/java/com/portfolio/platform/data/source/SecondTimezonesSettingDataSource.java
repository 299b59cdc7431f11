package com.portfolio.platform.data.source;

/**
 * Main entry point for the second time zones on/off setting.
 */
public interface SecondTimezonesSettingDataSource {

    /**
     * One of the two methods reports whether the setting was stored.
     */
    interface SetSecondTimezonesSettingCallback {

        void onSetSecondTimezonesSettingSuccess();

        void onSetSecondTimezonesSettingError();
    }

    void setSecondTimezonesSetting(boolean isEnabled, SetSecondTimezonesSettingCallback callback);
}
