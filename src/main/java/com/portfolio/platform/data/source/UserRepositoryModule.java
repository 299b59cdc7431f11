/*
 * Builds the @Local and @Remote UserDataSource implementations. The local one wraps the MFProfile
 * handed to the module's constructor, while the remote one takes no arguments.
 */
package com.portfolio.platform.data.source;

import com.evlaria.frameworks.profile.MFProfile;
import com.portfolio.platform.data.source.local.UserLocalDataSource;
import com.portfolio.platform.data.source.remote.UserRemoteDataSource;

public class UserRepositoryModule {
    private final MFProfile mMFProfile;

    public UserRepositoryModule(MFProfile mMFProfile) {
        this.mMFProfile = mMFProfile;
    }

    @Local
    UserDataSource provideUserLocalDataSource() {
        return new UserLocalDataSource(this.mMFProfile);
    }


    @Remote
    UserDataSource provideUserRemoteDataSource() {
        return new UserRemoteDataSource();
    }

}
