/*
 * Supplies the local and remote MappingSetDataSource bindings, told apart by @Local and @Remote;
 * each call builds a new instance, and the remote method takes a Context from the graph.
 */
package com.portfolio.platform.data.source;

import android.content.Context;

import com.portfolio.platform.data.source.local.MappingSetLocalDataSource;
import com.portfolio.platform.data.source.remote.MappingSetRemoteDataSource;

public class MappingSetRepositoryModule {
    @Local
    MappingSetDataSource provideMappingSetLocalDataSource() {
        return new MappingSetLocalDataSource();
    }

    @Remote
    MappingSetDataSource provideMappingSetRemoteDataSource(Context context) {
        return new MappingSetRemoteDataSource();
    }
}
