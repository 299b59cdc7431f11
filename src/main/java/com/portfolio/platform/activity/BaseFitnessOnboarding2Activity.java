/*
 * Collects the user's weight on a number picker, in whole kilograms or whole pounds, and saves it
 * to the profile in grams. onCreate picks the unit, sets the picker's range and starting value,
 * and wires continue to saveWeight. saveWeight converts back to grams and updates the current user
 * on the server. On success it returns RESULT_OK in edit mode or starts the step-goal screen; a
 * failed update opens the general network error screen.
 */
package com.portfolio.platform.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.solrerio.BaseActivity;
import com.skagen.connected.R;

/**
 * Onboarding step that asks the user's weight, in kilograms or pounds as the user's weight unit
 * says. Continue stores it on the user; in edit mode (opened from the profile) the screen then
 * returns, otherwise the onboarding goes on to the step goal.
 */
public abstract class BaseFitnessOnboarding2Activity extends BaseActivity {
    protected static final String EXTRA_EDIT_MODE = "EXTRA_EDIT_MODE";
    protected static final String EXTRA_UNIT = "EXTRA_UNIT";
    protected static final int MIN_KG = 20;
    protected static final int MAX_KG = 250;
    /**
     * Grams in one international pound, used both ways: grams to pounds for display and pounds to
     * grams when saving.
     */
    protected static final double GRAMS_PER_POUND = 453.59237;
    protected boolean isEditMode;
    protected boolean isImperial;
    protected NumberPicker weightPicker;

    /**
     * unit is the value of the MFUser.Unit chosen in the onboarding ("metric" or "imperial").
     */
    public static void start(Context context, String unit) {
        Intent intent = new Intent(context, FitnessOnboarding2Activity.class);
        intent.putExtra(EXTRA_UNIT, unit);
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, FitnessOnboarding2Activity.class);
        intent.putExtra(EXTRA_EDIT_MODE, true);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fitness_onboarding_weight);
        isEditMode = getIntent().getBooleanExtra(EXTRA_EDIT_MODE, false);
        MFUser user = MFProfile.getInstance().getCurrentUser();
        String unit = getIntent().getStringExtra(EXTRA_UNIT);
        // An explicit unit extra decides. Without one, the screen is imperial only when a current
        // user exists and weighs in imperial, so edit mode (which sends no unit) follows the
        // profile.
        isImperial = unit != null ? MFUser.Unit.IMPERIAL.getValue().equals(unit)
                : user != null && user.getUserUnitsWeight() == MFUser.Unit.IMPERIAL;
        weightPicker = (NumberPicker) findViewById(R.id.number_picker_one);
        // In imperial the kilogram bounds become 44 to 551 lb: 20000 g / 453.59237 rounds to 44,
        // and 250000 g rounds to 551.
        weightPicker.setMinValue(isImperial ? toPounds(MIN_KG * 1000) : MIN_KG);
        weightPicker.setMaxValue(isImperial ? toPounds(MAX_KG * 1000) : MAX_KG);
        // With no user or no stored weight the picker starts at 70000 g, shown as 70 kg or 154 lb.
        int grams = user != null && user.getWeightInGrams() > 0 ? user.getWeightInGrams() : 70000;
        weightPicker.setValue(isImperial ? toPounds(grams) : Math.round(grams / 1000f));
        ((TextView) findViewById(R.id.unit)).setText(isImperial ? R.string.lbs : R.string.kg);
        findViewById(R.id.bt_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveWeight();
            }
        });
    }

    private static int toPounds(int grams) {
        return (int) Math.round(grams / GRAMS_PER_POUND);
    }

    protected void saveWeight() {
        MFUser user = MFProfile.getInstance().getCurrentUser();
        // With no current user nothing is saved and the screen stays as it is.
        if (user == null) {
            return;
        }
        int value = weightPicker.getValue();
        // Pounds go back through the same factor and are rounded: 154 lb gives 154 × 453.59237 =
        // 69853.2, stored as 69853 g. Kilograms are just multiplied by 1000.
        user.setWeightInGrams(isImperial ? (int) Math.round(value * GRAMS_PER_POUND) : value * 1000);
        showProgress();
        MFProfile.getInstance().updateCurrentUser(user, new MFProfile.Callback() {
            @Override
            public void onSuccess() {
                hideProgress();
                if (isEditMode) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    FitnessOnboarding3Activity.start(BaseFitnessOnboarding2Activity.this);
                }
            }

            @Override
            public void onFail(com.evlaria.frameworks.network.responses.MFResponse response, int errorCode) {
                hideProgress();
                ErrorOnboardingActivity.startErrorActivity(BaseFitnessOnboarding2Activity.this, ErrorOnboardingActivity.Error.ERROR_GENERAL_NETWORK);
            }
        });
    }
}
