package com.portfolio.platform.service;

import android.content.Context;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;

/**
 * Sends the signed-in user's profile, as it is stored on the phone, to the server after the user
 * changed it (units, name, active watch, ...).
 */
public class UserInfoService {
    private static final String TAG = UserInfoService.class.getSimpleName();

    public static void start(Context context) {
        MFUser user = MFUser.getCurrentUser(context);
        // With no signed-in user there is nothing to send.
        if (user == null) {
            return;
        }
        // The call is asynchronous and a failure is only logged. There is no retry, so the server
        // keeps the old profile until the next change is sent.
        MFProfile.getInstance().updateCurrentUser(user, new MFProfile.Callback() {
            @Override
            public void onSuccess() {
                MFLogger.d(TAG, "User info sent");
            }

            @Override
            public void onFail(MFResponse error, int serviceCode) {
                MFLogger.e(TAG, "Sending user info failed with " + serviceCode);
            }
        });
    }
}
