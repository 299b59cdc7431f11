/*
 * Card screen that only gives BaseCardFragment the fragment_error_firmware_final layout;
 * newInstance builds it with no arguments, unlike its name.
 */
package com.solrerio;

import com.skagen.connected.R;

public class ErrorFirmwareUpdateFinalFragment extends BaseCardFragment {
    public static ErrorFirmwareUpdateFinalFragment newInstance() {
        return new ErrorFirmwareUpdateFinalFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_error_firmware_final;
    }
}
