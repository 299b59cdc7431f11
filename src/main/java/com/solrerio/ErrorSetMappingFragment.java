/*
 * Card screen that only gives BaseCardFragment the fragment_error_set_mapping layout; newInstance
 * builds it with no arguments.
 */
package com.solrerio;

import com.skagen.connected.R;

public class ErrorSetMappingFragment extends BaseCardFragment {
    public static ErrorSetMappingFragment newInstance() {
        return new ErrorSetMappingFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_error_set_mapping;
    }
}
