/*
 * Keeps the last loaded alarm list in one field. That field is passed to the view when the add or
 * edit screen opens, and sent with each set and delete request. start loads the list. For a switch
 * or deletion the presenter shows a loading state, runs the use case through the handler and, on
 * success, loads the list again rather than trusting its own copy. attachView must be called for
 * the view to receive this presenter.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.common.log.MFLogger;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the alarms for the list and sends each switch and deletion to the watch through the use
 * cases; the list is loaded again after each of them, so it shows what is stored.
 */
public class AlarmMainPresenter implements AlarmMainContract.Presenter {
    private static final String TAG = AlarmMainPresenter.class.getSimpleName();
    private final Context context;
    private final Analytics analytics;
    private final AlarmMainContract.View view;
    private final String deviceId;
    private final UseCaseHandler useCaseHandler;
    private final GetActiveFavoriteMappingSetUseCase getActiveFavoriteMappingSetUseCase;
    private final GetAlarmsUseCase getAlarmsUseCase;
    private final SetAlarmsUseCase setAlarmsUseCase;
    private final DeleteAlarmUseCase deleteAlarmUseCase;
    private final Gesture gesture;
    /**
     * Empty until the first load succeeds; a failed load leaves it as it was.
     */
    private List<Alarm> alarms = new ArrayList<>();

    AlarmMainPresenter(Context context, Analytics analytics, AlarmMainContract.View view, String deviceId,
                       UseCaseHandler useCaseHandler, GetActiveFavoriteMappingSetUseCase getActiveFavoriteMappingSetUseCase,
                       GetAlarmsUseCase getAlarmsUseCase, SetAlarmsUseCase setAlarmsUseCase,
                       DeleteAlarmUseCase deleteAlarmUseCase, Gesture gesture) {
        this.context = context;
        this.analytics = analytics;
        // The view, the handler and the get, set and delete use cases are required, and a null one
        // fails here with the given message. The other arguments are stored unchecked.
        this.view = Preconditions.checkNotNull(view, "view cannot be null!");
        this.deviceId = deviceId;
        this.useCaseHandler = Preconditions.checkNotNull(useCaseHandler, "useCaseHandler cannot be null!");
        this.getActiveFavoriteMappingSetUseCase = getActiveFavoriteMappingSetUseCase;
        this.getAlarmsUseCase = Preconditions.checkNotNull(getAlarmsUseCase, "getAlarmsUseCase cannot be null!");
        this.setAlarmsUseCase = Preconditions.checkNotNull(setAlarmsUseCase, "setAlarmsUseCase cannot be null!");
        this.deleteAlarmUseCase = Preconditions.checkNotNull(deleteAlarmUseCase, "deleteAlarmUseCase cannot be null!");
        this.gesture = gesture;
    }

    void attachView() {
        view.setPresenter(this);
    }

    @Override
    public void start() {
        loadAlarms();
    }

    @Override
    public void stop() {
    }

    private void loadAlarms() {
        useCaseHandler.execute(getAlarmsUseCase, null, new UseCase.UseCaseCallback<GetAlarmsUseCase.GetAlarmsResponse, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(GetAlarmsUseCase.GetAlarmsResponse response) {
                // Copying into a new list means later changes to this field do not reach the
                // response's own list.
                alarms = new ArrayList<>(response.getAlarms());
                view.showAlarms(alarms);
            }

            @Override
            public void onError(UseCase.ErrorValue error) {
                // A failed load redraws the view with the previous list, which is empty before any
                // load has succeeded.
                view.showAlarms(alarms);
            }
        });
    }

    @Override
    public void addAlarm() {
        view.showAlarmSet(deviceId, alarms, null);
    }

    @Override
    public void editAlarm(Alarm alarm) {
        view.showAlarmSet(deviceId, alarms, alarm);
    }

    @Override
    public void setAlarmActive(final Alarm alarm, final boolean active) {
        MFLogger.d(TAG, "setAlarmActive - uri=" + alarm.getUri() + ", active=" + active);
        // The flag is changed before the request is built, so the alarm sent to the watch already
        // carries the new state.
        alarm.setActive(active);
        view.showLoading();
        useCaseHandler.execute(setAlarmsUseCase, new SetAlarmsUseCase.SetAlarmsRequest(deviceId, alarms, alarm),
                new UseCase.UseCaseCallback<SetAlarmsUseCase.SetAlarmsResponse, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(SetAlarmsUseCase.SetAlarmsResponse response) {
                        view.hideLoading();
                        // Reloading replaces the list with what the store now holds, rather than
                        // keeping the local edit.
                        loadAlarms();
                    }

                    @Override
                    public void onError(UseCase.ErrorValue error) {
                        // Undoes the local change before redrawing so the switch returns to its
                        // stored position. For example, an alarm switched on that the watch
                        // refused shows as off again.
                        alarm.setActive(!active);
                        view.hideLoading();
                        view.showSetAlarmError();
                        view.showAlarms(alarms);
                    }
                });
    }

    @Override
    public void deleteAlarm(Alarm alarm) {
        MFLogger.d(TAG, "deleteAlarm - uri=" + alarm.getUri());
        view.showLoading();
        useCaseHandler.execute(deleteAlarmUseCase, new DeleteAlarmUseCase.DeleteAlarmRequest(deviceId, alarm, alarms),
                new UseCase.UseCaseCallback<DeleteAlarmUseCase.DeleteAlarmResponse, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(DeleteAlarmUseCase.DeleteAlarmResponse response) {
                        view.hideLoading();
                        loadAlarms();
                    }

                    @Override
                    public void onError(UseCase.ErrorValue error) {
                        // A failed delete hides the loading state and shows the error, but leaves
                        // the list as it was with no reload or redraw.
                        view.hideLoading();
                        view.showSetAlarmError();
                    }
                });
    }
}
