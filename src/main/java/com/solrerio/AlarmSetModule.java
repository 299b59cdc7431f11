package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.Alarm;

import java.util.List;

/**
 * Holds the view, device id, all alarms and the edited alarm (null for a new one) of one alarm
 * screen for the factories to provide.
 */
public class AlarmSetModule {
    private final AlarmSetContract.View view;
    private final String deviceId;
    private final List<Alarm> alarms;
    private final Alarm alarm;

    /**
     * view and alarms must not be null, because their factories throw. deviceId and alarm may be
     * null, and a null alarm means a new one.
     */
    public AlarmSetModule(AlarmSetContract.View view, String deviceId, List<Alarm> alarms, Alarm alarm) {
        this.view = view;
        this.deviceId = deviceId;
        this.alarms = alarms;
        this.alarm = alarm;
    }

    AlarmSetContract.View getView() {
        return view;
    }

    String getDeviceId() {
        return deviceId;
    }

    List<Alarm> getAlarms() {
        return alarms;
    }

    Alarm getAlarm() {
        return alarm;
    }
}
