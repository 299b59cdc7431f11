/*
 * Turns the alarm screen's input into an Alarm, merges it into the full alarm list and sends that
 * list to the watch through SetAlarmsUseCase. The members injector calls attachView after
 * construction. start() then shows the edited alarm, or null for a new one. Each saveAlarm call
 * runs one asynchronous save, and its callbacks hide the loading state and report the result.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Saves the alarm of the screen: a new one (active, with a new uri) or the edited one, set on the
 * watch together with the other alarms. The edited alarm keeps its old values when the watch
 * fails.
 */
public class AlarmSetPresenter implements AlarmSetContract.Presenter {
    private final Context context;
    private final Analytics analytics;
    private final AlarmSetContract.View view;
    private final String deviceId;
    private final List<Alarm> alarms;
    private final Alarm alarm;
    private final UseCaseHandler useCaseHandler;
    private final SetAlarmsUseCase setAlarmsUseCase;

    AlarmSetPresenter(Context context, Analytics analytics, AlarmSetContract.View view, String deviceId, List<Alarm> alarms,
                      Alarm alarm, UseCaseHandler useCaseHandler, SetAlarmsUseCase setAlarmsUseCase) {
        this.context = context;
        this.analytics = analytics;
        this.view = Preconditions.checkNotNull(view, "view cannot be null!");
        this.deviceId = deviceId;
        // A null list becomes an empty one so saveAlarm's loop can still run; the request then
        // holds only the saved alarm.
        this.alarms = alarms != null ? alarms : new ArrayList<Alarm>();
        this.alarm = alarm;
        this.useCaseHandler = Preconditions.checkNotNull(useCaseHandler, "useCaseHandler cannot be null!");
        this.setAlarmsUseCase = Preconditions.checkNotNull(setAlarmsUseCase, "setAlarmsUseCase cannot be null!");
    }

    void attachView() {
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.showAlarm(alarm);
    }

    @Override
    public void stop() {
    }

    @Override
    public void saveAlarm(int hour, int minute, String title, int[] days) {
        final Alarm saved = new Alarm();
        if (alarm != null) {
            saved.setUri(alarm.getUri());
            saved.setObjectId(alarm.getObjectId());
            saved.setActive(alarm.isActive());
        } else {
            saved.setUri(UUID.randomUUID().toString());
            saved.setActive(true);
        }
        // The time is stored as minutes since midnight: 7:30 gives 7 * 60 + 30 = 450. Neither
        // input is range-checked.
        saved.setAlarmMinute(hour * 60 + minute);
        saved.setAlarmTitle(title);
        saved.setDays(days);
        // A null or empty days array makes a one-time alarm; one or more days makes it repeat.
        saved.setRepeat(days != null && days.length > 0);
        List<Alarm> newAlarms = new ArrayList<>();
        // Every alarm with the saved uri is dropped and the saved one is appended. Editing B in
        // [A, B, C] sends [A, C, B'], and a new alarm goes last.
        for (Alarm other : alarms) {
            if (!other.getUri().equals(saved.getUri())) {
                newAlarms.add(other);
            }
        }
        newAlarms.add(saved);
        view.showLoading();
        // This presenter changes neither its alarm list nor the edited alarm, so after a failed
        // save both are as they were and the user can try again.
        useCaseHandler.execute(setAlarmsUseCase, new SetAlarmsUseCase.SetAlarmsRequest(deviceId, newAlarms, saved),
                new UseCase.UseCaseCallback<SetAlarmsUseCase.SetAlarmsResponse, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(SetAlarmsUseCase.SetAlarmsResponse response) {
                        view.hideLoading();
                        view.onAlarmSaved(saved);
                    }

                    @Override
                    public void onError(UseCase.ErrorValue error) {
                        view.hideLoading();
                        view.showSetAlarmError();
                    }
                });
    }
}
