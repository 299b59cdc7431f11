/*
 * Builds the four data sources that the alarm and alarm-setting repositories are wired with. The
 * @Remote and @Local qualifiers decide which instance goes into which constructor slot. Each
 * method returns a new instance on every call.
 */
package com.portfolio.platform.data.source;

import com.portfolio.platform.data.source.local.AlarmsLocalDataSource;
import com.portfolio.platform.data.source.local.AlarmsSettingLocalDataSource;
import com.portfolio.platform.data.source.remote.AlarmsRemoteDataSource;
import com.portfolio.platform.data.source.remote.AlarmsSettingRemoteDataSource;

/**
 * Provides the local and remote data sources of the alarms and of the alarms setting.
 */
public class AlarmsRepositoryModule {

    @Remote
    AlarmsDataSource provideAlarmRemoteDataSource() {
        return new AlarmsRemoteDataSource();
    }

    @Local
    AlarmsDataSource provideAlarmLocalDataSource() {
        return new AlarmsLocalDataSource();
    }

    @Local
    AlarmsSettingDataSource provideAlarmsSettingLocalDataSource() {
        return new AlarmsSettingLocalDataSource();
    }

    @Remote
    AlarmsSettingDataSource provideAlarmsSettingRemoteDataSource() {
        return new AlarmsSettingRemoteDataSource();
    }
}
