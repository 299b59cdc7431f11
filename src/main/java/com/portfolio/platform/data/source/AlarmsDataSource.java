/*
 * Declares the alarm operations shared by the phone, server and repository sources; a load answers
 * through a callback rather than a return value.
 */
package com.portfolio.platform.data.source;

import com.evlaria.frameworks.buttonservice.model.Alarm;

import java.util.List;

/**
 * Main entry point for accessing alarms.
 */
public interface AlarmsDataSource {

    interface LoadAlarmsCallback {
        void onAlarmsLoaded(List<Alarm> alarms);

        void onDataNotAvailable();
    }

    void getAlarms(LoadAlarmsCallback callback);

    void saveAlarm(Alarm alarm);

    void deleteAlarm(Alarm alarm);
}
