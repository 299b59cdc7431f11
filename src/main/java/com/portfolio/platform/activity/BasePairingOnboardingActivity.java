package com.portfolio.platform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solrerio.BaseActivity;
import com.skagen.connected.R;

/**
 * Tells the user how to get the watch (or tracker) ready for pairing; the button starts the scan.
 * From My Devices the screen adds a device to the account; otherwise it is a step of the first
 * setup.
 */
public abstract class BasePairingOnboardingActivity extends BaseActivity {
    protected static final String EXTRA_FROM_MY_DEVICES = "EXTRA_FROM_MY_DEVICES";
    protected static final String EXTRA_IS_WATCH = "EXTRA_IS_WATCH";
    protected boolean isFromMyDevices;
    protected boolean isWatch;
    protected TextView tvTutorial;

    public static void start(Context context) {
        // Defaults: a step of the first setup, pairing a watch.
        start(context, false, true);
    }

    public static void start(Context context, boolean fromMyDevices) {
        start(context, fromMyDevices, true);
    }

    public static void start(Context context, boolean fromMyDevices, boolean isWatch) {
        Intent intent = new Intent(context, PairingOnboardingActivity.class);
        intent.putExtra(EXTRA_FROM_MY_DEVICES, fromMyDevices);
        intent.putExtra(EXTRA_IS_WATCH, isWatch);
        context.startActivity(intent);
    }

    /**
     * Like start, as a new task over whatever screen the flow came from (an error screen).
     */
    public static void startWithFlowFlag(Context context, boolean fromMyDevices, boolean isWatch) {
        Intent intent = new Intent(context, PairingOnboardingActivity.class);
        intent.putExtra(EXTRA_FROM_MY_DEVICES, fromMyDevices);
        intent.putExtra(EXTRA_IS_WATCH, isWatch);
        // NEW_TASK lets a non-activity context start it. CLEAR_TOP finishes the screens above an
        // existing instance in the task instead of stacking another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pairing_onboarding);
        isFromMyDevices = getIntent().getBooleanExtra(EXTRA_FROM_MY_DEVICES, false);
        // A missing extra means a watch, matching the default in start.
        isWatch = getIntent().getBooleanExtra(EXTRA_IS_WATCH, true);
        tvTutorial = (TextView) findViewById(R.id.tv_description);
        findViewById(R.id.bt_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startPairing(view);
            }
        });
        // Runs last, once the extras, tvTutorial and the button listener are in place.
        initialize();
    }

    protected abstract void initialize();

    public abstract void startPairing(View view);

    /**
     * A finished scan (a device paired) ends this step.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts. Other results, such as a cancelled scan, keep this step open.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }
}
