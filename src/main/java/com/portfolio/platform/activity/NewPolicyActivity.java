/*
 * Shows the policy screen selected by start()'s screen type and lets only the hosted fragment end
 * it. Back is ignored, and the activity closes through onFinish with RESULT_OK. Step callbacks
 * from the fragment trigger logout and show or hide a progress dialog.
 */
package com.portfolio.platform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.solrerio.BaseActivity;
import com.solrerio.PolicyFragment;
import com.solrerio.ProgressListener;
import com.evlaria.frameworks.profile.MFProfile;
import com.skagen.connected.R;

/**
 * Hosts PolicyFragment, passing the launch extras, including SCREEN_TYPE, as its
 * arguments. It reacts to the fragment's steps through ProgressListener.
 */
public class NewPolicyActivity extends BaseActivity implements ProgressListener {
    private static final String TAG = NewPolicyActivity.class.getSimpleName();

    public static void start(Context context, int screenType) {
        Intent starter = new Intent(context, NewPolicyActivity.class);
        starter.putExtra("SCREEN_TYPE", screenType);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);
        // Adds the fragment only on first creation; after recreation the fragment manager restores
        // the existing one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            Fragment fragment = PolicyFragment.createFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStatusBarColor(getResources().getColor(R.color.status_color_activity_new_policy));
    }

    /**
     * The empty body swallows back, so onFinish is the only exit from this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onFinish() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onStepChanged(int step) {
        // Step 0 logs out with no callback, step 1 shows the progress dialog and step 2 hides it;
        // any other step is ignored.
        switch (step) {
            case 0: {
                logOut((MFProfile.Callback) null);
                break;
            }
            case 1: {
                showProgressDialog();
                break;
            }
            case 2: {
                hideProgressDialog();
                break;
            }
            default:
                break;
        }
    }
}
