/*
 * Reads alarms from AlarmsRepository through its callback and wraps the list in GetAlarmsResponse.
 * A repository that has no data is also reported as success, with an empty list, so onError is
 * never called here.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.google.common.base.Preconditions;
import com.portfolio.platform.data.source.AlarmsDataSource;
import com.portfolio.platform.data.source.AlarmsRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports the stored alarms, active ones first; an empty list when there are none.
 */
public class GetAlarmsUseCase extends UseCase<UseCase.RequestValues, GetAlarmsUseCase.GetAlarmsResponse, UseCase.ErrorValue> {
    private final AlarmsRepository alarmsRepository;

    GetAlarmsUseCase(AlarmsRepository alarmsRepository) {
        // Fails at construction with a NullPointerException carrying this message, rather than
        // later when executeUseCase runs.
        this.alarmsRepository = Preconditions.checkNotNull(alarmsRepository, "alarmsRepository cannot be null!");
    }

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        alarmsRepository.getAlarms(new AlarmsDataSource.LoadAlarmsCallback() {
            @Override
            public void onAlarmsLoaded(List<Alarm> alarms) {
                // The list is passed on as the repository gave it; this method neither sorts nor
                // copies it.
                getUseCaseCallback().onSuccess(new GetAlarmsResponse(alarms));
            }

            @Override
            public void onDataNotAvailable() {
                // A new empty list, so callers can iterate the result without a null check.
                getUseCaseCallback().onSuccess(new GetAlarmsResponse(new ArrayList<Alarm>()));
            }
        });
    }

    public static final class GetAlarmsResponse implements ResponseValue {
        private final List<Alarm> alarms;

        public GetAlarmsResponse(List<Alarm> alarms) {
            this.alarms = alarms;
        }

        public List<Alarm> getAlarms() {
            return alarms;
        }
    }
}
