/*
 * Stores the detail view, goal id and device id supplied at construction and returns each one
 * unchanged from its provide method for the module factories.
 */
package com.solrerio;

public class GoalDetailModule {
	private final GoalDetailContract.View view;
	private final long goalId;
	private final String mDeviceId;

	public GoalDetailModule(GoalDetailContract.View view, long goalId, String deviceId) {
		this.view = view;
		this.goalId = goalId;
		this.mDeviceId = deviceId;
	}

	GoalDetailContract.View provideView() {
		return view;
	}

	long provideGoalId() {
		return goalId;
	}


	String provideDeviceId() {
		return mDeviceId;
	}
}
