/*
 * Writes a stop-watch second-hand setting to a device after the connection steps inherited from
 * ConnectableSession. Unlike the micro-app sessions, it runs as a UI session and carries an SDK
 * callback. getStateAfterConnected builds SetStopWatchSettingState and gives it the second-hand
 * value from the stored setting, and that state sends the value through the adapter. The
 * config-completed callback stops with 0 on success, and a send failure, a failed reply or a
 * timeout each stop the session with 1384.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.microapp;

import com.evlaria.ble.setting.flashlink.EventMappingEnum;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;
import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.communite.ble.ConnectableSession;
import com.evlaria.frameworks.buttonservice.communite.ble.SdkCallback;
import com.evlaria.frameworks.buttonservice.model.mcsetting.MCStopWatchSetting;

public class StopWatchSettingSession extends ConnectableSession {
	private MCStopWatchSetting MCStopWatchSetting;

	public StopWatchSettingSession(MCStopWatchSetting MCStopWatchSetting, BleAdapter bleAdapter,
	                               BleSessionCallback bleSessionCallback, SdkCallback sdkCallback) {
		super(SessionType.UI, CommunicateMode.STOP_WATCH_SETTING, bleAdapter, bleSessionCallback, sdkCallback);
		this.MCStopWatchSetting = MCStopWatchSetting;
	}

	@Override
	public BleSession copyObject() {
		StopWatchSettingSession session =
				new StopWatchSettingSession(this.MCStopWatchSetting, this.bleAdapter, this.bleSessionCallback,
						this.sdkCallback);
		session.setDevice(this.device);
		return session;
	}

	@Override
	protected void initStateMap() {
		// super runs first so the states registered by ConnectableSession stay in the map
		// alongside this one.
		super.initStateMap();
		sessionStateMap.put(SessionState.SET_STOP_WATCH_SETTING_STATE, SetStopWatchSettingState.class.getName());
	}

	@Override
	protected BleState getStateAfterConnected() {
		SetStopWatchSettingState setStopWatchSettingState =
				(SetStopWatchSettingState) createConcreteState(SessionState.SET_STOP_WATCH_SETTING_STATE);
		// The value is read from the setting when this state is built, not when the session is
		// constructed.
		setStopWatchSettingState.setStopWatchSecondHand(MCStopWatchSetting.getStopWatchSecondHand());
		return setStopWatchSettingState;
	}

	public class SetStopWatchSettingState extends BleState {
		private EventMappingEnum.StopWatchSecondHand stopWatchSecondHand;

		public void setStopWatchSecondHand(EventMappingEnum.StopWatchSecondHand stopWatchSecondHand) {
			this.stopWatchSecondHand = stopWatchSecondHand;
		}

		public SetStopWatchSettingState() {
			super(StopWatchSettingSession.this.TAG);
		}

		@Override
		public boolean onEnter() {
			super.onEnter();
			boolean result = true;
			startTimeout();
			if (!bleAdapter.setStopWatchSetting(stopWatchSecondHand)) {
				// The timeout started above is cancelled before stopping, as the setting was never
				// sent.
				stopTimeout();
				stop(1384);
				result = false;
			}

			return result;
		}

		@Override
		public boolean handleOnMicroAppConfigCompleted(boolean success) {
			stopTimeout();
			// The timeout is cleared first so it cannot issue a second stop with 1384 after the
			// reply has ended the session.
			stop((success) ? 0 : 1384);
			return true;
		}

		@Override
		protected void onTimeout() {
			super.onTimeout();
			// Unlike the timeouts in the micro-app sessions, this one logs nothing before
			// stopping.
			stop(1384);
		}
	}

	@Override
	protected void buildExtraInfoReturned() {

	}
}
