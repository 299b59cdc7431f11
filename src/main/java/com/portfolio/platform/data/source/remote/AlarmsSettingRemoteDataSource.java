/*
 * Sends the alarms on/off flag to the server through AlarmSettingRequest and turns the network
 * result into success or error on the caller's callback. A read is answered at once with an error,
 * with no network call.
 */
package com.portfolio.platform.data.source.remote;

import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.AlarmsSettingDataSource;
import com.solrerio.AlarmSettingRequest;

/**
 * The alarms on/off setting on the server.
 */
public class AlarmsSettingRemoteDataSource implements AlarmsSettingDataSource {

    /**
     * The server takes the setting but offers no read of it.
     */
    @Override
    public void getAlarmsSetting(GetAlarmsSettingCallback callback) {
        // Called straight away on the caller's thread, so the callback must not be null here.
        callback.onGetAlarmsSettingError();
    }

    @Override
    public void setAlarmsSetting(boolean isAlarmSettingOn, final SetAlarmsSettingCallback callback) {
        MFNetwork.getInstance(PortfolioApp.getInstance()).execute(new AlarmSettingRequest(PortfolioApp.getInstance(), isAlarmSettingOn), new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                // A null callback is allowed; the setting is still sent and the result is dropped.
                if (callback != null) {
                    callback.onSetAlarmsSettingSuccess();
                }
            }

            @Override
            public void onFail(int errorCode, MFResponse response) {
                if (callback != null) {
                    // The error code and response are not passed on; the caller only learns that
                    // the call failed.
                    callback.onSetAlarmsSettingError();
                }
            }
        });
    }
}
