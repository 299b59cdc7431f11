/*
 * Extends the local user source so that user changes are both applied to the profile's current
 * user and sent to the server. The parent's update methods end in answer, which this class
 * overrides to send the whole user through updateCurrentUser before reporting back, without
 * waiting for the upload. Loading and account deletion call the profile's own methods and report
 * in their callbacks.
 */
package com.portfolio.platform.data.source.remote;

import android.support.v4.app.FragmentActivity;

import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.data.source.local.UserLocalDataSource;

import java.util.List;

/**
 * The signed-in user on the server: reads load the user's info, changes are stored as on the
 * phone and then sent.
 */
public class UserRemoteDataSource extends UserLocalDataSource {

    public UserRemoteDataSource() {
        super(MFProfile.getInstance());
    }

    @Override
    public void getUser(final UserCallback callback) {
        this.mMFProfile.loadUserInfo(new MFProfile.Callback() {
            @Override
            public void onSuccess() {
                // Calls the parent's answer directly, bypassing this class's override, so a user
                // just loaded is not sent straight back to the server.
                UserRemoteDataSource.super.answer(mMFProfile.getCurrentUser(), callback);
            }

            @Override
            public void onFail(MFResponse error, int serviceCode) {
                callback.onUserError();
            }
        });
    }

    @Override
    public void updateUser(MFUser user, final UpdateUserInfoCallback callback) {
        this.mMFProfile.updateCurrentUser(user, new MFProfile.Callback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.updateUserSuccess();
                }
            }

            @Override
            public void onFail(MFResponse error, int serviceCode) {
                if (callback != null) {
                    callback.updateUserFailed();
                }
            }
        });
    }

    @Override
    public void deleteAccount(FragmentActivity activity, final DeleteAccountCallback callback) {
        // Unlike the local source this does not sign out; only the result of cleanCurrentUserData
        // is reported.
        this.mMFProfile.cleanCurrentUserData(new MFProfile.Callback() {
            @Override
            public void onSuccess() {
                callback.deleteAccountSuccess();
            }

            @Override
            public void onFail(MFResponse error, int serviceCode) {
                callback.deleteAccountFailed(serviceCode);
            }
        });
    }

    @Override
    protected void answer(MFUser user, UserCallback callback) {
        if (user != null) {
            // Sent with no callback, so the caller's UserCallback reports success once the change
            // is made on the phone, whatever the upload's result.
            updateUser(user, null);
        }
        super.answer(user, callback);
    }

    @Override
    public void updateIntegration(List<String> integrationList) {
        // The parent stores the list on the user first, so the upload below carries the new
        // integrations.
        super.updateIntegration(integrationList);
        MFUser user = this.mMFProfile.getCurrentUser();
        if (user != null) {
            updateUser(user, null);
        }
    }
}
