/*
 * Deletes an alarm by first writing the remaining alarms to the watch and only then removing the
 * alarm from the repository. The request carries the device id, the alarm to delete and the full
 * stored list; the use case filters the list by URI and hands the rest to an inner
 * SetAlarmsUseCase. That use case's success callback deletes the alarm and reports success upward,
 * and its error is passed on unchanged, so a failed watch write leaves the stored alarm in place.
 */
package com.solrerio;

import android.support.v4.content.LocalBroadcastManager;

import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.google.common.base.Preconditions;
import com.portfolio.platform.data.source.AlarmsRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes an alarm off the watch, by setting the other alarms on it again, and then deletes it on
 * the phone and on the server. The alarm stays when the watch fails.
 */
public class DeleteAlarmUseCase extends UseCase<DeleteAlarmUseCase.DeleteAlarmRequest, DeleteAlarmUseCase.DeleteAlarmResponse, UseCase.ErrorValue> {
    private final AlarmsRepository alarmsRepository;
    /**
     * Built here from the same broadcast manager and repository; its callback is replaced on each
     * execution.
     */
    private final SetAlarmsUseCase setAlarmsUseCase;

    public DeleteAlarmUseCase(LocalBroadcastManager localBroadcastManager, AlarmsRepository alarmsRepository) {
        this.alarmsRepository = Preconditions.checkNotNull(alarmsRepository, "alarmsRepository cannot be null!");
        this.setAlarmsUseCase = new SetAlarmsUseCase(localBroadcastManager, alarmsRepository);
    }

    public static final class DeleteAlarmRequest implements RequestValues {
        private final String deviceId;
        private final Alarm alarm;
        private final List<Alarm> alarms;

        /**
         * @param alarms every stored alarm; the deleted one may be among them
         */
        public DeleteAlarmRequest(String deviceId, Alarm alarm, List<Alarm> alarms) {
            this.deviceId = deviceId;
            this.alarm = Preconditions.checkNotNull(alarm, "alarm cannot be null!");
            this.alarms = Preconditions.checkNotNull(alarms, "alarms cannot be null!");
        }
    }

    public static final class DeleteAlarmResponse implements ResponseValue {
    }

    @Override
    protected void executeUseCase(final DeleteAlarmRequest requestValues) {
        // Alarms are compared by URI, so every stored entry with the deleted alarm's URI is
        // dropped, and the deleted alarm need not be in the list at all.
        List<Alarm> others = new ArrayList<>();
        for (Alarm alarm : requestValues.alarms) {
            if (!alarm.getUri().equals(requestValues.alarm.getUri())) {
                others.add(alarm);
            }
        }
        // The callback is set before the request runs, so the result of this write reaches the
        // deletion below.
        setAlarmsUseCase.setUseCaseCallback(new UseCaseCallback<SetAlarmsUseCase.SetAlarmsResponse, ErrorValue>() {
            @Override
            public void onSuccess(SetAlarmsUseCase.SetAlarmsResponse response) {
                // Deletion happens only after the watch accepted the other alarms; this order
                // keeps the phone from losing an alarm the watch still has.
                alarmsRepository.deleteAlarm(requestValues.alarm);
                getUseCaseCallback().onSuccess(new DeleteAlarmResponse());
            }

            @Override
            public void onError(ErrorValue error) {
                getUseCaseCallback().onError(error);
            }
        });
        setAlarmsUseCase.setRequestValues(new SetAlarmsUseCase.SetAlarmsRequest(requestValues.deviceId, others, null));
        // Runs the inner use case directly on the current thread rather than through a handler, so
        // its callback fires within this same flow.
        setAlarmsUseCase.executeUseCase(setAlarmsUseCase.getRequestValues());
    }
}
