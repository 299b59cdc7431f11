/*
 * Reaches the server for second time zones through the MFNetwork and context given at
 * construction, each call running one request and turning its outcome into the caller's callback.
 * Loading a list treats a failed call, a null list and an empty list all as no data. Writes hand
 * back the zone as the server returns it, and deletes key on the server object id. Single-zone
 * reads return null, leaving them to the local source.
 */
package com.portfolio.platform.data.source.remote;

import android.content.Context;

import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.data.source.SecondTimezonesDataSource;
import com.portfolio.platform.model.SecondTimezone;
import com.portfolio.platform.response.secondTimezone.MFListSecondTimezoneResponse;
import com.portfolio.platform.response.secondTimezone.MFSecondTimezoneResponse;
import com.solrerio.DeleteSecondTimezoneRequest;
import com.solrerio.GetSecondTimezoneListRequest;
import com.solrerio.SetSecondTimezoneRequest;

/**
 * The second time zones on the server. The single-zone reads are answered by the phone only.
 */
public class SecondTimezonesRemoteDataSource implements SecondTimezonesDataSource {
    private final Context mContext;
    private final MFNetwork mMFNetwork;

    public SecondTimezonesRemoteDataSource(Context context, MFNetwork mfNetwork) {
        this.mContext = context;
        this.mMFNetwork = mfNetwork;
    }

    @Override
    public void getSecondTimezones(final LoadSecondTimezonesCallback callback) {
        this.mMFNetwork.execute(new GetSecondTimezoneListRequest(this.mContext), new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                // The response is cast to the list type that GetSecondTimezoneListRequest is
                // expected to produce.
                MFListSecondTimezoneResponse listResponse = (MFListSecondTimezoneResponse) response;
                if (listResponse.getSecondTimezones() == null || listResponse.getSecondTimezones().isEmpty()) {
                    callback.onDataNotAvailable();
                } else {
                    callback.onSecondTimezonesLoaded(listResponse.getSecondTimezones());
                }
            }

            @Override
            public void onFail(int errorCode, MFResponse response) {
                // The error code is dropped: a failure reads the same as an empty server list, so
                // the caller cannot tell them apart.
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void setSecondTimezone(SecondTimezone secondTimezone, final InsertSecondTimezoneCallback callback) {
        this.mMFNetwork.execute(new SetSecondTimezoneRequest(this.mContext, secondTimezone), new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                if (callback != null) {
                    // The zone given back is the server's copy from the response, not the object
                    // passed in; the local source, by contrast, echoes its argument.
                    callback.onInsertSecondTimezoneSuccess(((MFSecondTimezoneResponse) response).getSecondTimezone());
                }
            }

            @Override
            public void onFail(int errorCode, MFResponse response) {
                if (callback != null) {
                    callback.onInsertSecondTimezoneError();
                }
            }
        });
    }

    @Override
    public void deleteSecondTimezone(SecondTimezone secondTimezone, final DeleteSecondTimezoneCallback callback) {
        // Deletion uses the server object id, while the local source deletes by uri.
        this.mMFNetwork.execute(new DeleteSecondTimezoneRequest(this.mContext, secondTimezone.getObjectId()), new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                if (callback != null) {
                    callback.onDeleteSecondTimezoneSuccess();
                }
            }

            @Override
            public void onFail(int errorCode, MFResponse response) {
                if (callback != null) {
                    callback.onDeleteSecondTimezoneError();
                }
            }
        });
    }

    @Override
    public SecondTimezone getActiveSecondTimezone() {
        // Always null, so the active zone comes only from the phone.
        return null;
    }

    @Override
    public SecondTimezone getSecondTimeZoneById(String timeZoneId) {
        return null;
    }
}
