/*
 * Runs an urgent BLE session that, once connected, sends the device a configuration holding only
 * the step goal and the current step count. After connecting, the session enters its single inner
 * state, SetDeviceConfigurationState. That state starts a timeout and hands the configuration to
 * the adapter. It then ends the session with code 0 when the device reports success. It ends with
 * 1301 if the send is refused, the device reports failure or the timeout fires, and with 1801 if
 * the device disconnects.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.hybrid;

import com.evlaria.ble.shine.ShineConfiguration;
import com.evlaria.ble.shine.ShineProfile;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;
import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.communite.ble.ConnectableSession;
import com.evlaria.frameworks.buttonservice.communite.ble.SdkCallback;

public class SetRealTimeStepAndStepGoalSession extends ConnectableSession {
	private long realTimeSteps;
	private long stepGoal;

	public SetRealTimeStepAndStepGoalSession(long realTimeSteps, long stepGoal, BleAdapter bleAdapter, BleSessionCallback callback, SdkCallback sdkCallback) {
		super(SessionType.URGENT, CommunicateMode.SET_REALTIME_STEP_GOAL_STEP, bleAdapter, callback, sdkCallback);
		this.realTimeSteps = realTimeSteps;
		this.stepGoal = stepGoal;
	}

	@Override
	public BleSession copyObject() {
		SetRealTimeStepAndStepGoalSession session = new SetRealTimeStepAndStepGoalSession(realTimeSteps, stepGoal, bleAdapter, bleSessionCallback,
				sdkCallback);
		// The constructor takes no device, so the copy must be given this session's device before
		// it can run.
		session.setDevice(this.device);
		return session;
	}

	@Override
	protected void initStateMap() {
		super.initStateMap();
		// Registers the state class under the key that getStateAfterConnected below asks
		// createConcreteState for.
		sessionStateMap.put(BleSession.SessionState.SET_DEVICE_CONFIGURATION_STATE, SetDeviceConfigurationState.class.getName());
	}

	@Override
	protected BleState getStateAfterConnected() {
		return createConcreteState(SessionState.SET_DEVICE_CONFIGURATION_STATE);
	}

	public class SetDeviceConfigurationState extends BleState {
		public SetDeviceConfigurationState() {
			super(SetRealTimeStepAndStepGoalSession.this.TAG);
			String logContent = "Set device configuration and time " + serial + "\n";
			logContent += "\tstepGoals: " + stepGoal + ", \n";
			logContent += "\trealTimeSteps: " + realTimeSteps + ", \n";
			log(logContent);
		}

		private ShineConfiguration prepareData() {
			ShineConfiguration shineConfiguration = new ShineConfiguration();
			// Only the goal and current-step fields are set; every other ShineConfiguration field
			// keeps whatever value its constructor gives it.
			shineConfiguration.mGoalInSteps = stepGoal;
			shineConfiguration.mCurrentSteps = realTimeSteps;

			return shineConfiguration;
		}

		@Override
		public boolean onEnter() {
			super.onEnter();
			boolean result = true;
			ShineConfiguration shineConfiguration = prepareData();
			// The timer starts before the send, so a device that never answers still ends the
			// session through onTimeout.
			startTimeout();
			if (!bleAdapter.setDeviceConfiguration(shineConfiguration)) {
				// When the adapter refuses the request, the timer is cancelled first so onTimeout
				// cannot call stop a second time.
				stopTimeout();
				result = false;
				stop(1301);
			}
			return result;
		}

		@Override
		protected void onTimeout() {
			super.onTimeout();
			log("Set device configuration timeout");
			stop(1301);
		}

		@Override
		public boolean handleOnSetConfigurationCompleted(boolean success) {
			boolean result = true;
			// Cancelling the timer before stopping keeps a late timeout from overriding the
			// device's answer.
			stopTimeout();
			if (success) {
				stop(0);
			} else {
				stop(1301);
			}
			return result;
		}

		@Override
		public boolean handleOnDeviceDisconnected(ShineProfile.ConnectActionResult result) {
			boolean isHandled = true;
			stopTimeout();
			// Every disconnect is treated as a failure with code 1801, whatever the reported
			// connect result is.
			stop(1801);
			return isHandled;
		}
	}

	@Override
	protected void buildExtraInfoReturned() {
	}
}
