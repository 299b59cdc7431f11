/*
 * Card screen that only gives BaseCardFragment the fragment_error_sync_support layout; newInstance
 * builds it with no arguments.
 */
package com.solrerio;

import com.skagen.connected.R;

public class ErrorSyncSupportFragment extends BaseCardFragment {
    public static ErrorSyncSupportFragment newInstance() {
        return new ErrorSyncSupportFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_error_sync_support;
    }
}
