/*
 * Shows a goal celebration screen that needs no launch extras. The device id comes from the app's
 * active device serial. onCreate reuses or adds the celebration fragment, then injects the
 * presenter through a module built from that fragment and the serial. onResume sets the status bar
 * color.
 */
package com.portfolio.platform.activity.goal.celebration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.solrerio.BaseActivity;
import com.solrerio.GoalCelebrationModule;
import com.solrerio.GoalCelebrationPresenter;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.ui.goal.GoalCelebrationFragment;
import com.skagen.connected.R;

import javax.inject.Inject;

public class GoalCelebrationActivity extends BaseActivity {
    /**
     * Holds the simple class name.
     */
    public static String TAG = GoalCelebrationActivity.class.getSimpleName();

    @Inject
    public GoalCelebrationPresenter presenter;

    GoalCelebrationFragment celebrationFragment;

    /**
     * The intent carries no extras.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, GoalCelebrationActivity.class);
        context.startActivity(intent);
    }

    /**
     * Starting from the fragment sends the result back to that fragment; the activity serves only
     * as the intent's context.
     */
    public static void startForResult(Fragment fragment, Activity activity, int requestCode) {
        Intent intent = new Intent(activity, GoalCelebrationActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        // Unlike the other goal screens, the window style is applied here for every brand.
        applyWindowStyle();

        String deviceId = PortfolioApp.getInstance().getActiveDeviceSerial();
        // Reusing the restored fragment after recreation keeps a second copy out of the container.
        celebrationFragment = (GoalCelebrationFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (celebrationFragment == null) {
            celebrationFragment = GoalCelebrationFragment.newInstance();
            addFragment(celebrationFragment, R.id.content);
        }
        // The device id comes from the app, not the intent, so this screen needs no extras.
        PortfolioApp.getInstance().getAppComponent()
                .goalCelebrationComponent(new GoalCelebrationModule(celebrationFragment, deviceId))
                .inject(GoalCelebrationActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on each resume, so the color comes back when returning to this screen.
        setStatusBarColor(ContextCompat.getColor(GoalCelebrationActivity.this, R.color.color_status_goal));
    }
}
