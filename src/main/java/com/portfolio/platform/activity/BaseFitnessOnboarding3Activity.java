/*
 * Lets the user pick a daily step goal and saves it everywhere the goal is kept. The picker's
 * positions are indices into a fixed list of labelled goals. onCreate builds the labels, starts at
 * the position nearest the current goal and wires continue. saveGoal writes the goal to the user,
 * today's stored goal, the widgets and the active watch, then updates the user on the server.
 * Success returns RESULT_OK in edit mode or starts the sleep-goal screen; failure opens the
 * general network error screen.
 */
package com.portfolio.platform.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.helper.FitnessHelper;
import com.solrerio.BaseActivity;
import com.solrerio.DeviceSyncManager;
import com.solrerio.WidgetsDataUtils;
import com.skagen.connected.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;

/**
 * Onboarding step (and setting) for the daily step goal: 1,000 to 50,000 steps in steps of 500.
 * Continue stores it on the user and as today's goal and writes it to the watch; in edit mode the
 * screen then returns, otherwise the onboarding goes on to the sleep goal.
 */
public abstract class BaseFitnessOnboarding3Activity extends BaseActivity {
    protected static final String EXTRA_EDIT_MODE = "EXTRA_EDIT_MODE";
    protected static final int STEP = 500;
    protected static final int MIN_GOAL = 1000;
    protected static final int MAX_GOAL = 50000;
    protected boolean isEditMode;
    protected NumberPicker goalPicker;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FitnessOnboarding3Activity.class));
    }

    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, FitnessOnboarding3Activity.class);
        intent.putExtra(EXTRA_EDIT_MODE, true);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fitness_onboarding_steps);
        isEditMode = getIntent().getBooleanExtra(EXTRA_EDIT_MODE, false);
        // (50000 - 1000) / 500 + 1 = 99 labels; index i stands for the goal 1000 + i × 500.
        String[] labels = new String[(MAX_GOAL - MIN_GOAL) / STEP + 1];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = formatDecimalComma(MIN_GOAL + i * STEP);
        }
        goalPicker = (NumberPicker) findViewById(R.id.number_picker_one);
        // The picker holds indices 0 to 98 and only displays the labels, so getValue must be
        // mapped back to steps.
        goalPicker.setMinValue(0);
        goalPicker.setMaxValue(labels.length - 1);
        goalPicker.setDisplayedValues(labels);
        goalPicker.setValue(toIndex(FitnessHelper.getInstance().getStepGoal()));
        findViewById(R.id.bt_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Turns the picked index back into steps: index 18 saves 1000 + 18 × 500 = 10000.
                saveGoal(MIN_GOAL + goalPicker.getValue() * STEP);
            }
        });
    }

    /**
     * The picker position nearest to a goal, within the picker's range.
     */
    protected static int toIndex(int goal) {
        // A stored goal outside the range lands on an end: 60000 becomes index 98, and 0 becomes
        // index 0.
        int clamped = Math.max(MIN_GOAL, Math.min(MAX_GOAL, goal));
        // Goals between labels round to the nearest one, halves up: 10250 gives 9250 / 500 = 18.5,
        // so index 19, shown as 10.500.
        return Math.round((clamped - MIN_GOAL) / (float) STEP);
    }

    /**
     * 10000 gives "10.000"; a brand can swap the separator.
     */
    protected String formatDecimalComma(int number) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setGroupingSeparator('.');
        // With '.' grouping every three digits, 1000 shows as 1.000 and 50000 as 50.000.
        return new DecimalFormat("#,###", symbols).format(number);
    }

    protected void saveGoal(int goal) {
        MFUser user = MFProfile.getInstance().getCurrentUser();
        // With no current user nothing is saved and the screen stays as it is.
        if (user == null) {
            return;
        }
        user.setCurrentStepGoal(goal);
        // Today's goal as well, which the day page and the ongoing notification read.
        FitnessHelper.getInstance().saveStepGoal(new Date(), goal);
        WidgetsDataUtils.updateAllWidgets(PortfolioApp.getInstance());
        // These local writes and the watch update happen before the server call, so they stand
        // whatever its outcome.
        DeviceSyncManager.getInstance().setStepGoal(PortfolioApp.getInstance().getActiveDeviceSerial(), goal);
        showProgress();
        MFProfile.getInstance().updateCurrentUser(user, new MFProfile.Callback() {
            @Override
            public void onSuccess() {
                hideProgress();
                if (isEditMode) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    FitnessOnboarding4Activity.start(BaseFitnessOnboarding3Activity.this);
                }
            }

            @Override
            public void onFail(MFResponse response, int errorCode) {
                hideProgress();
                ErrorOnboardingActivity.startErrorActivity(BaseFitnessOnboarding3Activity.this, ErrorOnboardingActivity.Error.ERROR_GENERAL_NETWORK);
            }
        });
    }
}
