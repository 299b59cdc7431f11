/*
 * Stores the phone-side and server-side sources of the second time zones on/off setting, along
 * with the pin source. The @Local and @Remote qualifiers on its constructor pick which source goes
 * where.
 */
package com.portfolio.platform.data.source;

import com.solrerio.PinObjectDataSource;

/**
 * The second time zones on/off setting of the phone and of the server.
 */
public class SecondTimezonesSettingRepository {
    private final SecondTimezonesSettingDataSource mLocalDataSource;
    private final SecondTimezonesSettingDataSource mRemoteDataSource;
    private final PinObjectDataSource mPinProvider;

    public SecondTimezonesSettingRepository(@Local SecondTimezonesSettingDataSource localDataSource,
                                            @Remote SecondTimezonesSettingDataSource remoteDataSource, PinObjectDataSource pinProvider) {
        this.mLocalDataSource = localDataSource;
        this.mRemoteDataSource = remoteDataSource;
        this.mPinProvider = pinProvider;
    }
}
