/*
 * Finishes registration by recording whether the user wants progress emails. Both submit methods
 * set that choice and the registration-complete flag on the current MFUser and send it with
 * updateCurrentUser. They then move to pairing device selection on success or to the general
 * network error screen on failure.
 */
package com.portfolio.platform.activity;

import android.os.Bundle;

import com.solrerio.Analytics;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;

public class EmailMyProgressActivity extends BaseEmailMyProgressActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // applyWindowStyle runs only after super.onCreate has completed.
        applyWindowStyle();
    }

    @Override
    protected void trackScreenView() {
        // The screen view is logged under the class's simple name.
        Analytics.getInstance(this).logEvent(EmailMyProgressActivity.class.getSimpleName());
    }

    @Override
    protected void submitEmailProgress() {
        MFUser user = MFProfile.getInstance().getCurrentUser();
        // Both flags are set on this user object before the server call, so they are already
        // changed on it whether the update succeeds or fails.
        user.setIsEmailProgress(true);
        user.setRegistrationComplete(true);
        MFProfile.getInstance().updateCurrentUser(user, new MFProfile.Callback() {
            @Override
            public void onSuccess() {
                PairingOnboardingDeviceSelectActivity.start(EmailMyProgressActivity.this, false);
            }

            @Override
            public void onFail(MFResponse response, int errorCode) {
                ErrorOnboardingActivity.startErrorActivity(EmailMyProgressActivity.this, ErrorOnboardingActivity.Error.ERROR_GENERAL_NETWORK);
            }
        });
    }

    @Override
    protected void submitNoEmailProgress() {
        MFUser user = MFProfile.getInstance().getCurrentUser();
        // Same flow as submitEmailProgress, with the email flag set to false.
        user.setIsEmailProgress(false);
        user.setRegistrationComplete(true);
        MFProfile.getInstance().updateCurrentUser(user, new MFProfile.Callback() {
            @Override
            public void onSuccess() {
                PairingOnboardingDeviceSelectActivity.start(EmailMyProgressActivity.this, false);
            }

            @Override
            public void onFail(MFResponse response, int errorCode) {
                ErrorOnboardingActivity.startErrorActivity(EmailMyProgressActivity.this, ErrorOnboardingActivity.Error.ERROR_GENERAL_NETWORK);
            }
        });
    }
}
