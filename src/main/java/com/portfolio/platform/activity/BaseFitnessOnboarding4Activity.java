/*
 * Lets the user pick a nightly sleep goal from half-hour labels and saves it in minutes. onCreate
 * builds the labels, starts at the position nearest the last stored goal and wires continue.
 * saveGoal updates the user, today's goal, today's sleep day and the widgets. Outside edit mode it
 * marks onboarding complete, then it updates the user on the server. Success returns RESULT_OK in
 * edit mode or opens the setup-completed screen; failure opens the general network error screen.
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
import com.solrerio.BaseActivity;
import com.solrerio.DataManager;
import com.solrerio.DateHelper;
import com.solrerio.DateHelper2;
import com.solrerio.SleepDataManager;
import com.solrerio.WidgetsDataUtils;
import com.solrerio.wearables.fsl.sleep.MFSleepDay;
import com.solrerio.wearables.fsl.sleep.MFSleepGoal;
import com.skagen.connected.R;

import java.util.Date;

/**
 * Onboarding step (and setting) for the nightly sleep goal: 4 to 12 hours in half hours, kept in
 * minutes. Continue stores it on the user and as today's goal; in edit mode the screen then
 * returns, otherwise the onboarding counts as complete and ends with the setup-completed screen.
 */
public abstract class BaseFitnessOnboarding4Activity extends BaseActivity {
    protected static final String EXTRA_EDIT_MODE = "EXTRA_EDIT_MODE";
    protected static final int STEP_MINUTES = 30;
    protected static final int MIN_MINUTES = 4 * 60;
    protected static final int MAX_MINUTES = 12 * 60;
    protected boolean isEditMode;
    protected NumberPicker goalPicker;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FitnessOnboarding4Activity.class));
    }

    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, FitnessOnboarding4Activity.class);
        intent.putExtra(EXTRA_EDIT_MODE, true);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fitness_onboarding_sleep);
        isEditMode = getIntent().getBooleanExtra(EXTRA_EDIT_MODE, false);
        // (720 - 240) / 30 + 1 = 17 labels; index i stands for 240 + 30 × i minutes.
        String[] labels = new String[(MAX_MINUTES - MIN_MINUTES) / STEP_MINUTES + 1];
        for (int i = 0; i < labels.length; i++) {
            int minutes = MIN_MINUTES + i * STEP_MINUTES;
            // Hours and zero-padded minutes: 450 minutes gives 7:30, and 240 gives 4:00.
            labels[i] = String.format("%d:%02d", minutes / 60, minutes % 60);
        }
        goalPicker = (NumberPicker) findViewById(R.id.number_picker_one);
        goalPicker.setMinValue(0);
        goalPicker.setMaxValue(labels.length - 1);
        goalPicker.setDisplayedValues(labels);
        // Clamped to 240..720 so the index below stays within the picker; a last goal of 800
        // starts at 12:00.
        int goal = Math.max(MIN_MINUTES, Math.min(MAX_MINUTES, SleepDataManager.getInstance().getLastSleepGoal2()));
        // Off-grid goals round to the nearest half hour, halves up: 465 gives 225 / 30 = 7.5, so
        // index 8, which is 8:00.
        goalPicker.setValue(Math.round((goal - MIN_MINUTES) / (float) STEP_MINUTES));
        findViewById(R.id.bt_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Maps the index back to minutes: index 7 saves 240 + 7 × 30 = 450.
                saveGoal(MIN_MINUTES + goalPicker.getValue() * STEP_MINUTES);
            }
        });
    }

    protected void saveGoal(int minutes) {
        MFUser user = MFProfile.getInstance().getCurrentUser();
        // With no current user nothing is saved and the screen stays as it is.
        if (user == null) {
            return;
        }
        user.setCurrentSleepGoal(minutes);
        // Today's goal as well, which the sleep screens and the ongoing notification read; a night
        // stored for today takes it too.
        DataManager.getInstance().getSleepProvider().updateDailySleepGoal(new MFSleepGoal(DateHelper.formatDate(new Date()), minutes, DateHelper2.getTimezoneOffset()));
        // autoGenerateSleepDay may return null; in that case no day is saved.
        MFSleepDay today = SleepDataManager.getInstance().autoGenerateSleepDay(new Date());
        if (today != null) {
            SleepDataManager.getInstance().saveSleepDay(today);
        }
        WidgetsDataUtils.updateAllWidgets(PortfolioApp.getInstance());
        // The last set-up step: set-up counts as done, here and on the server.
        if (!isEditMode) {
            user.setAllOnboardingComplete(true);
        }
        // All the local writes above happen before this server update and stand whatever its
        // outcome. In edit mode the onboarding flag is left as it was.
        showProgress();
        MFProfile.getInstance().updateCurrentUser(user, new MFProfile.Callback() {
            @Override
            public void onSuccess() {
                hideProgress();
                if (isEditMode) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    SetupCompletedActivity.start(BaseFitnessOnboarding4Activity.this);
                }
            }

            @Override
            public void onFail(MFResponse response, int errorCode) {
                hideProgress();
                ErrorOnboardingActivity.startErrorActivity(BaseFitnessOnboarding4Activity.this, ErrorOnboardingActivity.Error.ERROR_GENERAL_NETWORK);
            }
        });
    }
}
