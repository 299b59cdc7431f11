/*
 * Reads and writes the alarms on/off flag in the app preferences of the PortfolioApp instance,
 * reporting back at once.
 */
package com.portfolio.platform.data.source.local;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.AlarmsSettingDataSource;
import com.solrerio.AppPreferences;

/**
 * The alarms on/off setting kept in the app preferences.
 */
public class AlarmsSettingLocalDataSource implements AlarmsSettingDataSource {

    @Override
    public void getAlarmsSetting(GetAlarmsSettingCallback callback) {
        callback.onGetAlarmsSettingSuccess(AppPreferences.isAlarmEnabled(PortfolioApp.getInstance()));
    }

    @Override
    public void setAlarmsSetting(boolean isAlarmSettingOn, SetAlarmsSettingCallback callback) {
        AppPreferences.setAlarmEnabled(PortfolioApp.getInstance(), isAlarmSettingOn);
        // The callback may be null; AlarmsSettingRepository passes null when it writes here.
        if (callback != null) {
            callback.onSetAlarmsSettingSuccess();
        }
    }
}
