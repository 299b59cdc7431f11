/*
 * Supplies the local and remote hand-angle sources, tagged @Local and @Remote so the two
 * HandAnglesDataSource bindings can be told apart; each call builds a new instance.
 */
package com.portfolio.platform.data.source;

import com.portfolio.platform.data.source.local.HandAnglesLocalDataSource;
import com.portfolio.platform.data.source.remote.HandAnglesRemoteDataSource;

public class HandAnglesRepositoryModule {
    @Local
    HandAnglesDataSource provideHandAnglesLocalDataSource() {
        return new HandAnglesLocalDataSource();
    }

    @Remote
    HandAnglesDataSource provideHandAnglesRemoteDataSource() {
        return new HandAnglesRemoteDataSource();
    }
}
