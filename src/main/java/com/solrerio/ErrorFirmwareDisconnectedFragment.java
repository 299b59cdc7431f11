/*
 * Card screen that only gives BaseCardFragment the fragment_error_firmware_disconnected layout;
 * newInstance builds it with no arguments.
 */
package com.solrerio;

import com.skagen.connected.R;

public class ErrorFirmwareDisconnectedFragment extends BaseCardFragment {
    public static ErrorFirmwareDisconnectedFragment newInstance() {
        return new ErrorFirmwareDisconnectedFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_error_firmware_disconnected;
    }
}
