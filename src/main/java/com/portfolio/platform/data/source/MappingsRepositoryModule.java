/*
 * Provides the two MappingsDataSource implementations, tagged @Remote (built from a Context) and
 * @Local, which MappingsRepository receives as its remote and local sources.
 */
package com.portfolio.platform.data.source;

import android.content.Context;

import com.portfolio.platform.data.source.local.MappingsLocalDataSource;
import com.portfolio.platform.data.source.remote.MappingsRemoteDataSource;

public class MappingsRepositoryModule {
    @Remote
    MappingsDataSource provideMappingsRemoteDataSource(Context context) {
        return new MappingsRemoteDataSource(context);
    }

    @Local
    MappingsDataSource provideMappingsLocalDataSource() {
        return new MappingsLocalDataSource();
    }
}
