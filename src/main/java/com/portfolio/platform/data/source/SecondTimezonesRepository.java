/*
 * Holds the server-side and phone-side second time zone sources plus the pin source. Its one read
 * goes straight to the phone-side source.
 */
package com.portfolio.platform.data.source;

import com.portfolio.platform.model.SecondTimezone;
import com.solrerio.PinObjectDataSource;

/**
 * The second time zones of the phone and of the server; the active one is the phone's.
 */
public class SecondTimezonesRepository {
    private final SecondTimezonesDataSource mSecondTimezonesRemoteDataSource;
    private final SecondTimezonesDataSource mSecondTimezonesLocalDataSource;
    private final PinObjectDataSource mPinProvider;

    public SecondTimezonesRepository(@Remote SecondTimezonesDataSource secondTimezonesRemoteDataSource,
                                     @Local SecondTimezonesDataSource secondTimezonesLocalDataSource, PinObjectDataSource pinProvider) {
        this.mSecondTimezonesRemoteDataSource = secondTimezonesRemoteDataSource;
        this.mSecondTimezonesLocalDataSource = secondTimezonesLocalDataSource;
        this.mPinProvider = pinProvider;
    }

    /**
     * Returns whatever the phone-side source reports as active. There is no server call and no
     * caching at this level.
     */
    public SecondTimezone getActiveSecondTimezone() {
        return this.mSecondTimezonesLocalDataSource.getActiveSecondTimezone();
    }
}
