/*
 * Shows the profile settings screen in a single fragment. launch passes the IS_FROM_SETTING flag
 * in the intent; onCreate copies it into the fragment's arguments, adds the fragment only if the
 * content container has none, then injects the presenter using a module built from this activity
 * and that fragment.
 */
package com.portfolio.platform.activity.setting.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.solrerio.Analytics;
import com.solrerio.BaseActivity;
import com.solrerio.SettingProfileModule;
import com.solrerio.SettingProfilePresenter;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.ui.setting.profile.SettingProfileFragment;
import com.skagen.connected.R;

public class SettingProfileActivity extends BaseActivity {

    public SettingProfilePresenter presenter;

    public static void launch(Context context, boolean isFromSetting) {
        Intent intent = new Intent(context, SettingProfileActivity.class);
        intent.putExtra("IS_FROM_SETTING", isFromSetting);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        Analytics.getInstance(this).logEvent("Settings_Profile");
        boolean booleanExtra = getIntent().getBooleanExtra("IS_FROM_SETTING", false);
        // After a configuration change the restored fragment is found here, so no second copy is
        // added and its original arguments are kept.
        SettingProfileFragment settingProfileFragment = (SettingProfileFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (settingProfileFragment == null) {
            settingProfileFragment = new SettingProfileFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_FROM_SETTING", booleanExtra);
            settingProfileFragment.setArguments(bundle);
            addFragment(settingProfileFragment, R.id.content);
        }
        // Runs after the fragment is resolved so the module gets the instance actually on screen;
        // presenter stays null until this line.
        PortfolioApp.getInstance().getAppComponent().plus(new SettingProfileModule(this, settingProfileFragment)).inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStatusBarColor(ContextCompat.getColor(this, R.color.status_color_activity_setting_profile));
    }
}
