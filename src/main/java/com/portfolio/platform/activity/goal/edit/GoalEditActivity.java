/*
 * Edits an existing goal whose id comes from the "GOAL_ID" extra; the user and device come from
 * app-wide state. onCreate reuses or adds the edit fragment and injects the presenter through a
 * params object built from these values. After injection, onCreate restores saved target and
 * period values into the presenter. onSaveInstanceState writes them out under the same keys.
 */
package com.portfolio.platform.activity.goal.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.solrerio.BaseActivity;
import com.solrerio.GoalTrackingParams;
import com.solrerio.GoalTrackingPresenter;
import com.evlaria.frameworks.profile.MFProfile;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.ui.goal.edit.GoalEditFragment;
import com.skagen.connected.R;

import javax.inject.Inject;

public class GoalEditActivity extends BaseActivity {
    @Inject
    public GoalTrackingPresenter presenter;
    /**
     * The same instance is put into the params object, so the presenter drives the fragment that
     * is shown.
     */
    private GoalEditFragment editFragment;

    /**
     * Every entry in the bundle is copied into the extras. onCreate reads only "GOAL_ID" from
     * them.
     */
    public static void start(Context context, Bundle dataBundle) {
        Intent intent = new Intent(context, GoalEditActivity.class);
        intent.putExtras(dataBundle);
        context.startActivity(intent);
    }

    /**
     * Starting from the fragment sends the result back to that fragment.
     */
    public static void startForResult(Fragment fragment, Bundle dataBundle, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), GoalEditActivity.class);
        intent.putExtras(dataBundle);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);

        if (PortfolioApp.getInstance().getBrand() == FossilBrand.TB) {
            applyWindowStyle();
        }

        // Only the goal id comes from the intent; the user id comes from the current profile and
        // the device from the active serial.
        String userId = MFProfile.getInstance().getCurrentUser().getUserId();
        String deviceId = PortfolioApp.getInstance().getActiveDeviceSerial();
        // A missing goal id gives 0.
        long goalId = getIntent().getLongExtra("GOAL_ID", 0);
        editFragment = (GoalEditFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (editFragment == null) {
            editFragment = GoalEditFragment.newInstance();
            addFragment(editFragment, R.id.content);
        }
        GoalTrackingParams params = new GoalTrackingParams(editFragment, userId, deviceId, goalId);
        PortfolioApp.getInstance().getAppComponent().goalEditComponent(params)
                .inject(GoalEditActivity.this);
        // Restoring comes after injection, since the presenter is empty before that. The target
        // and its unit are read as a pair, and the period's value and unit as another pair.
        if (savedInstanceState != null) {
            int paramTarget = savedInstanceState.getInt("CURRENT_HOW_OFTEN");
            int paramTargetType = savedInstanceState.getInt("CURRENT_HOW_OFTEN_UNIT");
            presenter.setTargetAndFrequency(paramTarget, paramTargetType);
            presenter.setPeriodEnabled(savedInstanceState.getBoolean("CURRENT_FOR_THE_NEXT"));
            paramTarget = savedInstanceState.getInt("CURRENT_HOW_LONG");
            paramTargetType = savedInstanceState.getInt("CURRENT_HOW_LONG_UNIT");
            presenter.setPeriodValueAndType(paramTarget, paramTargetType);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The target is saved under the how-often key and its type under the how-often unit key,
        // which are the keys onCreate reads for setTargetAndFrequency.
        outState.putInt("CURRENT_HOW_OFTEN", presenter.getTarget());
        outState.putInt("CURRENT_HOW_OFTEN_UNIT", presenter.getHowOftenUnit());
        outState.putBoolean("CURRENT_FOR_THE_NEXT", presenter.isPeriodEnabled());
        outState.putInt("CURRENT_HOW_LONG", presenter.getPeriodValue());
        outState.putInt("CURRENT_HOW_LONG_UNIT", presenter.getHowLongUnit());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStatusBarColor(ContextCompat.getColor(GoalEditActivity.this, R.color.status_color_activity_edit_goal_detail));
    }

    /**
     * Adds nothing to the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


}
