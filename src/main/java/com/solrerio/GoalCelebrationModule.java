/*
 * Holds the celebration view and device id given at construction and returns them unchanged from
 * its two provide methods, which the module factories call.
 */
package com.solrerio;

public class GoalCelebrationModule {
	private final GoalCelebrationContract.View view;
	private final String mDeviceId;

	public GoalCelebrationModule(GoalCelebrationContract.View view, String deviceId) {
		this.view = view;
		this.mDeviceId = deviceId;
	}

	GoalCelebrationContract.View provideView() {
		return view;
	}

	String provideDeviceId() {
		return mDeviceId;
	}
}
