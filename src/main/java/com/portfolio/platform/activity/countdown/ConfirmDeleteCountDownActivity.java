/*
 * Asks the user to confirm deleting one countdown, identified by a URI string from the launch
 * intent that is kept across recreation. Cancel just closes. Delete looks the countdown up by
 * client id, deletes it through CountDownHelper and closes only if it was found. A
 * SetCountDownEnableEvent also ends the flow: on success the countdown is deleted, tracking is
 * turned off on the watch and the screen closes; on failure a device connection error screen
 * opens.
 */
package com.portfolio.platform.activity.countdown;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.solrerio.Analytics;
import com.solrerio.BaseActivity;
import com.solrerio.CountDownHelper;
import com.solrerio.DataManager;
import com.solrerio.DeviceEvents;
import com.solrerio.wearables.fsl.countdown.CountDown;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.ErrorOnboardingActivity;
import com.portfolio.platform.enums.FossilBrand;
import com.skagen.connected.R;
import com.squareup.otto.Subscribe;

public class ConfirmDeleteCountDownActivity extends BaseActivity {

    /**
     * Identifier passed to getCountDownByClientId; restored from saved state before the intent.
     */
    private String countDownUri;

    public static void start(Context context, String countDownUri) {
        Intent intent = new Intent(context, ConfirmDeleteCountDownActivity.class);
        // NEW_TASK lets callers start this screen from a Context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("COUNT_DOWN_URI", countDownUri);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // For the brand checked here the window goes full screen without a title;
        // requestWindowFeature has to come before setContentView.
        if(PortfolioApp.getInstance().getBrand() == FossilBrand.KATESPADE) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        setContentView(R.layout.activity_confirm_delete_count_down);
        if(savedInstanceState != null) {
            // Saved state takes priority over the intent so a recreated screen keeps the same
            // countdown; a missing key gives an empty string.
            countDownUri = savedInstanceState.getString("COUNT_DOWN_URI", "");
        } else {
            countDownUri = getIntent().getStringExtra("COUNT_DOWN_URI");
        }
        setupButtons();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStatusBarColor(getResources().getColor(R.color.status_color_activity_confirm_delete_count_down));
        // Logged on every resume, so returning to this screen logs the event again.
        Analytics.getInstance(this).logEvent("Countdown_History_Detail_Delete");
    }

    private void setupButtons() {
        findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.bt_delete_countdown).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteCountdown(view);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved before super so it is part of the bundle restored in onCreate.
        outState.putString("COUNT_DOWN_URI", countDownUri);
        super.onSaveInstanceState(outState);
    }

    public void deleteCountdown(View view) {
        MFLogger.d(TAG, "Inside " + TAG + ".deleteCountdown - uri=" + countDownUri);
        CountDown countDown = DataManager.getInstance().getCountDownProvider().getCountDownByClientId(countDownUri);
        // If no countdown matches, nothing is deleted and the screen stays open.
        if (countDown != null) {
            CountDownHelper.deleteCountDown(countDown);
            finish();
        }
    }

    @Subscribe
    public void onSetCountDownEnable(DeviceEvents.SetCountDownEnableEvent event) {
        // The progress dialog is hidden first, whatever the outcome.
        hideProgressDialog();
        MFLogger.d(TAG, "Inside: " + TAG + ".onSetCountDownDisable, isSuccess = " + event.isSuccess());
        if (event.isSuccess()) {
            final CountDown countDown = DataManager.getInstance().getCountDownProvider().getCountDownByClientId(countDownUri);
            if (countDown != null) {
                CountDownHelper.deleteCountDown(countDown);
                // Besides deleting, tracking for this countdown's URI is switched off on the
                // watch; the screen closes even if the lookup found nothing.
                CountDownHelper.setTrackingOnWatch(countDown.getUri(), false);
            }
            finish();
        } else {
            ErrorOnboardingActivity.startErrorActivity(this, ErrorOnboardingActivity.Error.ERROR_DEVICE_PAIRING_CONNECT);
        }
    }
}
