/*
 * Writes the second time zone on/off flag into AppPreferences through the application instance and
 * reports success at once; a null callback is allowed.
 */
package com.portfolio.platform.data.source.local;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.SecondTimezonesSettingDataSource;
import com.solrerio.AppPreferences;
import com.solrerio.SharedPreferencesManager;

/**
 * The second time zones on/off setting, kept where the app reads it: in AppPreferences.
 */
public class SecondTimezonesSettingLocalDataSource implements SecondTimezonesSettingDataSource {

    public SecondTimezonesSettingLocalDataSource(SharedPreferencesManager sharedPreferencesManager) {
    }

    @Override
    public void setSecondTimezonesSetting(boolean isEnabled, SetSecondTimezonesSettingCallback callback) {
        // The flag is written against the application object, so the write does not depend on
        // which screen calls it.
        AppPreferences.setSecondTimezoneEnabled(PortfolioApp.getInstance(), isEnabled);
        if (callback != null) {
            callback.onSetSecondTimezonesSettingSuccess();
        }
    }
}
