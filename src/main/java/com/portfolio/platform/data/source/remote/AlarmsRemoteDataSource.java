package com.portfolio.platform.data.source.remote;

import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.AlarmsDataSource;
import com.solrerio.InsertAlarmRequest;

/**
 * The alarms on the server, which stores the alarms it is sent.
 */
public class AlarmsRemoteDataSource implements AlarmsDataSource {
    private static final String TAG = AlarmsRemoteDataSource.class.getSimpleName();

    /**
     * The server API has no list of alarms, so the phone's copy is the only one to read.
     */
    @Override
    public void getAlarms(LoadAlarmsCallback callback) {
        callback.onDataNotAvailable();
    }

    @Override
    public void saveAlarm(final Alarm alarm) {
        MFNetwork.getInstance(PortfolioApp.getInstance()).execute(new InsertAlarmRequest(PortfolioApp.getInstance(), alarm), new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                MFLogger.d(TAG, "saveAlarm onSuccess - uri=" + alarm.getUri());
            }

            @Override
            public void onFail(int errorCode, MFResponse response) {
                MFLogger.e(TAG, "saveAlarm onFail - uri=" + alarm.getUri() + ", errorCode=" + errorCode);
            }
        });
    }
}
