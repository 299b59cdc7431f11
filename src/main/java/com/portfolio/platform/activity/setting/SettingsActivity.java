/*
 * Fills in the goal, app and about sections for the shared settings base class. Each section is a
 * list of SettingsWrapper rows, and each row's click listener opens the matching screen. Each
 * builder puts an empty-titled header first when isHeader is true. The shown values for step goal,
 * sleep goal and vibration strength are read when the list is built. The goal screens are opened
 * for a result with request codes 10001 and 10002.
 */
package com.portfolio.platform.activity.setting;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.solrerio.DashboardPreferences;
import com.solrerio.Localization;
import com.solrerio.SleepDataManager;
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.FitnessOnboarding3Activity;
import com.portfolio.platform.activity.FitnessOnboarding4Activity;
import com.portfolio.platform.helper.FitnessHelper;
import com.portfolio.platform.model.SettingsWrapper;
import com.portfolio.platform.model.SettingsWrapper.ClickListener;
import com.portfolio.platform.model.VibrationStrength;
import com.skagen.connected.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Supplies the goal, app and about sections for the com.solrerio.SettingsActivity base.
 */
public class SettingsActivity extends com.solrerio.SettingsActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Uses a close icon instead of the back arrow as the up indicator.
            actionBar.setHomeAsUpIndicator(R.drawable.skclose);
        }
    }

    @Override
    public List<SettingsWrapper> buildGoalsSettings(boolean isHeader) {
        List<SettingsWrapper> settings = new ArrayList();
        if (isHeader) {
            settings.add(SettingsWrapper.buildHeader(""));
        }
        int currentStepGoal = this.user.getCurrentStepGoal();
        // A goal of 0 is treated as unset, and FitnessHelper's default step goal is shown instead.
        if (currentStepGoal == 0) {
            currentStepGoal = FitnessHelper.getInstance().getDefaultStepGoal();
        }
        // Uses US digit grouping whatever the device locale; for example, 10000 shows as "10,000"
        // followed by the localized, lower-cased steps word.
        settings.add(SettingsWrapper.buildTextSetting(Localization.getLocalizedString(this, R.string.setting_step_goal), NumberFormat.getNumberInstance(Locale.US).format((long) currentStepGoal) + " " + Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.setting_steps).toLowerCase(), new ClickListener() {
            @Override
            public void onClick(SettingsWrapper settingsWrapper) {
                FitnessOnboarding3Activity.startForResult(SettingsActivity.this, 10001);
            }
        }));
        int currentSleepGoal = this.user.getCurrentSleepGoal();
        // Same fallback as for steps: 0 means unset, and the last sleep goal from SleepDataManager
        // is shown.
        if (currentSleepGoal == 0) {
            currentSleepGoal = SleepDataManager.getInstance().getLastSleepGoal2();
        }
        // The goal is in minutes. For example, 450 gives 7 hours and 30 minutes, shown with both
        // shortcuts; 480 gives 8 and 0, and the minutes part is left out.
        int hours = currentSleepGoal / 60;
        int minutes = currentSleepGoal - (hours * 60);
        settings.add(SettingsWrapper.buildTextSetting(Localization.getLocalizedString(this, R.string.setting_sleep_goal), minutes == 0 ? Integer.toString(hours) + " " + Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.hour_sleep_shortcut).toLowerCase() : (Integer.toString(hours) + " " + Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.hour_sleep_shortcut).toLowerCase()) + " " + Integer.toString(minutes) + " " + Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.minute_sleep_shortcut).toLowerCase(), new ClickListener() {
            @Override
            public void onClick(SettingsWrapper settingsWrapper) {
                FitnessOnboarding4Activity.startForResult(SettingsActivity.this, 10002);
            }
        }));
        return settings;
    }

    @Override
    public List<SettingsWrapper> buildAppSettings(boolean isHeader) {
        List<SettingsWrapper> settings = new ArrayList();
        if (isHeader) {
            settings.add(SettingsWrapper.buildHeader(""));
        }
        settings.add(SettingsWrapper.buildTextSetting(Localization.getLocalizedString(this, R.string.setting_tracking_apps), "", new ClickListener() {
            @Override
            public void onClick(SettingsWrapper settingsWrapper) {
                SettingTrackingAppsActivity.start(SettingsActivity.this);
            }
        }));
        settings.add(SettingsWrapper.buildTextSetting(Localization.getLocalizedString(this, R.string.setting_alerts_emails), "", new ClickListener() {
            @Override
            public void onClick(SettingsWrapper settingsWrapper) {
                SettingAlertsAndEmailActivity.start(SettingsActivity.this);
            }
        }));
        String serial = PortfolioApp.getInstance().getActiveDeviceSerial();
        // The vibration row is added only when the active serial passes the vibe-support check.
        if (FossilDeviceSerialPatternUtil.isVibeSupportDevice(serial)) {
            // Read once at build time; the same final value is both shown and passed on click, so
            // the strength screen opens with the level stored when the list was built.
            final int vibrationStrength = DashboardPreferences.getInstance().getVibrationStrength(serial);
            // The active flag does not matter here; the object is built only for its title.
            settings.add(SettingsWrapper.buildTextSetting(Localization.getLocalizedString(this, R.string.setting_vibration_strength), new VibrationStrength(vibrationStrength, false).getTitle(), new ClickListener() {
                @Override
                public void onClick(SettingsWrapper settingsWrapper) {
                    SettingVibrationStrengthActivity.start(SettingsActivity.this, vibrationStrength);
                }
            }));
        }
        settings.add(SettingsWrapper.buildTextSetting(Localization.getLocalizedString(this, R.string.setting_units), "", new ClickListener() {
            @Override
            public void onClick(SettingsWrapper settingsWrapper) {
                SettingUnitsActivity.start(SettingsActivity.this);
            }
        }));
        return settings;
    }

    /**
     * Two rows, each opening its screen with no extras.
     */
    @Override
    public List<SettingsWrapper> buildAboutSettings(boolean isHeader) {
        List<SettingsWrapper> settings = new ArrayList();
        if (isHeader) {
            settings.add(SettingsWrapper.buildHeader(""));
        }
        settings.add(SettingsWrapper.buildTextSetting(Localization.getLocalizedString(this, R.string.setting_about), "", new ClickListener() {
            @Override
            public void onClick(SettingsWrapper settingsWrapper) {
                SettingAboutActivity.start(SettingsActivity.this);
            }
        }));
        settings.add(SettingsWrapper.buildTextSetting(Localization.getLocalizedString(this, R.string.setting_support), "", new ClickListener() {
            @Override
            public void onClick(SettingsWrapper settingsWrapper) {
                SettingSupportActivity.start(SettingsActivity.this);
            }
        }));
        return settings;
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStatusBarColor(getResources().getColor(R.color.color_status_setting));
    }
}
