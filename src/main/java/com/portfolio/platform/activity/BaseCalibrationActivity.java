package com.portfolio.platform.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.view.View;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.skagen.connected.R;
import com.solrerio.BaseActivity;
import com.solrerio.CalibrateHourFragment;
import com.solrerio.CalibrateMinuteFragment;
import com.solrerio.CalibrateSubEyeFragment;
import com.solrerio.CalibrationCompleteFragment;
import com.solrerio.DeviceEvents;

import java.util.ArrayList;
import java.util.List;

/**
 * Hand calibration of one watch: the hour hand, the minute hand, the sub-eye hand on watches that
 * have one, then a done page. "Next" moves on; two idle minutes, a failed start or losing the
 * watch end it.
 */
public abstract class BaseCalibrationActivity extends BaseActivity {
    protected String serial;
    protected final List<Fragment> steps = new ArrayList<>();
    protected int step;
    protected View nextButton;
    protected CountDownTimer idleTimer;

    /**
     * Opens the concrete CalibrationActivity, passing the watch serial under "SERIAL". onCreate
     * reads it back from that key.
     */
    public static void start(Activity activity, String serial) {
        Intent intent = new Intent(activity, CalibrationActivity.class);
        intent.putExtra("SERIAL", serial);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calibration);
        serial = getIntent().getStringExtra("SERIAL");
        // Interval and total are both 120,000 ms, so onTick has nothing to do. Only onFinish
        // matters, and it ends the screen after two idle minutes. The step fragments get this same
        // timer.
        idleTimer = new CountDownTimer(120000, 120000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                finish();
            }
        };
        // The order added is the order of the pages. The done page is always added last, so
        // steps.size() - 1 is always the done page.
        steps.add(CalibrateHourFragment.newInstance(serial, idleTimer));
        steps.add(CalibrateMinuteFragment.newInstance(serial, idleTimer));
        if (PortfolioApp.getInstance().getActiveDeviceFamily() == MFDeviceFamily.DEVICE_FAMILY_SAM) {
            steps.add(CalibrateSubEyeFragment.newInstance(serial, idleTimer));
        }
        steps.add(CalibrationCompleteFragment.newInstance(serial));
        nextButton = findViewById(R.id.bt_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On any page before the done page, Next moves one page on; on the done page it
                // ends calibration.
                if (step < steps.size() - 1) {
                    showStep(step + 1);
                } else {
                    // Calibrating during the first setup: the setup goes on with the units.
                    MFUser user = MFProfile.getInstance().getCurrentUser();
                    if (user != null && !user.isAllOnboardingComplete()) {
                        SetupUnitsActivity.start(BaseCalibrationActivity.this, true);
                    }
                    finish();
                }
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        showStep(0);
        // The idle countdown starts with the first page shown.
        idleTimer.start();
        // The hands follow the app only while it holds them; the answer comes as a StateEvent.
        if (PortfolioApp.getButtonService() != null) {
            PortfolioApp.getButtonService().microAppRequestHandControl(serial);
        }
    }

    /**
     * Only one step is on screen at a time. index must lie within 0 to steps.size() - 1.
     */
    protected void showStep(int index) {
        step = index;
        getSupportFragmentManager().beginTransaction().replace(R.id.content, steps.get(index)).commit();
    }

    @Override
    protected void onDestroy() {
        // Cancelled so that onFinish cannot call finish after the screen has gone.
        idleTimer.cancel();
        // Gives the hands back to the watch, which shows the time again.
        if (PortfolioApp.getButtonService() != null) {
            PortfolioApp.getButtonService().microAppReleaseHandControl(serial);
        }
        super.onDestroy();
    }

    /**
     * The watch could not enter calibration: nothing to calibrate.
     */
    public void onStartCalibrationComplete(DeviceEvents.StateEvent event) {
        // false means the watch refused to enter calibration.
        if (!event.isEnabled()) {
            finish();
        }
    }

    /**
     * The hands were reset: start again from the hour hand.
     */
    public void onResetHandComplete(DeviceEvents.FlagEvent event) {
        if (event.isEnabled()) {
            showStep(0);
        }
    }

    /**
     * Losing this watch (state 0) ends calibration with the device-not-found card.
     */
    public void onDeviceConnectionStateChanged(DeviceEvents.StateSerialEvent event) {
        // Events for other watches are ignored, and a null serial never matches.
        if (serial != null && serial.equals(event.getSerial()) && event.getState() == 0) {
            ErrorOnboardingActivity.startErrorActivity(this, ErrorOnboardingActivity.Error.ERROR_DEVICE_NOT_FOUND);
            finish();
        }
    }
}
