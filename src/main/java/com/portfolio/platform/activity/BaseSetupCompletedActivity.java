package com.portfolio.platform.activity;

import android.os.Bundle;
import android.view.View;

import com.solrerio.BaseActivity;
import com.skagen.connected.R;

/**
 * The end of the setup: tells the user the watch is ready; the button goes on to the getting
 * started tips.
 */
public abstract class BaseSetupCompletedActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_completed);
        // Nothing moves on until the tap; the subclass chooses the next screen and whether this
        // one finishes.
        findViewById(R.id.bt_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateToGetStarted();
            }
        });
    }

    protected abstract void navigateToGetStarted();
}
