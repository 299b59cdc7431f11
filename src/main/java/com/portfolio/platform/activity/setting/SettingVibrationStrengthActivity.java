/*
 * Shows three vibration strengths (50, 75 and 100) for the active device, with the current one
 * marked active, and sends a tapped level to the device through the button service. A tap shows a
 * progress dialog and arms a 60-second timeout. The completion event arriving on the event bus
 * clears both, and on success moves the active mark and stores the level per serial in
 * DashboardPreferences. If the timeout fires first, the error screen opens instead.
 * setupRecyclerView, called from onCreate, creates the list that onResume refills from
 * vibeStrengthLevel.
 */
package com.portfolio.platform.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.solrerio.BaseActivity;
import com.solrerio.DashboardPreferences;
import com.solrerio.DeviceEvents;
import com.solrerio.Localization;
import com.solrerio.VibrationStrengthAdapter;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.ErrorOnboardingActivity;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.model.VibrationStrength;
import com.portfolio.platform.view.DividerItemSettingDecoration;
import com.skagen.connected.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class SettingVibrationStrengthActivity extends BaseActivity implements VibrationStrengthAdapter.OnVibrationSelectedListener {
    protected static final String TAG = SettingVibrationStrengthActivity.class.getName();
    protected RecyclerView recyclerView;
    /**
     * Active device serial: commands are sent for it, and completion events are matched against it
     * ignoring case.
     */
    protected String serial;
    /**
     * Index into strengths of the last tapped row, -1 until a tap; the completion handler reads it
     * to find the chosen level.
     */
    protected int selectedPosition = -1;
    private VibrationStrengthAdapter adapter;
    /**
     * Level currently applied; it seeds buildStrengths on each resume and is replaced only after
     * the device confirms a change.
     */
    private int vibeStrengthLevel;
    private List<VibrationStrength> strengths;
    /**
     * Checked by the timeout runnable, so a callback that still runs after stopTimeoutTimer does
     * nothing.
     */
    private boolean timeoutPending = false;
    private Handler timeoutHandler;
    // Reports an error if the device has not confirmed the new strength in time.
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (SettingVibrationStrengthActivity.this.timeoutPending) {
                ErrorOnboardingActivity.startErrorActivity(SettingVibrationStrengthActivity.this, ErrorOnboardingActivity.Error.ERROR_SET_MAPPING);
                SettingVibrationStrengthActivity.this.hideProgressDialog();
            }
        }
    };

    /**
     * The level travels as the VIBRATION_STRENGTH extra and decides which row starts active.
     */
    public static void start(Context context, int level) {
        Intent intent = new Intent(context, SettingVibrationStrengthActivity.class);
        intent.putExtra("VIBRATION_STRENGTH", level);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_vibration_strength);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing key gives 100; with no extras at all the field stays 0, which
            // buildStrengths treats as the default case, marking 75 active.
            vibeStrengthLevel = extras.getInt("VIBRATION_STRENGTH", 100);
        }
        serial = PortfolioApp.getInstance().getActiveDeviceSerial();
        if (TextUtils.isEmpty(serial)) {
            // finish() does not end onCreate, so the view and list setup below still run.
            finish();
        }
        initViews();
        setupRecyclerView();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setTitle(Localization.getLocalizedString(this, R.string.setting_vibration_strength));
        setupActionBar(true, getResources().getColor(R.color.actionbar_color_background), getResources().getColor(R.color.actionbar_color_title), R.drawable.ic_back_actionbar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStatusBarColor(getResources().getColor(R.color.color_status_setting));
        // A new adapter is built and the list is rebuilt from vibeStrengthLevel on every resume,
        // so returning to the screen shows the last confirmed level. The list object itself is
        // reused, cleared and refilled, so positions from the adapter index the same data.
        this.adapter = new VibrationStrengthAdapter(this);
        this.strengths.clear();
        this.strengths.addAll(buildStrengths(vibeStrengthLevel));
        this.adapter.setVibrationStrengths(this.strengths);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
    }

    private void initViews() {
        this.recyclerView = (RecyclerView) findViewById(R.id.rv_vibration_strength);
    }

    protected void setupRecyclerView() {
        // Creates the list that onResume clears; without this step onResume would dereference a
        // null list.
        strengths = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(layoutManager);
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.AX) {
            this.recyclerView.addItemDecoration(new DividerItemSettingDecoration(ContextCompat.getDrawable(this, R.drawable.spliter), true, true));
        }
        this.recyclerView.requestFocus();
    }

    @Override
    public void onVibrationSelected(int position) {
        this.selectedPosition = position;
        try {
            showProgressDialog();
            // Position maps straight into strengths; for example, position 1 sends 75.
            PortfolioApp.getButtonService().deviceSetVibrationStrength(this.serial, this.strengths.get(this.selectedPosition).getVibeStrengthLevel());
            // Armed only after the command call returns; if that call throws, no timeout is
            // pending.
            startTimeoutTimer(60);
        } catch (Exception e) {
            e.printStackTrace();
            MFLogger.e(TAG, "Error Inside " + TAG + ".onItemClick - ex=" + e.toString());
        }
    }

    /**
     * Event-bus subscriber for the device's reply to a set-vibration command.
     */
    @Subscribe
    public void onDeviceSetVibrationStrengthComplete(DeviceEvents.SerialFlagEvent event) {
        // The dialog and timer are cleared for every such event, before the serial is compared.
        hideProgressDialog();
        stopTimeoutTimer();
        if (event.getSerial().equalsIgnoreCase(this.serial)) {
            if (event.isEnabled()) {
                // Matching is done by level, so only the row whose level equals the tapped one
                // becomes active.
                VibrationStrength mVibrationStrength = (VibrationStrength) this.adapter.getVibrationStrengths().get(this.selectedPosition);
                for (VibrationStrength vibrationStrength : this.strengths) {
                    if (vibrationStrength.getVibeStrengthLevel() != mVibrationStrength.getVibeStrengthLevel()) {
                        vibrationStrength.setActive(false);
                    } else {
                        vibrationStrength.setActive(true);
                    }
                }
                this.vibeStrengthLevel = mVibrationStrength.getVibeStrengthLevel();
                // Stored per serial; SettingsActivity reads this value back for its
                // vibration-strength row.
                DashboardPreferences.getInstance().setVibrationStrength(this.serial, this.vibeStrengthLevel);
            } else {
                ErrorOnboardingActivity.startErrorActivity(this, ErrorOnboardingActivity.Error.ERROR_SET_MAPPING);
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Levels 50 and 100 make that row active; any other level, including 0 and 75, marks 75. Rows
     * are always ordered 50, 75, 100.
     */
    private List<VibrationStrength> buildStrengths(int level) {
        List<VibrationStrength> strengths = new ArrayList<>();
        switch (level) {
            case 50:
                strengths.add(new VibrationStrength(50, true));
                strengths.add(new VibrationStrength(75, false));
                strengths.add(new VibrationStrength(100, false));
                break;
            case 100:
                strengths.add(new VibrationStrength(50, false));
                strengths.add(new VibrationStrength(75, false));
                strengths.add(new VibrationStrength(100, true));
                break;
            default:
                strengths.add(new VibrationStrength(50, false));
                strengths.add(new VibrationStrength(75, true));
                strengths.add(new VibrationStrength(100, false));
                break;
        }
        return strengths;
    }

    protected void startTimeoutTimer(int timeoutInSecond) {
        // Cancels any earlier timer first, so at most one timeout is pending per command.
        stopTimeoutTimer();
        this.timeoutPending = true;
        MFLogger.d(TAG, "Inside " + TAG + ". startBleCommandTimeOutTimer - " + timeoutInSecond + " secs");
        this.timeoutHandler = new Handler(Looper.getMainLooper());
        // Converts seconds to milliseconds as a long; for example, 60 becomes 60000.
        this.timeoutHandler.postDelayed(this.timeoutRunnable, ((long) timeoutInSecond) * 1000);
    }

    private void stopTimeoutTimer() {
        MFLogger.d(TAG, "Inside " + TAG + ". stopSetConfigTimeOutTimer");
        this.timeoutPending = false;
        if (this.timeoutHandler != null) {
            this.timeoutHandler.removeCallbacks(this.timeoutRunnable);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending timeout so the error screen cannot open after this screen is
        // destroyed.
        stopTimeoutTimer();
    }
}
