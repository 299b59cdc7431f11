/*
 * Holds the view, device serial and goal id given at construction and returns each through a
 * provide method, which the view, serial and goal id factories read.
 */
package com.solrerio;

public class AssignFeatureModule {
    private final AssignFeatureContract.View view;
    private final String deviceSerial;
    private final String goalId;

    public AssignFeatureModule(AssignFeatureContract.View view, String deviceSerial, String goalId) {
        this.view = view;
        this.deviceSerial = deviceSerial;
        this.goalId = goalId;
    }

    AssignFeatureContract.View provideView() {
        return view;
    }

    String provideDeviceSerial() {
        return deviceSerial;
    }

    String provideGoalId() {
        return goalId;
    }
}
