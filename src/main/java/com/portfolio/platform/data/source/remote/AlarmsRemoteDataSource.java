package com.portfolio.platform.data.source.remote;

import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.AlarmsDataSource;
import com.portfolio.platform.response.alarm.MFAlarmResponse;
import com.solrerio.DataManager;
import com.solrerio.DeleteAlarmRequest;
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
        // Always reports no data and never contacts the server.
        callback.onDataNotAvailable();
    }

    @Override
    public void saveAlarm(final Alarm alarm) {
        // The outcome is only logged, or stored on success, and never reported to a caller.
        MFNetwork.getInstance(PortfolioApp.getInstance()).execute(new InsertAlarmRequest(PortfolioApp.getInstance(), alarm), new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                MFLogger.d(TAG, "saveAlarm onSuccess - uri=" + alarm.getUri());
                // The server's id is kept with the phone's copy, so that the alarm can be deleted
                // there later.
                alarm.setObjectId(((MFAlarmResponse) response).getAlarm().getObjectId());
                // This save runs only on success. After a failure, nothing is saved here.
                DataManager.getInstance().getAlarmProvider().saveAlarm(alarm);
            }

            @Override
            public void onFail(int errorCode, MFResponse response) {
                MFLogger.e(TAG, "saveAlarm onFail - uri=" + alarm.getUri() + ", errorCode=" + errorCode);
            }
        });
    }

    @Override
    public void deleteAlarm(final Alarm alarm) {
        // The id comes with the server's answer to the insert, which may be newer than this copy.
        Alarm stored = DataManager.getInstance().getAlarmProvider().findAlarm(alarm.getUri());
        // The stored copy's object id wins. The passed alarm's id is used only when there is no
        // stored copy or the stored copy has no id.
        String objectId = stored != null && stored.getObjectId() != null ? stored.getObjectId() : alarm.getObjectId();
        // Failures are only logged, and the phone's copy is not touched here.
        MFNetwork.getInstance(PortfolioApp.getInstance()).execute(new DeleteAlarmRequest(PortfolioApp.getInstance(), objectId), new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                MFLogger.d(TAG, "deleteAlarm onSuccess - uri=" + alarm.getUri());
            }

            @Override
            public void onFail(int errorCode, MFResponse response) {
                MFLogger.e(TAG, "deleteAlarm onFail - uri=" + alarm.getUri() + ", errorCode=" + errorCode);
            }
        });
    }
}
