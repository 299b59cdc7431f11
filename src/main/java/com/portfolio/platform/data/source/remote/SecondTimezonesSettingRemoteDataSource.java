/*
 * Sends the second time zone on/off flag to the server through SetSecondTimezoneSettingRequest and
 * maps the network result to the setting callback's success or error. The MFNetwork instance is
 * fetched for the stored context on each call.
 */
package com.portfolio.platform.data.source.remote;

import android.content.Context;

import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.data.source.SecondTimezonesSettingDataSource;
import com.solrerio.SetSecondTimezoneSettingRequest;

/**
 * The second time zones on/off setting on the server.
 */
public class SecondTimezonesSettingRemoteDataSource implements SecondTimezonesSettingDataSource {
    private final Context mContext;

    public SecondTimezonesSettingRemoteDataSource(Context context) {
        this.mContext = context;
    }

    @Override
    public void setSecondTimezonesSetting(boolean isEnabled, final SetSecondTimezonesSettingCallback callback) {
        MFNetwork.getInstance(this.mContext).execute(new SetSecondTimezoneSettingRequest(this.mContext, isEnabled), new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                // A null callback is allowed; the request is still sent and the result is dropped.
                if (callback != null) {
                    callback.onSetSecondTimezonesSettingSuccess();
                }
            }

            @Override
            public void onFail(int errorCode, MFResponse response) {
                if (callback != null) {
                    // The error code and response are not passed on; the caller only learns that
                    // the call failed.
                    callback.onSetSecondTimezonesSettingError();
                }
            }
        });
    }
}
