/*
 * Asks the device, through the BLE adapter, to give up control of its hands, using a session with
 * a single state. ReleaseHandControlState sends the request on entry and waits under a timeout.
 * The completion callback ends the session with 0 on success, while a send failure, a failed reply
 * or a timeout each end it with 1354.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.microapp;

import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;

public class MCAReleaseHandControlSession extends MicroAppSession {
	public class ReleaseHandControlState extends BleState {
		public ReleaseHandControlState() {
			super(MCAReleaseHandControlSession.this.TAG);
			// Runs in the constructor, so the message is logged when the state object is created,
			// before it is entered.
			log("Release hand control of device with serial " + serial);
		}

		@Override
		public boolean onEnter() {
			super.onEnter();
			boolean result = true;
			startTimeout();
			if (!bleAdapter.releaseHandControl()) {
				stopTimeout();
				stop(1354);
				result = false;
			}
			return result;
		}

		@Override
		public boolean handleOnReleaseHandsControlCompleted(boolean success) {
			// The timeout is cancelled before stopping so it cannot later issue a second stop with
			// the failure code.
			stopTimeout();
			stop((success) ? 0 : 1354);
			return true;
		}

		@Override
		protected void onTimeout() {
			super.onTimeout();
			log("Release hand control timeout");
			stop(1354);
		}
	}

	public MCAReleaseHandControlSession(BleAdapter bleAdapter,
	                                    BleSessionCallback bleSessionCallback) {
		super(CommunicateMode.MICRO_APP_RELEASE_HAND_CONTROL, bleAdapter, bleSessionCallback);
	}

	@Override
	public BleSession copyObject() {
		MCAReleaseHandControlSession session =
				new MCAReleaseHandControlSession(this.bleAdapter, this.bleSessionCallback);
		session.setDevice(this.device);
		return session;
	}

	@Override
	protected void initStateMap() {
		sessionStateMap.put(SessionState.RELEASE_HAND_CONTROL_STATE, ReleaseHandControlState.class.getName());
	}

	@Override
	protected boolean onStart(Object... elements) {
		enterState(createConcreteState(SessionState.RELEASE_HAND_CONTROL_STATE));
		return true;
	}

	@Override
	protected void buildExtraInfoReturned() {
	}
}
