/*
 * Onboarding screen for the second time zone that closes with one of three result codes, so the
 * screen that launched it can tell how it ended. The close button cancels, skip returns OK, and
 * the start button returns 1.
 */
package com.portfolio.platform.activity.secondtimezone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrerio.BaseActivity;
import com.evlaria.frameworks.common.enums.Gesture;
import com.skagen.connected.R;

public class SecondTimeZoneOnboardingActivity extends BaseActivity implements View.OnClickListener {

    protected ImageView closeButton;
    protected TextView skipButton;
    protected View setStartButton;
    protected Gesture gesture;

    /**
     * Uses startActivityForResult, so the caller receives one of the codes set in onClick together
     * with requestCode.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SecondTimeZoneOnboardingActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "key_gesture" extra falls back to Gesture.NONE's int value.
        gesture = Gesture.fromInt(getIntent().getIntExtra("key_gesture", Gesture.NONE.getValue()));
        setContentView(R.layout.activity_second_time_zone_onboarding);
        initViews();
        setupListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyStatusBarColor();
    }

    /**
     * Reapplied on every resume, so the color returns after another screen has changed it.
     */
    protected void applyStatusBarColor() {
        setStatusBarColor(ContextCompat.getColor(SecondTimeZoneOnboardingActivity.this, R.color.status_color_activity_second_timezone));
    }

    private void initViews() {
        closeButton = (ImageView) findViewById(R.id.ib_close);
        skipButton = (TextView) findViewById(R.id.tv_skip);
        setStartButton = findViewById(R.id.bt_set_start_second_time_zone);
    }

    private void setupListeners() {
        closeButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);
        setStartButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The codes stay apart: close gives RESULT_CANCELED (0), skip gives RESULT_OK (-1), and
        // start gives 1, the value of RESULT_FIRST_USER. Skip leaves through onBackPressed rather
        // than finish, but the result code is already set by then.
        switch (v.getId()) {
            case R.id.ib_close:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.tv_skip:
                setResult(RESULT_OK);
                onBackPressed();
                break;
            case R.id.bt_set_start_second_time_zone:
                setResult(1);
                finish();
                break;
            default:
                break;
        }
    }
}
