/*
 * Card screen that only gives BaseCardFragment the fragment_error_low_battery layout; newInstance
 * builds it with no arguments.
 */
package com.solrerio;

import com.skagen.connected.R;

public class ErrorLowBatteryFragment extends BaseCardFragment {
    public static ErrorLowBatteryFragment newInstance() {
        return new ErrorLowBatteryFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_error_low_battery;
    }
}
