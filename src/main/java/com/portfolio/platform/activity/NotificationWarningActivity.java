/*
 * Warning screen with the active device's image, a switch that saves a "do not show again"
 * preference and a confirm button. Confirming sets RESULT_OK and finishes. Each resume also clears
 * the changed-notifications flag in dashboard preferences.
 */
package com.portfolio.platform.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.solrerio.AssetDownloader;
import com.solrerio.BaseActivity;
import com.solrerio.DashboardPreferences;
import com.solrerio.cloudimagelib.Constants;
import com.evlaria.frameworks.common.enums.Gesture;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.helper.DeviceHelper;
import com.skagen.connected.R;

public class NotificationWarningActivity extends BaseActivity {

    ImageView deviceImage;
    SwitchCompat showNoteSwitch;
    Button submitButton;

    /**
     * gesture must be non-null, since its value is read directly into the extra.
     */
    public static void start(Activity context, Gesture gesture) {
        Intent starter = new Intent(context, NotificationWarningActivity.class);
        starter.putExtra("key_gesture", gesture.getValue());
        // With FLAG_ACTIVITY_FORWARD_RESULT, a caller that was itself started for a result passes
        // that result target to this activity. The RESULT_OK set on confirm then goes to the
        // caller's own caller.
        starter.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        context.startActivity(starter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyStatusBarColor();
    }

    protected void applyStatusBarColor() {
        // Set changed notification to false
        DashboardPreferences.getInstance().setChangedNotifications(false);
        setStatusBarColor(getResources().getColor(R.color.status_color_activity_warning_notifications));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hide title and status bar for the Kate Spade brand
        if (PortfolioApp.getInstance().getCurrentBrand() == FossilBrand.KATESPADE) {
            // Window features must be requested before setContentView, which is why this branch
            // runs ahead of loading the layout.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_notification_warning);
        bindViews();
        setListeners();
    }

    private void bindViews() {
        showNoteSwitch = (SwitchCompat) findViewById(R.id.sc_show_notification_note);
        submitButton = (Button) findViewById(R.id.bt_submit);
        deviceImage = (ImageView) findViewById(R.id.iv_device_image);
        String deviceId = PortfolioApp.getInstance().getActiveDeviceSerial();
        // Loads the large-style image URL for the active device serial and passes that device's
        // default image alongside it.
        AssetDownloader.getInstance().loadDeviceImage(deviceImage, DeviceHelper.getDeviceImageUrl(deviceId, DeviceHelper.ImageStyle.LARGE), DeviceHelper.getDefaultDeviceImage(deviceId), Constants.DeviceType.TYPE_LARGE);
    }

    private void setListeners() {
        showNoteSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Each toggle is written at once, so the preference keeps the switch's last state
                // even if the user leaves without confirming.
                DashboardPreferences.getInstance().setBoolean("DO_NOT_SHOW_NOTIFICATION_WARNING_AGAIN", b);
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The intent is empty; only the RESULT_OK code carries meaning to the receiver.
                NotificationWarningActivity.this.setResult(RESULT_OK, intent);
                NotificationWarningActivity.this.finish();
            }
        });
    }
}
