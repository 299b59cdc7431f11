/*
 * Opens a screen for assigning a feature to a given watch. The static launchers pack the serial,
 * the feature id and, for results, a goal id into intent extras, and onCreate reads them back.
 * onCreate reuses or creates the single content fragment, then hands that fragment, the serial and
 * the goal id to a module whose component injects the presenter field. onResume reapplies the
 * screen's status bar colour.
 */
package com.portfolio.platform.activity.assign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.solrerio.AssignFeatureToWatchPresenter;
import com.solrerio.AssignFeatureModule;
import com.solrerio.BaseActivity;
import com.solrerio.ResourceHelper;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.assign.view.AssignFeatureToWatchFragment;

/**
 * Assign feature to watch activity
 */
public class AssignFeatureToWatchActivity extends BaseActivity {
    /**
     * Public so that the component's inject call in onCreate can set it; it is null until then.
     */
    public AssignFeatureToWatchPresenter presenter;

    /***
     * Launch feature activity from activity other
     */
    public static void start(Activity activity, String serial, int featureId) {
        Bundle bundle = new Bundle();
        bundle.putString("SERIAL", serial);
        bundle.putInt("LINK_FEATURE", featureId);
        // The intent targets this class through the application context, while the given activity
        // performs the launch.
        Intent intent = new Intent(activity.getApplicationContext(), AssignFeatureToWatchActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /***
     * Launch feature activity from activity other
     */
    public static void startFromActivity(Activity activity, String serial, int featureId) {
        // Same extras and launch as start; no goal id is passed, so onCreate falls back to "-1".
        Bundle bundle = new Bundle();
        bundle.putString("SERIAL", serial);
        bundle.putInt("LINK_FEATURE", featureId);
        Intent intent = new Intent(activity.getApplicationContext(), AssignFeatureToWatchActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Launch feature activity from a fragment for a result
     *
     * @param fragment Fragment invoker
     */
    public static void startForResult(Fragment fragment, String serial, int featureId, String
            goalId, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("SERIAL", serial);
        bundle.putInt("LINK_FEATURE", featureId);
        // Only this launcher sends GOAL_ID; the outcome is delivered to the fragment's
        // onActivityResult under requestCode.
        bundle.putString("GOAL_ID", goalId);
        Intent intent = new Intent(fragment.getContext(), AssignFeatureToWatchActivity.class);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.skagen.connected.R.layout.base_activity);

        // After a configuration change the fragment manager restores the fragment already in the
        // content container, so it is looked up first to avoid adding a second copy.
        AssignFeatureToWatchFragment assignFeatureToWatchFragment = (AssignFeatureToWatchFragment) getSupportFragmentManager().findFragmentById(com.skagen.connected.R.id.content);

        if (assignFeatureToWatchFragment == null) {
            // A missing LINK_FEATURE extra yields -1.
            assignFeatureToWatchFragment = AssignFeatureToWatchFragment.newInstance(getIntent().getIntExtra("LINK_FEATURE", -1));
            addFragment(assignFeatureToWatchFragment, AssignFeatureToWatchFragment.TAG);
        }

		// Runs after the fragment exists because the module takes it; a missing GOAL_ID becomes
		// the string "-1", and a missing SERIAL stays null.
		PortfolioApp.getInstance().getComponent()
                .plus(new AssignFeatureModule(assignFeatureToWatchFragment, getIntent().getStringExtra("SERIAL"), getIntent().getStringExtra("GOAL_ID") == null ? "-1" : getIntent()
                        .getStringExtra("GOAL_ID")))
                .inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume rather than once in onCreate.
        setStatusBarColor(ResourceHelper
                .getColor(this, com.skagen.connected.R.color.status_color_activity_assign_feature_to_watch));
    }
}
