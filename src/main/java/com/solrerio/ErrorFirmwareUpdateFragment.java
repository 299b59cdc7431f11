/*
 * Card screen that only gives BaseCardFragment the fragment_error_firmware_update layout;
 * newInstance builds it with no arguments.
 */
package com.solrerio;

import com.skagen.connected.R;

public class ErrorFirmwareUpdateFragment extends BaseCardFragment {
    public static ErrorFirmwareUpdateFragment newInstance() {
        return new ErrorFirmwareUpdateFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_error_firmware_update;
    }
}
