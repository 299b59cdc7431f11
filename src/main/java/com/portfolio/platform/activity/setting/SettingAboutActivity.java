/*
 * Builds the rows of the About settings list: two rows that open web pages for the terms and the
 * privacy policy, and one row showing the installed version name. The title and rows are supplied
 * through the getTitleText and buildSettings overrides of SettingSupportActivity, and the
 * inherited serial goes with each web page request.
 */
package com.portfolio.platform.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.BaseWebViewActivity;
import com.portfolio.platform.model.SettingsWrapper;
import com.skagen.connected.R;
import com.solrerio.ApiUrlUtils;
import com.solrerio.Localization;

import java.util.ArrayList;
import java.util.List;

/**
 * About: the terms and the privacy policy pages of the web site, and the app's version.
 */
public class SettingAboutActivity extends SettingSupportActivity {
    private static final String TAG = SettingAboutActivity.class.getSimpleName();

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingAboutActivity.class));
    }

    @Override
    public String getTitleText() {
        return Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.setting_about);
    }

    @Override
    public List<SettingsWrapper> buildSettings() {
        List<SettingsWrapper> settings = new ArrayList<>();
        settings.add(SettingsWrapper.buildTextSetting(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.setting_about_term_conditions), "",
                new SettingsWrapper.ClickListener() {
                    @Override
                    public void onClick(SettingsWrapper settingsItem) {
                        // The locale code is read when the row is tapped, so the page follows the
                        // locale at that moment.
                        BaseWebViewActivity.startTermsAndConditions(SettingAboutActivity.this, ApiUrlUtils.getLocaleCode(SettingAboutActivity.this), serial);
                    }
                }));
        settings.add(SettingsWrapper.buildTextSetting(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.setting_about_privacy_policy), "",
                new SettingsWrapper.ClickListener() {
                    @Override
                    public void onClick(SettingsWrapper settingsItem) {
                        BaseWebViewActivity.startPrivacyPolicy(SettingAboutActivity.this, ApiUrlUtils.getLocaleCode(SettingAboutActivity.this), serial);
                    }
                }));
        String versionName = "";
        try {
            // If the package info cannot be read, the error is logged and the row shows an empty
            // version.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            MFLogger.e(TAG, "buildSettings - e=" + e);
        }
        // A null listener is passed for the version row, which only displays its text.
        settings.add(SettingsWrapper.buildTextSetting(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.rate_app_my_app_version), versionName, null));
        return settings;
    }
}
