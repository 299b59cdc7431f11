package com.portfolio.platform.activity;

import android.content.Context;
import android.content.Intent;

import com.solrerio.WelcomeActivity;

/**
 * The welcome screen of WelcomeActivity (sign up or log in), opened when no user is signed in. It
 * starts a new task, so the screens of a previous session are left behind.
 */
public class WelcomeScreenActivity extends WelcomeActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, WelcomeScreenActivity.class);
        // CLEAR_TASK works only together with NEW_TASK. Together they finish every activity in the
        // task before the welcome screen opens, so back cannot return to the previous session's
        // screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
