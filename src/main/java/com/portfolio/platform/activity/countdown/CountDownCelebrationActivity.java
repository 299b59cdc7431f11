/*
 * A themed activity that does nothing beyond calling the base onCreate.
 */
package com.portfolio.platform.activity.countdown;

import android.os.Bundle;

import com.solrerio.BaseThemeActivity;

public class CountDownCelebrationActivity extends BaseThemeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
