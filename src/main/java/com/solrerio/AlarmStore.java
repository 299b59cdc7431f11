/*
 * Declares how alarms are read, looked up by uri, saved and cleared per serial, with no
 * implementation here.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.Alarm;

import java.util.List;

public interface AlarmStore {
    Alarm getAlarmToSync();

    Alarm getCurrentAlarm();

    void clearAlarms(String serial);

    List<Alarm> getAlarms();

    List<Alarm> getAllAlarms();

    Alarm findAlarm(String uri);

    void saveAlarm(Alarm alarm);
}
