/*
 * Asks the device, through the BLE adapter, to hand control of its hands to the app, using a
 * session with a single state. RequestHandControlState sends the request on entry under a timeout.
 * The completion callback stops with 0 when control is granted, and a send failure, a refused
 * reply or a timeout each stop the session with 1351.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.microapp;

import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;

public class MCARequestHandControlSession extends MicroAppSession {

	public class RequestHandControlState extends BleState {
		public RequestHandControlState() {
			super(MCARequestHandControlSession.this.TAG);
			// Runs in the constructor, so the message is logged when the state object is built
			// rather than on entry.
			log("Request hand control of device with serial " + serial);
		}

		@Override
		public boolean onEnter() {
			super.onEnter();
			boolean result = true;
			startTimeout();
			if (!bleAdapter.requestHandControl()) {
				// The timeout started above is cancelled first, since the request was never sent
				// and no reply is awaited.
				stopTimeout();
				stop(1351);
				result = false;
			}
			return result;
		}

		@Override
		public boolean handleOnRequestHandsControlCompleted(boolean success) {
			// Cancelling the timeout first keeps it from firing a second stop after the reply has
			// already ended the session.
			stopTimeout();
			if (!success) {
				stop(1351);
			} else {
				stop(0);
			}

			return true;
		}

		@Override
		protected void onTimeout() {
			super.onTimeout();
			log("Request control hand timeout");
			stop(1351);
		}
	}

	public MCARequestHandControlSession(BleAdapter bleAdapter,
	                                    BleSessionCallback bleSessionCallback) {
		super(CommunicateMode.MICRO_APP_REQUEST_HAND_CONTROL, bleAdapter, bleSessionCallback);
	}

	@Override
	public BleSession copyObject() {
		MCARequestHandControlSession session =
				new MCARequestHandControlSession(this.bleAdapter, this.bleSessionCallback);
		session.setDevice(this.device);
		return session;
	}

	@Override
	protected void initStateMap() {
		sessionStateMap.put(SessionState.REQUEST_HAND_CONTROL_STATE, RequestHandControlState.class.getName());
	}

	@Override
	protected boolean onStart(Object... elements) {
		enterState(createConcreteState(SessionState.REQUEST_HAND_CONTROL_STATE));
		return true;
	}

	@Override
	protected void buildExtraInfoReturned() {
	}
}
