/*
 * Setup-complete screen whose behaviour comes from the base activity; this subclass adds a launch
 * helper and sends the get-started step to GetStartActivity.
 */
package com.portfolio.platform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class SetupCompletedActivity extends BaseSetupCompletedActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, SetupCompletedActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void navigateToGetStarted() {
        GetStartActivity.start(this);
    }
}
