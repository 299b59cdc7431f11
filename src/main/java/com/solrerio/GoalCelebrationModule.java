package com.solrerio;

/**
 * Holds the view and device id passed in at construction and serves them to the celebration graph.
 */
public class GoalCelebrationModule {
	private final GoalCelebrationContract.View2 view;
	private final String mDeviceId;

	public GoalCelebrationModule(GoalCelebrationContract.View2 view, String deviceId) {
		this.view = view;
		this.mDeviceId = deviceId;
	}

	GoalCelebrationContract.View2 provideView() {
		return view;
	}

	String provideDeviceId() {
		return mDeviceId;
	}
}
