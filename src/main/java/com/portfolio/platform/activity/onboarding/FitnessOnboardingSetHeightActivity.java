/*
 * Picks the height and weight units for the onboarding height screen and passes their values, with
 * the fragment, into the injection module. Units from the launch intent are used only when both
 * strings are non-empty. Otherwise both come from the current profile user, so the two units
 * always come from the same source.
 */
package com.portfolio.platform.activity.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.solrerio.BaseActivity;
import com.solrerio.FitnessOnboardingSetHeightModule;
import com.solrerio.FitnessOnboardingSetHeightPresenter;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.ui.onboarding.FitnessOnboardingSetHeightFragment;
import com.skagen.connected.R;

import javax.inject.Inject;

public class FitnessOnboardingSetHeightActivity extends BaseActivity {

    @Inject
    public FitnessOnboardingSetHeightPresenter presenter;

    /**
     * onCreate parses both strings with MFUser.Unit.fromString; a null or empty value for either
     * one makes it fall back to the profile's units for both.
     */
    public static void start(Context context, String height, String weight) {
        Intent intent = new Intent(context, FitnessOnboardingSetHeightActivity.class);
        intent.putExtra("height", height);
        intent.putExtra("weight", weight);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        setupToolbar();

        // Fetched up front but used only when the intent lacks a usable pair of unit strings.
        MFUser mfUser = MFProfile.getInstance().getCurrentUser();
        MFUser.Unit height = null;
        MFUser.Unit weight = null;
        if (getIntent() != null) {
            String temp1 = getIntent().getStringExtra("height");
            String temp2 = getIntent().getStringExtra("weight");
            // TextUtils.isEmpty treats null and "" alike, so a missing extra also falls through to
            // the profile; for example, height "x" with weight "" uses the profile's units for
            // both.
            if (!TextUtils.isEmpty(temp1) && !TextUtils.isEmpty(temp2)) {
                height = MFUser.Unit.fromString(temp1);
                weight = MFUser.Unit.fromString(temp2);
            } else {
                height = mfUser.getUserUnitsHeight();
                weight = mfUser.getUserUnitsWeight();
            }
        } else {
            height = mfUser.getUserUnitsHeight();
            weight = mfUser.getUserUnitsWeight();
        }
        FitnessOnboardingSetHeightFragment fragment = (FitnessOnboardingSetHeightFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment == null) {
            fragment = new FitnessOnboardingSetHeightFragment();
            addFragment(fragment, R.id.content);
        }
        // Passes the units' values rather than the Unit objects; the fragment is attached first,
        // so the module receives the instance now in the container.
        PortfolioApp.getInstance().getAppComponent().plus(new FitnessOnboardingSetHeightModule(fragment, height.getValue(), weight.getValue())).inject(this);
    }
}
