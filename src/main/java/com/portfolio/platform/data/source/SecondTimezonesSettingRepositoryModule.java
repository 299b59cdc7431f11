/*
 * Builds the two implementations of SecondTimezonesSettingDataSource: one from a
 * SharedPreferencesManager and one from an Android Context. The @Local and @Remote qualifiers let
 * injection sites ask for either one under the same interface type.
 */
package com.portfolio.platform.data.source;

import android.content.Context;

import com.solrerio.SharedPreferencesManager;
import com.portfolio.platform.data.source.local.SecondTimezonesSettingLocalDataSource;
import com.portfolio.platform.data.source.remote.SecondTimezonesSettingRemoteDataSource;

/**
 * Provides the local and remote data sources for the second timezones setting.
 */
public class SecondTimezonesSettingRepositoryModule {

    @Local
    SecondTimezonesSettingDataSource provideSecondTimezonesSettingLocalDataSource(SharedPreferencesManager sharedPreferencesManager) {
        return new SecondTimezonesSettingLocalDataSource(sharedPreferencesManager);
    }

    @Remote
    SecondTimezonesSettingDataSource provideSecondTimezonesSettingRemoteDataSource(Context context) {
        return new SecondTimezonesSettingRemoteDataSource(context);
    }
}
