/*
 * Best-day screen whose behaviour all comes from BaseBestDayActivity.
 */
package com.portfolio.platform.activity;

import com.solrerio.BaseBestDayActivity;

public class BestDayActivity extends BaseBestDayActivity {
    private static final String TAG = BestDayActivity.class.getSimpleName();
}
