/*
 * Holds the view and device serial given at construction, and the provider factories read them
 * through the package-private getters to supply the presenter.
 */
package com.solrerio;

public class GoalAddDetailModule {
    private final GoalAddContract.View view;
    private final String deviceName;
    private final String mDeviceId;

    public GoalAddDetailModule(GoalAddContract.View view, String goaName, String serial) {
        this.view = view;
        deviceName = goaName;
        mDeviceId = serial;
    }

    GoalAddContract.View getView() {
        return view;
    }

    String getDeviceId() {
        return mDeviceId;
    }

}
