/*
 * Contract for loading, saving and deleting second time zones, with results reported through the
 * nested callbacks.
 */
package com.portfolio.platform.data.source;

import com.portfolio.platform.model.SecondTimezone;

import java.util.List;

public interface SecondTimezonesDataSource {
    void getSecondTimezones(LoadSecondTimezonesCallback callback);

    void setSecondTimezone(SecondTimezone secondTimezone, InsertSecondTimezoneCallback callback);

    void deleteSecondTimezone(SecondTimezone secondTimezone, DeleteSecondTimezoneCallback callback);

    /**
     * Unlike the other operations, these two return their result directly rather than through a
     * callback, so implementations answer on the calling thread.
     */
    SecondTimezone getActiveSecondTimezone();

    SecondTimezone getSecondTimeZoneById(String timeZoneId);

    interface LoadSecondTimezonesCallback {
        void onSecondTimezonesLoaded(List<SecondTimezone> secondTimezones);

        void onDataNotAvailable();
    }

    interface InsertSecondTimezoneCallback {
        void onInsertSecondTimezoneSuccess(SecondTimezone secondTimezone);

        /**
         * The error callbacks here carry no error code.
         */
        void onInsertSecondTimezoneError();
    }

    interface DeleteSecondTimezoneCallback {
        void onDeleteSecondTimezoneSuccess();

        void onDeleteSecondTimezoneError();
    }
}
