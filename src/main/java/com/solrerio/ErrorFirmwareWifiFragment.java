/*
 * Card screen that only gives BaseCardFragment the fragment_error_firmware_wifi layout;
 * newInstance builds it with no arguments.
 */
package com.solrerio;

import com.skagen.connected.R;

public class ErrorFirmwareWifiFragment extends BaseCardFragment {
    public static ErrorFirmwareWifiFragment newInstance() {
        return new ErrorFirmwareWifiFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_error_firmware_wifi;
    }
}
