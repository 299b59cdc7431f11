/*
 * Card screen that only gives BaseCardFragment the fragment_error_device_not_found layout;
 * newInstance builds it with no arguments.
 */
package com.solrerio;

import com.skagen.connected.R;

public class ErrorDeviceNotFoundFragment extends BaseCardFragment {
    public static ErrorDeviceNotFoundFragment newInstance() {
        return new ErrorDeviceNotFoundFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_error_device_not_found;
    }
}
