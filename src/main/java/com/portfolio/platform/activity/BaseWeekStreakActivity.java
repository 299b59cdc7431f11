/*
 * Shows a streak celebration whose title, description and background depend on an int celebration
 * type passed as an extra. onCreate reads the type, binds the views, wires the close button and
 * fills the content in that order, since setContent needs both the type and the views. Type 0
 * selects the seven-day texts and background, and any other value selects the three-day ones.
 */
package com.portfolio.platform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solrerio.Localization;
import com.solrerio.BaseActivity;
import com.solrerio.Analytics;
import com.portfolio.platform.PortfolioApp;
import com.skagen.connected.R;

public class BaseWeekStreakActivity extends BaseActivity {

    protected View rootView;
    protected TextView tvTitle;
    protected TextView tvDescription;
    protected ImageButton closeButton;

    protected int celebrationType;

    /**
     * Launches WeekStreakActivity, not this class; the extra key must match the one initialize
     * reads.
     */
    public static void start(Context context, int celebrationType) {
        Intent starter = new Intent(context, WeekStreakActivity.class);
        starter.putExtra("keytypeofcelebration", celebrationType);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_week_streak);
        // Change status bar
        this.setStatusBarColor(getResources().getColor(R.color.color_status_activity));
        this.initialize();
        this.bindViews();
        this.setupCloseButton();
        this.setContent();
    }

    protected void bindViews() {
        // The three child views are looked up inside rootView, so they must be descendants of
        // rl_background.
        rootView = findViewById(R.id.rl_background);
        tvDescription = (TextView) rootView.findViewById(R.id.tv_week_streak_description);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_week_streak_small_content);
        closeButton = (ImageButton) rootView.findViewById(R.id.btn_close);
    }

    protected void setupCloseButton() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    protected void initialize() {
        // A missing key yields 1, which setContent treats like any non-zero value: the three-day
        // content.
        celebrationType = getIntent().getExtras().getInt("keytypeofcelebration", 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Change status bar
        this.setStatusBarColor(getResources().getColor(R.color.status_color_activity_week_streak));
        // Logged on every resume whatever the celebration type, so returning to the screen logs it
        // again.
        Analytics.getInstance(this).logEvent("Reward_Consecutive_7");
    }

    protected void setContent() {
        // Example: start(context, 0) shows the seven-day title and background, while
        // start(context, 2) falls to the default three-day branch.
        switch (celebrationType) {
            case 0:
                tvTitle.setText(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.activity_week_streak_title_7_days));
                tvDescription.setText(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.activity_week_streak_description_7_days));
                rootView.setBackgroundResource(R.drawable.celebration_7days_in_row_background);
                break;
            default:
                tvTitle.setText(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.activity_week_streak_title_3_days));
                tvDescription.setText(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.activity_week_streak_description_3_days));
                rootView.setBackgroundResource(R.drawable.celebration_3days_in_row_background);
                break;
        }
    }
}
