/*
 * Builds the two second time zone sources. The phone-side one wraps the given
 * SecondTimezoneDataSource, and the server-side one is given the context and an MFNetwork. Each
 * call creates a new instance, and the qualifiers pick the constructor slot.
 */
package com.portfolio.platform.data.source;

import android.content.Context;

import com.evlaria.frameworks.network.manager.MFNetwork;
import com.portfolio.platform.data.source.local.SecondTimezonesLocalDataSource;
import com.portfolio.platform.data.source.remote.SecondTimezonesRemoteDataSource;
import com.solrerio.SecondTimezoneDataSource;

/**
 * Provides the local and remote data sources of the second time zones.
 */
public class SecondTimezonesRepositoryModule {

    @Local
    SecondTimezonesDataSource provideSecondTimezonesLocalDataSource(SecondTimezoneDataSource secondTimezoneDataSource) {
        return new SecondTimezonesLocalDataSource(secondTimezoneDataSource);
    }

    @Remote
    SecondTimezonesDataSource provideSecondTimezonesRemoteDataSource(Context context, MFNetwork mfNetwork) {
        return new SecondTimezonesRemoteDataSource(context, mfNetwork);
    }
}
