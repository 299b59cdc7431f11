/*
 * Answers user requests from the profile's current user, with no network call. Each update method
 * reads the current user, applies one setter when a user is signed in, and then hands the user to
 * answer, which a subclass can override to add work after the change. A missing user is reported
 * as onUserError, and sign-out, account deletion and integration changes act on the same profile.
 */
package com.portfolio.platform.data.source.local;

import android.support.v4.app.FragmentActivity;

import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.data.source.UserDataSource;

import java.util.List;

/**
 * The signed-in user as the profile keeps it on the phone; the user's setters store each value
 * at once.
 */
public class UserLocalDataSource implements UserDataSource {
    /**
     * Protected so that subclasses reach the same profile for their own calls.
     */
    protected final MFProfile mMFProfile;

    public UserLocalDataSource(MFProfile mfProfile) {
        this.mMFProfile = mfProfile;
    }

    @Override
    public void getUser(UserCallback callback) {
        MFUser user = this.mMFProfile.getCurrentUser();
        if (user == null) {
            callback.onUserError();
        } else {
            callback.onUserSuccess(user);
        }
    }

    @Override
    public boolean isFitnessOnboardingCompleted() {
        MFUser user = this.mMFProfile.getCurrentUser();
        // No signed-in user counts as onboarding not completed.
        return user != null && user.isFitnessOnboardingComplete();
    }

    /**
     * The user's values are stored already; there is nothing left to write.
     */
    @Override
    public void updateUser(MFUser user, UpdateUserInfoCallback callback) {
        if (callback != null) {
            callback.updateUserSuccess();
        }
    }

    /**
     * An account is deleted on the server; the phone signs out of it.
     */
    @Override
    public void deleteAccount(FragmentActivity activity, DeleteAccountCallback callback) {
        // Signing out is started before the callback, so success is reported only after the
        // profile has been asked to sign out.
        logoutAccount(activity);
        callback.deleteAccountSuccess();
    }

    @Override
    public void logoutAccount(FragmentActivity activity) {
        this.mMFProfile.signOut(activity);
    }

    @Override
    public void updateFirstName(String firstName, UserCallback callback) {
        MFUser user = this.mMFProfile.getCurrentUser();
        if (user != null) {
            user.setFirstName(firstName);
        }
        // answer is called even when no user was found, so the callback still hears onUserError.
        answer(user, callback);
    }

    @Override
    public void updateLastName(String lastName, UserCallback callback) {
        MFUser user = this.mMFProfile.getCurrentUser();
        if (user != null) {
            user.setLastName(lastName);
        }
        answer(user, callback);
    }

    @Override
    public void updateGender(MFUser.Gender gender, UserCallback callback) {
        MFUser user = this.mMFProfile.getCurrentUser();
        if (user != null) {
            user.setGender(gender);
        }
        answer(user, callback);
    }

    @Override
    public void updateHeight(int height, UserCallback callback) {
        MFUser user = this.mMFProfile.getCurrentUser();
        if (user != null) {
            // The value is taken as centimetres, e.g. 175 is stored as 175 cm.
            user.setHeightInCentimeters(height);
        }
        answer(user, callback);
    }

    /**
     * Reports the changed user, or an error when no user is signed in.
     */
    protected void answer(MFUser user, UserCallback callback) {
        // A null callback is allowed; the change has already been applied by then.
        if (callback == null) {
            return;
        }
        if (user == null) {
            callback.onUserError();
        } else {
            callback.onUserSuccess(user);
        }
    }

    @Override
    public void updateIntegration(List<String> integrationList) {
        MFUser user = this.mMFProfile.getCurrentUser();
        if (user != null) {
            user.setIntegrations(integrationList);
        }
    }

    @Override
    public void getIntegration(GetUserIntegrationCallback callback) {
        MFUser user = this.mMFProfile.getCurrentUser();
        if (user != null) {
            callback.onGetUserIntegrationSuccess(user.getIntegrations());
        }
    }
}
