/*
 * Hosts the main notifications fragment for one device and is launched for a result from a
 * fragment. A fresh launch clears the shared changed-notifications flag in DashboardPreferences.
 * On back, the activity either returns RESULT_OK at once or, if notifications changed and the
 * warning has not been turned off, first shows a warning dialog. The dialog's answer arrives in
 * onDialogFragmentResult, which may store the "do not show again" choice and then finishes with
 * RESULT_OK.
 */
package com.portfolio.platform.activity.notifications.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.solrerio.BaseActivity;
import com.solrerio.NotificationsMainPresenter;
import com.solrerio.NotificationsModule;
import com.solrerio.NotificationsMainFragment;
import com.solrerio.DashboardPreferences;
import com.solrerio.DialogFragmentHelper;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.skagen.connected.R;

import java.util.HashMap;

import javax.inject.Inject;

public class NotificationsMainActivity extends BaseActivity {

    /**
     * Kept from the launch intent because onBackPressed needs it for the dialog's device image
     * long after onCreate.
     */
    private String mDeviceId;

    @Inject
    public NotificationsMainPresenter presenter;

    /**
     * The result comes back to the fragment passed here, under requestCode.
     */
    public static void start(Fragment fragment, String deviceId, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), NotificationsMainActivity.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);

        // Cleared only on first creation, so recreation does not wipe a change already recorded;
        // onBackPressed reads the flag back.
        if (savedInstanceState == null)
            DashboardPreferences.getInstance().setChangedNotifications(false);

        NotificationsMainFragment fragment = (NotificationsMainFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment == null) {
            fragment = NotificationsMainFragment.newInstance();
            addFragment(fragment, R.id.content);
        }

        Intent intent = getIntent();
        mDeviceId = intent.getStringExtra("EXTRA_DEVICE_ID");
        PortfolioApp.getInstance().getAppComponent()
                .plus(new NotificationsModule(fragment, mDeviceId))
                .inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStatusBarColor(ContextCompat.getColor(this, R.color.status_color_activity_notification));
    }

    @Override
    public void onBackPressed() {
        final DashboardPreferences analyticsTracker = DashboardPreferences.getInstance();
        // Leaves at once when the user opted out of the warning or nothing changed. The opt-out
        // defaults to false, so a user who never answered the dialog sees it whenever
        // notifications changed.
        if (analyticsTracker.getBoolean("DO_NOT_SHOW_NOTIFICATION_WARNING_AGAIN", false) || !analyticsTracker.isChangedNotifications()) {
            setResult(Activity.RESULT_OK);
            super.onBackPressed();
        } else {
            // The activity stays open here; the dialog's switch and submit button report back
            // through onDialogFragmentResult under the tag "WARNING_NOTIFICATIONS".
            new DialogFragmentHelper.Builder(R.layout.activity_notification_warning)
                    .setDeviceImage(R.id.iv_device_image, mDeviceId)
                    .addSwitch(R.id.sc_show_notification_note)
                    .addClickableView(R.id.bt_submit)
                    .show(getSupportFragmentManager(), "WARNING_NOTIFICATIONS");
        }
    }

    @Override
    public void onDialogFragmentResult(String tag, int buttonId, Intent data) {
        switch (tag) {
            case "WARNING_NOTIFICATIONS":
                // Only the submit button stores the switch value; any other button id skips the
                // store but still finishes with RESULT_OK below.
                if (buttonId == R.id.bt_submit) {
                    HashMap<Integer, Boolean> switchResults = (HashMap<Integer, Boolean>) data.getSerializableExtra("EXTRA_SWITCH_RESULTS");
                    boolean switchResult = switchResults.get(R.id.sc_show_notification_note);
                    MFLogger.d(TAG, "onDialogFragmentResult WARNING_NOTIFICATIONS - switchResult: " + switchResult);

                    // When true, later back presses skip the dialog because onBackPressed checks
                    // this key first.
                    DashboardPreferences.getInstance().setBoolean("DO_NOT_SHOW_NOTIFICATION_WARNING_AGAIN", switchResult);
                }
                setResult(Activity.RESULT_OK);
                finish();
                break;
            default:
                super.onDialogFragmentResult(tag, buttonId, data);
        }
    }
}
