package com.solrerio;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * One page of an onboarding pager; position says which page it is and survives recreation.
 */
public class BaseOnboardingPageFragment extends Fragment {
    protected int position;

    public BaseOnboardingPageFragment() {
    }

    /**
     * The position is also stored in the arguments because the system recreates fragments through
     * the empty constructor, which leaves the field at 0.
     */
    public BaseOnboardingPageFragment(int position) {
        this.position = position;
        Bundle arguments = new Bundle();
        arguments.putInt("position", position);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // When the argument is missing, the field keeps its current value.
            position = getArguments().getInt("position", position);
        }
    }
}
