/*
 * Unit-setup screen that takes all of its behaviour unchanged from SetupUnitsScreenActivity.
 */
package com.portfolio.platform.activity;

import com.solrerio.SetupUnitsScreenActivity;

public class SetupUnitsActivity extends SetupUnitsScreenActivity {
}
