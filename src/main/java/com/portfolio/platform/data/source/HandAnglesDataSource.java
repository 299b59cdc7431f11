/*
 * Asynchronous contract for reading hand angles by serial number and saving them, with outcomes
 * reported through callbacks instead of return values.
 */
package com.portfolio.platform.data.source;

import com.portfolio.platform.data.HandAngles;

public interface HandAnglesDataSource {

    interface LoadHandAnglesCallback {
        /**
         * Signalled when no hand angles exist for the requested serial number.
         */
        void onDataNotAvailable();

        void onHandAnglesLoaded(HandAngles handAngles);
    }

    interface SaveHandAnglesCallback {
        void onSaveFinished();
    }

    void getHandAngles(String serialNumber, LoadHandAnglesCallback loadHandAnglesCallback);

    void saveHandAngles(HandAngles handAngles, SaveHandAnglesCallback saveHandAnglesCallback);
}
