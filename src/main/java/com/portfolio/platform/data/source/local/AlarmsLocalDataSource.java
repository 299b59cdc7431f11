/*
 * Reads, saves and deletes alarms through the shared DataManager's alarm provider. A load answers
 * on the caller's thread, before getAlarms returns.
 */
package com.portfolio.platform.data.source.local;

import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.portfolio.platform.data.source.AlarmsDataSource;
import com.solrerio.DataManager;

import java.util.List;

/**
 * The alarms stored on the phone.
 */
public class AlarmsLocalDataSource implements AlarmsDataSource {

    @Override
    public void getAlarms(LoadAlarmsCallback callback) {
        List<Alarm> alarms = DataManager.getInstance().getAlarmProvider().getAlarms();
        // A null list and an empty list both count as no data, which makes AlarmsRepository fall
        // through to its other source.
        if (alarms == null || alarms.isEmpty()) {
            callback.onDataNotAvailable();
        } else {
            callback.onAlarmsLoaded(alarms);
        }
    }

    @Override
    public void saveAlarm(Alarm alarm) {
        DataManager.getInstance().getAlarmProvider().saveAlarm(alarm);
    }

    @Override
    public void deleteAlarm(Alarm alarm) {
        // Deletion goes by the alarm's URI, through clearAlarms.
        DataManager.getInstance().getAlarmProvider().clearAlarms(alarm.getUri());
    }
}
