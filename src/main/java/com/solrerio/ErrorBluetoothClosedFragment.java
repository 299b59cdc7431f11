/*
 * Card screen that only gives BaseCardFragment the fragment_error_bluetooth_closed layout;
 * newInstance builds it with no arguments.
 */
package com.solrerio;

import com.skagen.connected.R;

public class ErrorBluetoothClosedFragment extends BaseCardFragment {
    public static ErrorBluetoothClosedFragment newInstance() {
        return new ErrorBluetoothClosedFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_error_bluetooth_closed;
    }
}
