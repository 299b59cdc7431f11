/*
 * Immutable holder for the view, user id, device id and goal id given to its constructor, which
 * its package-private getters return unchanged; the device-id factory reads getDeviceId from it.
 */
package com.solrerio;

import com.solrerio.GoalEditContract.GoalEditContractView;

public class GoalTrackingParams {

    private final long goalId;

    private final String userId;
    private final String mDeviceId;
    private final GoalEditContractView view;

    public GoalTrackingParams(GoalEditContractView view, String userId, String deviceId, long goalId) {
        this.view = view;
        this.userId = userId;
        mDeviceId = deviceId;
        this.goalId = goalId;
    }

    GoalEditContractView getView() {
        return view;
    }

    String getUserId() {
        return userId;
    }

    String getDeviceId() {
        return mDeviceId;
    }

    long getGoalId() {
        return goalId;
    }
}
