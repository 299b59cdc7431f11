/*
 * Card screen that only gives BaseCardFragment the fragment_error_replace_battery layout;
 * newInstance builds it with no arguments.
 */
package com.solrerio;

import com.skagen.connected.R;

public class ErrorReplaceBatteryFragment extends BaseCardFragment {
    public static ErrorReplaceBatteryFragment newInstance() {
        return new ErrorReplaceBatteryFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_error_replace_battery;
    }
}
