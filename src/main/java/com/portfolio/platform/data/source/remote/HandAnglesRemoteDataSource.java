/*
 * Loads a device's hand angle settings from the server for a serial number and reports them
 * through a callback. getHandAngles runs a HandAnglesRequest through the shared network manager;
 * setSettingsJsonToList is called on the returned HandAngles before its settings list is checked,
 * and only a non-empty list is delivered, with the serial number set on it. A null or empty list
 * and any request failure both end in onDataNotAvailable. saveHandAngles has an empty body and
 * never calls back.
 */
package com.portfolio.platform.data.source.remote;

import com.solrerio.HandAnglesRequest;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.HandAngles;
import com.portfolio.platform.data.source.HandAnglesDataSource;
import com.portfolio.platform.response.handAngles.MFHandAnglesResponse;

public class HandAnglesRemoteDataSource implements HandAnglesDataSource {
    private static final String TAG = "HandAnglesRemoteDataSource";

    @Override
    public void getHandAngles(final String serialNumber, final LoadHandAnglesCallback callback) {
        MFLogger.d(TAG, "getHandAngles - serialNumber = " + serialNumber);
        HandAnglesRequest handAnglesRequest = new HandAnglesRequest(PortfolioApp.getInstance(), serialNumber);
        MFNetwork.getInstance(PortfolioApp.getInstance()).execute(handAnglesRequest, new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                MFLogger.d(TAG, "getHandAngles onSuccess - serialNumber = " + serialNumber);
                MFHandAnglesResponse handAnglesResponse = (MFHandAnglesResponse) response;
                HandAngles handAngles = handAnglesResponse.getHandAngles();
                handAngles.setSettingsJsonToList();
                if (handAngles.getHandAnglesSettingList() == null ||
                        (handAngles.getHandAnglesSettingList() != null && handAngles.getHandAnglesSettingList().size() == 0)) {
                    MFLogger.d(TAG, "getHandAngles onSuccess - serialNumber = " + serialNumber
                            + " handAnglesList is null");
                    callback.onDataNotAvailable();
                } else {
                    // The serial number set here is the one the caller asked for.
                    handAngles.setSerialNumber(serialNumber);
                    callback.onHandAnglesLoaded(handAngles);
                }
            }

            @Override
            public void onFail(int errorCode, MFResponse mfResponse) {
                MFLogger.d(TAG, "getHandAngles onFail - serialNumber = " + serialNumber
                        + " errorCode = " + errorCode);
                // Every failure code is reported the same way as missing data, so callers cannot
                // tell the two apart.
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void saveHandAngles(HandAngles handAngles, SaveHandAnglesCallback callback) {
    }
}
