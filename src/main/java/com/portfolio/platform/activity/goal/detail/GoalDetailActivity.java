/*
 * Shows the detail of one past goal, chosen by a long tracking id. The id comes from the intent on
 * first launch and from saved state after recreation. onCreate sets the id before it builds the
 * injection module from the fragment, that id and the active device serial. onResume sets the
 * status bar color and logs an analytics event.
 */
package com.portfolio.platform.activity.goal.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solrerio.Analytics;
import com.solrerio.BaseActivity;
import com.solrerio.GoalDetailModule;
import com.solrerio.GoalDetailPresenter;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.ui.goal.detail.GoalDetailFragment;
import com.skagen.connected.R;

import javax.inject.Inject;

public class GoalDetailActivity extends BaseActivity {

    /**
     * Kept in a field so onSaveInstanceState can write it out and the module can read it.
     */
    private long goalTrackingId;
    @Inject
    public GoalDetailPresenter presenter;

    public static void start(Context context, long goalTrackingId) {
        Intent intent = new Intent(context, GoalDetailActivity.class);
        // The same key is used for the intent extra and for the saved state bundle.
        intent.putExtra("goalTrackingId", goalTrackingId);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStatusBarColor(getResources().getColor(R.color.status_color_activity_past_goal_detail));
        // Logged on every resume, so coming back to this screen logs the event again.
        Analytics.getInstance(this).logEvent("Goal_History_Detail");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("goalTrackingId", goalTrackingId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.TB) {
            applyWindowStyle();
        }

        // A fresh launch reads the intent, and a missing extra gives 0. A recreation reads the
        // value from the saved bundle instead.
        if (savedInstanceState == null) {
            goalTrackingId = getIntent().getLongExtra("goalTrackingId", 0);
        } else {
            goalTrackingId = savedInstanceState.getLong("goalTrackingId");
        }

        GoalDetailFragment goalDetailFragment = (GoalDetailFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        // Both branches inject, each after goalTrackingId is set. Only a fresh start adds a new
        // fragment.
        if (goalDetailFragment == null) {
            goalDetailFragment = GoalDetailFragment.newInstance();
            addFragment(goalDetailFragment, R.id.content);
            initPresenter(goalDetailFragment);
        } else {
            initPresenter(goalDetailFragment);
        }
    }

    /**
     * Must run after goalTrackingId is assigned, because the module captures its current value.
     * The device serial is read from the app at this point.
     */
    private void initPresenter(GoalDetailFragment goalDetailFragment) {
        String deviceId = PortfolioApp.getInstance().getActiveDeviceSerial();
        GoalDetailModule goalDetailModule = new GoalDetailModule(goalDetailFragment, goalTrackingId, deviceId);
        PortfolioApp.getInstance().getAppComponent().goalDetailComponent(goalDetailModule)
                .inject(GoalDetailActivity.this);
    }
}
