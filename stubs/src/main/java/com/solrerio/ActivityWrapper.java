// Stand-in for Google Play services' LifecycleActivity: the activity whose lifecycle an
// auto-managed GoogleApiClient follows.
package com.solrerio;

import android.support.v4.app.FragmentActivity;

public final class ActivityWrapper {
    private final FragmentActivity activity;

    public ActivityWrapper(FragmentActivity activity) {
        this.activity = Preconditions.checkNotNull(activity, "Activity must not be null");
    }

    public FragmentActivity getActivity() {
        return activity;
    }
}
