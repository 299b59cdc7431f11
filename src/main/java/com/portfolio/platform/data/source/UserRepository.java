/*
 * Combines a local and a remote UserDataSource. Reads, logout and integration calls go only to the
 * local source, while updateUser and deleteAccount go only to the remote one. Each single-field
 * update is first applied locally. Only when the local source reports success is the returned
 * MFUser pushed to the remote source, with a null callback, so remote failures are not reported to
 * the caller.
 */
package com.portfolio.platform.data.source;

import android.support.v4.app.FragmentActivity;
import com.evlaria.frameworks.profile.MFUser;

import java.util.List;

/**
 * Reads user information from the local data source; profile changes made locally
 * are pushed to the remote data source.
 */

public class UserRepository implements UserDataSource {

    private UserDataSource mUserRemoteDataSource;

    private UserDataSource mUserLocalDataSource;

    /**
     * Arguments arrive local first, then remote, matching UserRepository_Factory. Both share the
     * UserDataSource type, so the qualifiers and the order are all that separate them.
     */
    public UserRepository(@Local UserDataSource userLocalDataSource,
                          @Remote UserDataSource userRemoteDataSource) {
        mUserRemoteDataSource = userRemoteDataSource;
        mUserLocalDataSource = userLocalDataSource;
    }

    @Override
    public void getUser(final UserCallback callback) {
        mUserLocalDataSource.getUser(callback);
    }

    @Override
    public boolean isFitnessOnboardingCompleted() {
        return mUserLocalDataSource.isFitnessOnboardingCompleted();
    }

    @Override
    public void updateUser(MFUser user, UpdateUserInfoCallback callback) {
        // Only the remote source is updated here; this call does not touch the local copy that
        // getUser reads.
        mUserRemoteDataSource.updateUser(user, callback);
    }

    @Override
    public void deleteAccount(FragmentActivity activity, final DeleteAccountCallback callback) {
        // The wrapper forwards both outcomes unchanged. The callback must therefore be non-null,
        // or either outcome throws a NullPointerException.
        mUserRemoteDataSource.deleteAccount(activity, new DeleteAccountCallback() {
            @Override
            public void deleteAccountSuccess() {
                callback.deleteAccountSuccess();
            }

            @Override
            public void deleteAccountFailed(int errorValue) {
                callback.deleteAccountFailed(errorValue);
            }
        });
    }

    @Override
    public void logoutAccount(FragmentActivity instance) {
        mUserLocalDataSource.logoutAccount(instance);
    }

    @Override
    public void updateFirstName(final String firstName, final UserCallback callback) {
        mUserLocalDataSource.updateFirstName(firstName, new UserCallback() {
            @Override
            public void onUserSuccess(MFUser user) {
                // The caller is told of success before the remote push starts, so the callback
                // cannot tell whether the server accepted the change.
                if (callback != null) {
                    callback.onUserSuccess(user);
                }
                // Passing null drops the remote result. This push runs only on local success, so a
                // local error leaves the server untouched.
                mUserRemoteDataSource.updateUser(user, null);
            }

            @Override
            public void onUserError() {
                if (callback != null) {
                    callback.onUserError();
                }
            }
        });
    }

    @Override
    public void updateLastName(final String lastName, final UserCallback callback) {
        mUserLocalDataSource.updateLastName(lastName, new UserCallback() {
            @Override
            public void onUserSuccess(MFUser user) {
                if (callback != null) {
                    callback.onUserSuccess(user);
                }
                mUserRemoteDataSource.updateUser(user, null);
            }

            @Override
            public void onUserError() {
                if (callback != null) {
                    callback.onUserError();
                }
            }
        });
    }

    @Override
    public void updateGender(MFUser.Gender gender, final UserCallback callback) {
        mUserLocalDataSource.updateGender(gender, new UserCallback() {
            @Override
            public void onUserSuccess(MFUser user) {
                if (callback != null) {
                    callback.onUserSuccess(user);
                }
                mUserRemoteDataSource.updateUser(user, null);
            }

            @Override
            public void onUserError() {
                if (callback != null) {
                    callback.onUserError();
                }
            }
        });
    }

    @Override
    public void updateHeight(int height, final UserCallback callback) {
        // Height is passed through as an int with no range check in this class.
        mUserLocalDataSource.updateHeight(height, new UserCallback() {
            @Override
            public void onUserSuccess(MFUser user) {
                if (callback != null) {
                    callback.onUserSuccess(user);
                }
                mUserRemoteDataSource.updateUser(user, null);
            }

            @Override
            public void onUserError() {
                if (callback != null) {
                    callback.onUserError();
                }
            }
        });
    }

    @Override
    public void updateIntegration(List<String> integrationList) {
        // Integrations are stored only locally; nothing here sends them to the remote source.
        mUserLocalDataSource.updateIntegration(integrationList);
    }

    @Override
    public void getIntegration(GetUserIntegrationCallback callback) {
        mUserLocalDataSource.getIntegration(callback);
    }
}
