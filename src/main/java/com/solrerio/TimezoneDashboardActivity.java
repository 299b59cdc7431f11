package com.solrerio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evlaria.frameworks.common.enums.Gesture;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.secondtimezone.SecondTimeZoneAddActivity;
import com.portfolio.platform.activity.secondtimezone.SecondTimeZoneOnboardingActivity;
import com.portfolio.platform.manager.BaseManager;
import com.portfolio.platform.model.SecondTimezone;
import com.skagen.connected.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The second time zones the user chose: the active one is the zone on the watch. A row's radio
 * turns it on (the only active one) or off, removing a row deletes the zone, and the add button
 * opens the city search. With no zone stored yet, the screen opens with the intro first.
 * Subclasses subscribe the two device events to the handlers here.
 */
public class TimezoneDashboardActivity extends BaseActivity implements ItemCallbacks.SecondTimezoneListener {
    private static final int REQUEST_ONBOARDING = 1;

    protected SecondTimezoneManager timezoneManager;
    protected ItemCallbacks adapter;
    private final List<SecondTimezone> timezones = new ArrayList<>();
    private TextView emptyText;

    public static void startForResult(Fragment fragment, Gesture gesture, int requestCode) {
        // This starts the platform's SecondTimeZoneDashboardActivity, not this class directly. The
        // gesture is passed as its value under key_gesture.
        Intent intent = new Intent(fragment.getContext(), com.portfolio.platform.activity.secondtimezone.SecondTimeZoneDashboardActivity.class);
        intent.putExtra("key_gesture", gesture.getValue());
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_time_zone_dashboard);
        timezoneManager = new SecondTimezoneManager();
        adapter = new ItemCallbacks(timezones, this) {
        };
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_second_time_zone);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        emptyText = (TextView) findViewById(R.id.tv_no_second_time_zone);
        findViewById(R.id.iv_add_second_time_zone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SecondTimeZoneAddActivity.start(TimezoneDashboardActivity.this);
            }
        });
        // The intro is shown only on a fresh start; after the activity is recreated it is not
        // shown again.
        if (savedInstanceState == null && DataManager.getInstance().getSecondTimezoneProvider().getAllSecondTimezones().isEmpty()) {
            SecondTimeZoneOnboardingActivity.start(this, REQUEST_ONBOARDING);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Device events are heard only while the screen is in front; onPause stops them.
        timezoneManager.startListening();
        setStatusBarColor(ContextCompat.getColor(this, R.color.status_color_activity_second_timezone));
        // The list is reloaded on every resume, so zones added in the city search appear on
        // return.
        loadTimezones();
    }

    @Override
    protected void onPause() {
        timezoneManager.stopListening();
        // This ensures no loading spinner stays up over a paused screen.
        hideLoading();
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The intro answers 1 to set a zone up now, RESULT_OK to skip to this list, and
        // RESULT_CANCELED to leave.
        if (requestCode == REQUEST_ONBOARDING) {
            if (resultCode == 1) {
                SecondTimeZoneAddActivity.start(this);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                finish();
            }
        }
    }

    private void loadTimezones() {
        // The adapter holds this same list object, so it is refilled in place and never replaced.
        timezones.clear();
        timezones.addAll(DataManager.getInstance().getSecondTimezoneProvider().getAllSecondTimezones());
        // Rebinds the rows with the last result of sending the zone to the watch.
        adapter.setSyncEnabled(DashboardPreferences.getInstance().isSyncSuccessSecondTimezone());
        emptyText.setVisibility(timezones.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private BaseManager.Callback reloadWhenDone() {
        // The spinner shows as soon as the callback is built, before the manager call starts.
        showLoading();
        return new BaseManager.Callback() {
            @Override
            public void onComplete(boolean isSuccess) {
                hideLoading();
                loadTimezones();
            }
        };
    }

    @Override
    public void onTimezoneClick(View view, ItemCallbacks.TimezoneViewHolder holder, int position) {
        // Tapping the active row does nothing; tapping another row makes it the active one.
        if (!timezones.get(position).isActive()) {
            onRadioChanged(position, true);
        }
    }

    @Override
    public void onRemoveClick(int position) {
        timezoneManager.deleteSecondTimeZone(timezones.get(position), reloadWhenDone());
    }

    @Override
    public void onRadioChanged(int position, boolean active) {
        final SecondTimezone timezone = timezones.get(position);
        if (active) {
            // Every zone is marked inactive in the store before the new one is sent, so at most
            // one stays active.
            DataManager.getInstance().getSecondTimezoneProvider().deactivateAll();
            timezoneManager.enableSecondTimezone(timezone, reloadWhenDone());
        } else {
            final BaseManager.Callback reload = reloadWhenDone();
            // The flow takes the zone off the watch only while it is active; it is stored as
            // inactive once the watch is done.
            timezoneManager.disableSecondTimezone(timezone, true, new BaseManager.Callback() {
                @Override
                public void onComplete(boolean isSuccess) {
                    // The zone is stored as inactive whether or not the watch call succeeded.
                    timezone.setActive(false);
                    DataManager.getInstance().getSecondTimezoneProvider().addOrUpdateSecondTimezone(timezone);
                    reload.onComplete(isSuccess);
                }
            });
        }
    }

    /**
     * The watch's answer to setting or clearing its second time zone.
     */
    public void onSetSecondTimezoneComplete(DeviceEvents.SetSecondTimezoneEvent event) {
        // Events from other watches are ignored; only the active device's answer updates the rows.
        if (event.getSerial().equalsIgnoreCase(PortfolioApp.getInstance().getActiveDeviceSerial())) {
            adapter.setSyncEnabled(event.isSuccess());
        }
    }

    /**
     * The watch's report of its second time zone offset.
     */
    public void onGetSecondTimezoneComplete(DeviceEvents.SerialOffsetFlagEvent event) {
        if (event.getSerial().equalsIgnoreCase(PortfolioApp.getInstance().getActiveDeviceSerial())) {
            // The rows are enabled according to whether the watch reports its second time zone as
            // on.
            adapter.setSyncEnabled(event.isEnabled());
        }
    }
}
