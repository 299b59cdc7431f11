/*
 * Card screen that only gives BaseCardFragment the fragment_error_firmware_skipped layout;
 * newInstance builds it with no arguments.
 */
package com.solrerio;

import com.skagen.connected.R;

public class ErrorFirmwareSkippedFragment extends BaseCardFragment {
    public static ErrorFirmwareSkippedFragment newInstance() {
        return new ErrorFirmwareSkippedFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_error_firmware_skipped;
    }
}
