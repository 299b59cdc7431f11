/*
 * Builds two switches for the settings list: push notifications, stored in the local dashboard
 * preferences, and progress emails, stored on the current user's account. The email switch appears
 * only when a user is signed in; toggling it writes the flag onto that user and uploads the
 * account, opening the general network error screen if the upload fails.
 */
package com.portfolio.platform.activity.setting;

import android.content.Context;
import android.content.Intent;

import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.ErrorOnboardingActivity;
import com.portfolio.platform.model.SettingsWrapper;
import com.skagen.connected.R;
import com.solrerio.DashboardPreferences;
import com.solrerio.Localization;

import java.util.ArrayList;
import java.util.List;

/**
 * Alerts and emails: whether the app may show notifications on the phone, and whether the account
 * gets progress emails (saved to the account on the server).
 */
public class SettingAlertsAndEmailActivity extends SettingSupportActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingAlertsAndEmailActivity.class));
    }

    @Override
    public String getTitleText() {
        return Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.setting_alerts_emails);
    }

    @Override
    public List<SettingsWrapper> buildSettings() {
        List<SettingsWrapper> settings = new ArrayList<>();
        settings.add(SettingsWrapper.buildSwitch(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.setting_push_notifications),
                DashboardPreferences.getInstance().isPushNotificationsEnabled(), new SettingsWrapper.ClickListener() {
                    @Override
                    public void onClick(SettingsWrapper settingsItem) {
                        // Saved locally at once; nothing is sent to the server.
                        DashboardPreferences.getInstance().setPushNotificationsEnabled(settingsItem.isChecked);
                    }
                }));
        // Read once while the list is built; the click handler later changes this same user
        // object.
        final MFUser user = MFProfile.getInstance().getCurrentUser();
        // With no signed-in user the email row is left out and only the push switch is shown.
        if (user != null) {
            settings.add(SettingsWrapper.buildSwitch(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.setting_email_progress),
                    user.isEmailProgress(), new SettingsWrapper.ClickListener() {
                        @Override
                        public void onClick(SettingsWrapper settingsItem) {
                            // The flag is set on the user before the upload starts.
                            user.setIsEmailProgress(settingsItem.isChecked);
                            MFProfile.getInstance().updateCurrentUser(user, new MFProfile.Callback() {
                                @Override
                                public void onSuccess() {
                                }

                                @Override
                                public void onFail(MFResponse response, int errorCode) {
                                    // A failed upload opens the general network error screen; a
                                    // successful one does nothing further.
                                    ErrorOnboardingActivity.startErrorActivity(SettingAlertsAndEmailActivity.this, ErrorOnboardingActivity.Error.ERROR_GENERAL_NETWORK);
                                }
                            });
                        }
                    }));
        }
        return settings;
    }
}
