/*
 * Screen of maintenance buttons that wipe locally stored goal-tracking and countdown data and
 * restart the app. ButterKnife.bind hands the activity to the generated ClearActivity_ViewBinding,
 * which maps each button id to one of the @OnClick methods here, so the annotations carry no ids
 * of their own. Each data action calls the provider directly from the click and then shows a
 * "Done" toast.
 */
package com.portfolio.platform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrerio.BaseActivity;
import com.solrerio.DataManager;
import com.portfolio.platform.PortfolioApp;
import com.skagen.connected.R;

public class ClearActivity extends BaseActivity {
    public static void start(Context context) {
        Intent starter = new Intent(context, ClearActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clear);
        // Must follow setContentView, since the binding looks up the button ids in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Change status bar
        this.setStatusBarColor(getResources().getColor(R.color.status_color_activity_clear));
    }

    @OnClick
    public void clearGoalTracking(View view) {
        DataManager.getInstance().getGoalTrackingProvider().clearData();
        Toast.makeText(this, "Done", Toast.LENGTH_SHORT).show();
    }

    @OnClick
    public void dropCreateGoalTracking(View view) {
        DataManager.getInstance().getGoalTrackingProvider().dropThenCreateTables();
        Toast.makeText(this, "Done", Toast.LENGTH_SHORT).show();
    }

    @OnClick
    public void dropCreateCountdown(View view) {
        DataManager.getInstance().getCountDownProvider().dropThenCreateTables();
        Toast.makeText(this, "Done", Toast.LENGTH_SHORT).show();
    }

    @OnClick
    public void clearCountdown(View view) {
        DataManager.getInstance().getCountDownProvider().clearData();
        Toast.makeText(this, "Done", Toast.LENGTH_SHORT).show();
    }

    @OnClick
    public void clearAppData(View view) {
        Toast.makeText(this, "The app is being restarted...", Toast.LENGTH_LONG).show();
        // The 1500 ms delay lets the long toast appear before restartApp runs. The Handler is
        // created here on the main thread, so the restart is posted to the main looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PortfolioApp.getInstance().restartApp();
            }
        }, 1500);
    }
}
