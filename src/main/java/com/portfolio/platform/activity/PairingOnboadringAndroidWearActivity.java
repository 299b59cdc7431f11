/*
 * Screen that sends the user to the wearable companion app. Back closes it, and the download
 * button opens the app if it is installed, otherwise its store listing. The My Devices flag is
 * read from the intent during onCreate.
 */
package com.portfolio.platform.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.solrerio.BaseActivity;
import com.skagen.connected.R;

public class PairingOnboadringAndroidWearActivity extends BaseActivity implements View.OnClickListener {
    private boolean isFromMyDevices;
    private Button downloadButton;
    private View backButton;

    public static void start(Activity context, boolean isFromMyDevices) {
        Intent intent = new Intent(context, PairingOnboadringAndroidWearActivity.class);
        intent.putExtra("keyisfrommydevicesactivity", isFromMyDevices);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pairing_onboarding_android_wear);
        bindViews();
        setListeners();
        initialize();
    }

    private void bindViews() {
        backButton = findViewById(R.id.iv_back);
        downloadButton = (Button) findViewById(R.id.bt_download_now);
    }

    private void setListeners() {
        backButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
    }

    private void initialize() {
        // Defaults to false when the extra is absent.
        isFromMyDevices = getIntent().getBooleanExtra("keyisfrommydevicesactivity", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStatusBarColor(getResources().getColor(R.color.status_color_activity_pairing_onboarding_android_wear));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_download_now:
                openWearApp();
                break;
            default:
                break;
        }
    }

    /**
     * Tries three targets in order: the installed app's launch intent, then the market URI for a
     * store app, then the store web page in a browser if no activity handles the market URI.
     */
    private void openWearApp() {
        PackageManager pm = getPackageManager();
        // Returns null when the package is not installed or has no launchable activity, which
        // sends control to the store fallbacks.
        Intent appStartIntent = pm.getLaunchIntentForPackage("com.google.android.wearable.app");
        if (null != appStartIntent) {
            startActivity(appStartIntent);
        } else {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.wearable.app")));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.wearable.app")));
            }
        }
    }
}
