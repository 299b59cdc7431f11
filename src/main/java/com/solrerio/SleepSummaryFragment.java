/*
 * Subclass of SleepDayFragment that adds only a create factory and its own log tag.
 */
package com.solrerio;

public class SleepSummaryFragment extends SleepDayFragment {

    protected static final String TAG = SleepSummaryFragment.class.getSimpleName();

    public static SleepSummaryFragment create() {
        return new SleepSummaryFragment();
    }
}
