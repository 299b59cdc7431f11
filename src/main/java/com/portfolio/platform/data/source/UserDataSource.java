/*
 * Declares the user profile operations shared by the local and remote user sources and by the
 * repository that combines them. Results come back through the nested callback interfaces rather
 * than return values. The onboarding flag is the one exception and is returned directly.
 */
package com.portfolio.platform.data.source;

import android.support.v4.app.FragmentActivity;
import com.evlaria.frameworks.profile.MFUser;

import java.util.List;

/**
 * Main entry point for accessing user information.
 */
public interface UserDataSource {

    /**
     * Profile reads and single-field updates report through this callback, which receives the
     * resulting MFUser on success.
     */
    interface UserCallback {
        void onUserSuccess(MFUser user);

        void onUserError();
    }

    interface UpdateUserInfoCallback {
        void updateUserSuccess();

        void updateUserFailed();
    }

    interface GetUserIntegrationCallback {
        void onGetUserIntegrationSuccess(List<String> integration);
    }

    interface DeleteAccountCallback {
        void deleteAccountSuccess();

        void deleteAccountFailed(int errorValue);
    }

    void getUser(UserCallback callback);

    boolean isFitnessOnboardingCompleted();

    void updateUser(MFUser user, UpdateUserInfoCallback callback);

    void deleteAccount(FragmentActivity activity, DeleteAccountCallback callback);

    void logoutAccount(FragmentActivity instance);

    void updateFirstName(String firstName, UserCallback callback);

    void updateLastName(String lastName, UserCallback callback);

    void updateGender(MFUser.Gender gender, UserCallback callback);

    void updateHeight(int height, UserCallback callback);

    /**
     * This method takes no callback, so the caller is not told when or whether the list was
     * stored.
     */
    void updateIntegration(List<String> integrationList);

    void getIntegration(GetUserIntegrationCallback callback);
}
