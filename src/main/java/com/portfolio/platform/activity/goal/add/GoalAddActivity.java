/*
 * Runs a two-step goal creation flow: first a choose fragment, then a detail fragment that
 * replaces it once a goal type is picked. The launch extras carry a user id, a provider id and a
 * from-link flag. The detail fragment, user id and provider id go into the injection module. The
 * injected presenter holds the draft goal values. onSaveInstanceState writes those values out, and
 * onCreate feeds them back into the presenter after injection, so the draft survives recreation.
 */
package com.portfolio.platform.activity.goal.add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import com.solrerio.BaseActivity;
import com.solrerio.GoalAddChooseFragment;
import com.solrerio.GoalAddDetailFragment;
import com.solrerio.GoalAddDetailModule;
import com.solrerio.GoalAddDetailPresenter;
import com.solrerio.Localization;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.skagen.connected.R;

import javax.inject.Inject;

public class GoalAddActivity extends BaseActivity {
    @Inject
    public GoalAddDetailPresenter presenter;
    /**
     * Created before it is shown, because the injection module needs a view at startup. It appears
     * on screen only when onGoalTypeSelected swaps it in.
     */
    private GoalAddDetailFragment detailFragment;
    /**
     * Starts as the intent value and is replaced by the saved value on recreation. It is also
     * forwarded to the detail fragment as an argument.
     */
    private boolean fromLink = false;

    /**
     * The provider id is stored under the "EXTRA_DEVICE_ID" key, which is where onCreate reads it
     * from.
     */
    public static void startForResult(Fragment fragment, String userId, String providerId, boolean fromLink, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), GoalAddActivity.class);
        intent.putExtra("EXTRA_USER_ID", userId);
        intent.putExtra("EXTRA_DEVICE_ID", providerId);
        intent.putExtra("EXTRA_FROM_LINK", fromLink);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void start(Context context, String userId, String providerId, boolean fromLink) {
        Intent intent = new Intent(context, GoalAddActivity.class);
        intent.putExtra("EXTRA_USER_ID", userId);
        intent.putExtra("EXTRA_DEVICE_ID", providerId);
        intent.putExtra("EXTRA_FROM_LINK", fromLink);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStatusBarColor(ContextCompat.getColor(GoalAddActivity.this, R.color.status_color_activity_add_goal));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goal_add_activity);
        // The window style is applied only for the TB brand.
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.TB) {
            applyWindowStyle();
        }

        String userId = getIntent().getStringExtra("EXTRA_USER_ID");
        String providerId = getIntent().getStringExtra("EXTRA_DEVICE_ID");
        // A missing extra counts as false.
        fromLink = getIntent().getBooleanExtra("EXTRA_FROM_LINK", false);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.content);
        // On a fresh start, only the choose step is shown. The detail fragment is built now but
        // stays off screen until a type is selected.
        if (fragment == null) {
            addFragment(GoalAddChooseFragment.newInstance(), R.id.content);
            detailFragment = GoalAddDetailFragment.newInstance();
        } else {
            // On recreation, the container holds the detail fragment if the user had moved on.
            // Otherwise it is looked up by the tag that onGoalTypeSelected uses.
            if (fragment instanceof GoalAddDetailFragment) {
                detailFragment = (GoalAddDetailFragment) fragment;
            } else {
                detailFragment = (GoalAddDetailFragment) fragmentManager.findFragmentByTag("GoalAddDetailFragment");
            }
        }
        // The tag lookup gives null when the detail step was never reached, so a new instance is
        // made to hand to the module.
        if (detailFragment == null) {
            detailFragment = GoalAddDetailFragment.newInstance();
        }
        PortfolioApp.getInstance().getAppComponent()
                .goalAddComponent(new GoalAddDetailModule(detailFragment, userId, providerId)).inject(GoalAddActivity.this);
        // This is set from the intent first, then set again below from saved state when the
        // activity is being recreated.
        presenter.setOnboarding(fromLink);
        // Restoring has to come after injection, since the presenter field is empty until inject
        // runs. The keys match the ones written in onSaveInstanceState.
        if (savedInstanceState != null) {
            fromLink = savedInstanceState.getBoolean("CURRENT_FROM_LINK");
            presenter.setOnboarding(fromLink);
            presenter.setGoalName(savedInstanceState.getString("CURRENT_GOAL_NAME"));
            presenter.setHowOften(savedInstanceState.getInt("CURRENT_HOW_OFTEN"), savedInstanceState.getInt("CURRENT_HOW_OFTEN_UNIT"));
            presenter.setHowLongEnabled(savedInstanceState.getBoolean("CURRENT_FOR_THE_NEXT"));
            presenter.setHowLong(savedInstanceState.getInt("CURRENT_HOW_LONG"), savedInstanceState.getInt("CURRENT_HOW_LONG_UNIT"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Each key here must match its read in onCreate. For example, the how-often value and its
        // unit are stored as two separate ints.
        outState.putBoolean("CURRENT_FROM_LINK", fromLink);
        outState.putString("CURRENT_GOAL_NAME", presenter.getGoalName());
        outState.putInt("CURRENT_HOW_OFTEN", presenter.getHowOften());
        outState.putInt("CURRENT_HOW_OFTEN_UNIT", presenter.getHowOftenUnit());
        outState.putBoolean("CURRENT_FOR_THE_NEXT", presenter.isHowLongEnabled());
        outState.putInt("CURRENT_HOW_LONG", presenter.getHowLong());
        outState.putInt("CURRENT_HOW_LONG_UNIT", presenter.getHowLongUnit());
        super.onSaveInstanceState(outState);
    }

    /**
     * A goal type of 0 leaves the name empty; any other value is looked up as a localized string.
     * Frequency and duration are then reset to 0 with duration off, so picking a new type drops
     * earlier edits.
     */
    public void onGoalTypeSelected(int goalType) {
        // cache goal name
        String goalName = "";
        if (goalType != 0) {
            goalName = Localization.getLocalizedString(this, goalType);
        }
        presenter.setGoalName(goalName);
        presenter.setHowOften(0, 0);
        presenter.setHowLongEnabled(false);
        presenter.setHowLong(0, 0);

        // The from-link flag reaches the detail fragment through its arguments as well as through
        // the presenter's onboarding setting.
        Bundle arguments = new Bundle();
        arguments.putBoolean("LinkFragment_ARGUMENT_FROM_LINK", fromLink);
        detailFragment.setArguments(arguments);
        // The tag given here is the one onCreate searches for after recreation.
        replaceFragment(detailFragment, "GoalAddDetailFragment", R.id.content);
    }
}
