/*
 * Shows the device settings list for the watch whose serial arrives in the start intent; the list
 * currently has a single vibration strength row. The row's value text comes from the level stored
 * in DashboardPreferences for that serial. Tapping the row opens SettingVibrationStrengthActivity
 * with that level. The list is rebuilt on every resume, so a level changed on that screen appears
 * on return.
 */
package com.portfolio.platform.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.solrerio.Analytics;
import com.solrerio.BaseActivity;
import com.solrerio.DashboardPreferences;
import com.solrerio.Localization;
import com.solrerio.SettingsAdapter;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.model.SettingsWrapper;
import com.portfolio.platform.model.VibrationStrength;
import com.skagen.connected.R;

import java.util.ArrayList;
import java.util.List;

public class SettingDeviceActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private SettingsAdapter adapter;
    private List<SettingsWrapper> settingsList;
    private int vibeStrengthLevel;
    private String serial;

    public static void start(Context context, int vibe_strength, String serial) {
        Intent starter = new Intent(context, SettingDeviceActivity.class);
        starter.putExtra("VIBRATION", vibe_strength);
        starter.putExtra("SERIAL", serial);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setupActionBar();
        initViews();
    }

    private void initViews() {
        Intent intent = getIntent();
        vibeStrengthLevel = intent.getIntExtra("VIBRATION", -1);
        serial = intent.getStringExtra("SERIAL");
        // refreshSettings clears and refills this same list object and then calls
        // notifyDataSetChanged, rather than handing the adapter a new list.
        settingsList = new ArrayList<>();
        adapter = new SettingsAdapter(settingsList);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_settings);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshSettings();
    }

    private void refreshSettings() {
        settingsList.clear();
        // Re-read from preferences on each refresh, so the row tracks whatever level was saved
        // most recently for this serial.
        vibeStrengthLevel = DashboardPreferences.getInstance().getVibrationStrength(serial);
        String vibrationStrength = VibrationStrength.getTitleVibrationFromLevel(vibeStrengthLevel);

        settingsList.add(SettingsWrapper
                .buildTextSetting(Localization.getLocalizedString(PortfolioApp.getInstance(),
                        R.string.setting_vibration_strength),
                        vibrationStrength,
                        new SettingsWrapper.ClickListener() {
                            @Override
                            public void onClick(SettingsWrapper settingsItem) {
                                // Reads the field when tapped, so it passes the level from the
                                // latest refresh.
                                SettingVibrationStrengthActivity.start(SettingDeviceActivity.this, vibeStrengthLevel);
                            }
                        }));

        // Needed because the list was changed in place; without it the adapter would keep drawing
        // the old row.
        adapter.notifyDataSetChanged();
    }

    protected void setupActionBar() {
        setTitle(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.device_settings));
        setupActionBar(true, getResources().getColor(R.color.actionbar_color_background),
                getResources().getColor(R.color.actionbar_color_title),
                R.drawable.ic_back_actionbar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.getInstance(this).logEvent("Settings");
        setStatusBarColor(getResources().getColor(R.color.color_status_setting));
        // The null check guards against resume running before initViews; on first launch the list
        // was just built in onCreate, so this builds it a second time.
        if (settingsList != null) {
            refreshSettings();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
