/*
 * Supplies two MappingSetDataSource implementations, a local one and a remote one, told apart by
 * the @Local and @Remote qualifiers. Each call creates a new instance.
 */
package com.portfolio.platform.data.source;

import com.portfolio.platform.data.source.local.MappingSetLocalDataSource;
import com.portfolio.platform.data.source.remote.MappingSetRemoteDataSource;

public class FavoriteMappingSetRepositoryModule {

    @Local
    MappingSetDataSource provideFavoriteMappingSetLocalDataSource() {
        return new MappingSetLocalDataSource();
    }


    @Remote
    MappingSetDataSource provideFavoriteMappingSetRemoteDataSource() {
        return new MappingSetRemoteDataSource();
    }
}
