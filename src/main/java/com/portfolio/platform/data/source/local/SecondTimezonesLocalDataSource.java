/*
 * Serves the second time zones from the provider given at construction, reporting results through
 * callbacks as soon as the provider returns. Lists and writes go through the callback, while the
 * active zone and lookups by uri return their values directly. Deletion passes the zone's uri as
 * the id, so uri is the key shared by reads and deletes.
 */
package com.portfolio.platform.data.source.local;

import com.portfolio.platform.data.source.SecondTimezonesDataSource;
import com.portfolio.platform.model.SecondTimezone;
import com.solrerio.SecondTimezoneDataSource;

import java.util.List;

/**
 * The second time zones stored on the phone, keyed by uri.
 */
public class SecondTimezonesLocalDataSource implements SecondTimezonesDataSource {
    private final SecondTimezoneDataSource mSecondTimezoneProvider;

    public SecondTimezonesLocalDataSource(SecondTimezoneDataSource secondTimezoneProvider) {
        this.mSecondTimezoneProvider = secondTimezoneProvider;
    }

    @Override
    public void getSecondTimezones(LoadSecondTimezonesCallback callback) {
        List<SecondTimezone> secondTimezones = this.mSecondTimezoneProvider.getAllSecondTimezones();
        // The provider's list is used without a null check; an empty list becomes
        // onDataNotAvailable.
        if (secondTimezones.isEmpty()) {
            callback.onDataNotAvailable();
        } else {
            callback.onSecondTimezonesLoaded(secondTimezones);
        }
    }

    @Override
    public void setSecondTimezone(SecondTimezone secondTimezone, InsertSecondTimezoneCallback callback) {
        this.mSecondTimezoneProvider.addOrUpdateSecondTimezone(secondTimezone);
        if (callback != null) {
            // The callback gets back the same object that was passed in, not a stored copy.
            callback.onInsertSecondTimezoneSuccess(secondTimezone);
        }
    }

    @Override
    public void deleteSecondTimezone(SecondTimezone secondTimezone, DeleteSecondTimezoneCallback callback) {
        this.mSecondTimezoneProvider.deleteSecondTimezoneById(secondTimezone.getUri());
        if (callback != null) {
            callback.onDeleteSecondTimezoneSuccess();
        }
    }

    @Override
    public SecondTimezone getActiveSecondTimezone() {
        return this.mSecondTimezoneProvider.getActiveSecondTimezone();
    }

    @Override
    public SecondTimezone getSecondTimeZoneById(String uri) {
        return this.mSecondTimezoneProvider.getSecondTimeZoneById(uri);
    }
}
