package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult;
import com.evlaria.frameworks.common.log.MFLogger;
import com.google.common.base.Preconditions;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.AlarmsRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the watch hold the active alarms of the given list: its alarms are cleared, then each
 * active one is set, and the replies come back by broadcast. Only when the watch took them all is
 * the changed alarm stored, on the phone and on the server. With no watch the alarm is only
 * stored.
 */
public class SetAlarmsUseCase extends UseCase<SetAlarmsUseCase.SetAlarmsRequest, SetAlarmsUseCase.SetAlarmsResponse, UseCase.ErrorValue> {
    private static final String TAG = SetAlarmsUseCase.class.getSimpleName();
    private final LocalBroadcastManager localBroadcastManager;
    private final AlarmsRepository alarmsRepository;
    /**
     * Replies still awaited from the watch; 0 when no request is pending.
     */
    private int pendingReplies;

    public SetAlarmsUseCase(LocalBroadcastManager localBroadcastManager, AlarmsRepository alarmsRepository) {
        this.localBroadcastManager = Preconditions.checkNotNull(localBroadcastManager, "localBroadcastManager cannot be null!");
        this.alarmsRepository = Preconditions.checkNotNull(alarmsRepository, "alarmsRepository cannot be null!");
    }

    public static final class SetAlarmsRequest implements RequestValues {
        private final String deviceId;
        private final List<Alarm> alarms;
        private final Alarm alarm;

        /**
         * @param alarms every alarm as it must be now, with the changed one in it
         * @param alarm  the changed alarm to store, or null
         */
        public SetAlarmsRequest(String deviceId, List<Alarm> alarms, Alarm alarm) {
            this.deviceId = deviceId;
            this.alarms = Preconditions.checkNotNull(alarms, "alarms cannot be null!");
            this.alarm = alarm;
        }
    }

    public static final class SetAlarmsResponse implements ResponseValue {
        private final Alarm alarm;

        public SetAlarmsResponse(Alarm alarm) {
            this.alarm = alarm;
        }

        public Alarm getAlarm() {
            return alarm;
        }
    }

    @Override
    protected void executeUseCase(SetAlarmsRequest requestValues) {
        if (TextUtils.isEmpty(requestValues.deviceId)) {
            onWatchDone(true);
            return;
        }
        if (PortfolioApp.getButtonService() == null) {
            // The watch's service is not bound yet, so no reply would come.
            getUseCaseCallback().onError(null);
            return;
        }
        List<Alarm> activeAlarms = new ArrayList<>();
        for (Alarm alarm : requestValues.alarms) {
            if (alarm.isActive()) {
                activeAlarms.add(alarm);
            }
        }
        MFLogger.d(TAG, "executeUseCase - active alarms=" + activeAlarms.size());
        pendingReplies = 1 + activeAlarms.size();
        localBroadcastManager.registerReceiver(receiver, new IntentFilter(PortfolioApp.getInstance().getPackageName() + ButtonService.ACTION_SERVICE_BLE_RESPONSE));
        PortfolioApp.getInstance().clearAlarms(requestValues.deviceId);
        for (Alarm alarm : activeAlarms) {
            PortfolioApp.getInstance().setAlarm(requestValues.deviceId, alarm);
        }
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            CommunicateMode mode = CommunicateMode.values()[intent.getIntExtra(ButtonService.SERVICE_BLE_PHASE, CommunicateMode.IDLE.ordinal())];
            if ((mode != CommunicateMode.CLEAR_ALARMS && mode != CommunicateMode.SET_ALARM) || pendingReplies == 0) {
                return;
            }
            boolean success = intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1) == ServiceActionResult.SUCCEEDED.ordinal();
            MFLogger.d(TAG, "onReceive - mode=" + mode + ", success=" + success);
            pendingReplies = success ? pendingReplies - 1 : 0;
            if (!success || pendingReplies == 0) {
                localBroadcastManager.unregisterReceiver(this);
                onWatchDone(success);
            }
        }
    };

    private void onWatchDone(boolean success) {
        if (!success) {
            getUseCaseCallback().onError(null);
            return;
        }
        Alarm alarm = getRequestValues().alarm;
        if (alarm != null) {
            alarmsRepository.saveAlarm(alarm);
        }
        getUseCaseCallback().onSuccess(new SetAlarmsResponse(alarm));
    }
}
