/*
 * Removes the goal-tracking button mapping from a watch and records the updated mapping list.
 * After connecting, the first state waits 500 ms on its timeout, then scans oldMappings for the
 * first mapping whose action resolves to ButtonType.GOAL_TRACKING. If it finds none, the session
 * stops with 0. If it finds one, it sets that mapping's extra info to "255", queues it and enters
 * a second state built on SetMappingBaseState that writes only that mapping to the device. On
 * success, the second state saves the mapping list as JSON under the device serial and stops with
 * 0. On failure or timeout it stops with 1362.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.hybrid;

import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.communite.ble.DisableGoalTrackingSession;
import com.evlaria.frameworks.buttonservice.communite.ble.SdkCallback;
import com.evlaria.frameworks.buttonservice.communite.ble.share.SetMappingBaseState;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.utils.DevicePreferenceUtils;
import com.evlaria.frameworks.buttonservice.utils.DeviceUtils;
import com.evlaria.frameworks.common.enums.ButtonType;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class WatchDisableGoalTrackingSession extends DisableGoalTrackingSession {
	/**
	 * Holds at most one mapping, because the scan breaks at its first match. It must be filled
	 * before WatchDisableOldGoalTrackingState is constructed, since that constructor takes this
	 * list.
	 */
	private List<Mapping> goalTrackingMapping = new ArrayList<>();
	/**
	 * Stays null until a match is found, and then refers to the same list object as oldMappings,
	 * so it already carries the "255" change.
	 */
	private List<Mapping> newMappings;

	public WatchDisableGoalTrackingSession(BleAdapter bleAdapter, BleSessionCallback callback, SdkCallback sdkCallback) {
		super(bleAdapter, callback, sdkCallback);
	}

	@Override
	public BleSession copyObject() {
		WatchDisableGoalTrackingSession session = new WatchDisableGoalTrackingSession(bleAdapter, bleSessionCallback, sdkCallback);
		session.setDevice(this.device);
		return session;
	}

	@Override
	protected void initStateMap() {
		super.initStateMap();
		// Map.put replaces any class the parent registered under these keys with the
		// watch-specific states.
		sessionStateMap.put(SessionState.CHOOSE_DISABLE_OLD_LINK_MAPPINGS_STATE, WatchChooseDisableOldLinkMappingsState.class.getName());
		sessionStateMap.put(SessionState.DISABLE_OLD_GOAL_TRACKING_STATE, WatchDisableOldGoalTrackingState.class.getName());
	}

	@Override
	protected BleState getStateAfterConnected() {
		return createConcreteState(SessionState.CHOOSE_DISABLE_OLD_LINK_MAPPINGS_STATE);
	}

	public class WatchChooseDisableOldLinkMappingsState extends BleState {
		public WatchChooseDisableOldLinkMappingsState() {
			super(WatchDisableGoalTrackingSession.this.TAG);
		}

		@Override
		public boolean onEnter() {
			super.onEnter();
			boolean result = true;
			// The timeout works as a delay here: the real work runs in onTimeout once getTimeout's
			// 500 ms pass.
			startTimeout();
			return result;
		}

		@Override
		protected void onTimeout() {
			super.onTimeout();

			boolean isOldLinkMappingsContainGoalTracking = false;
			// Stops at the first match. With oldMappings [A: other, B: goal tracking, C: goal
			// tracking], only B is changed and sent to the device, while C is left as it was.
			for (Mapping mapping : oldMappings) {
				ButtonType buttonType = DeviceUtils.getInstance(context).getButtonTypeByAction(mapping.getAction());
				if (buttonType == ButtonType.GOAL_TRACKING) {
					isOldLinkMappingsContainGoalTracking = true;
					mapping.setExtraInfo("255");
					newMappings = oldMappings;
					goalTrackingMapping.add(mapping);
					break;
				}
			}

			if (isOldLinkMappingsContainGoalTracking) {
				enterState(createConcreteState(SessionState.DISABLE_OLD_GOAL_TRACKING_STATE));
			} else {
				log("No need to disable goal tracking.");
				stop(0);
			}
		}

		@Override
		public int getTimeout() {
			return 500;
		}
	}

	public class WatchDisableOldGoalTrackingState extends SetMappingBaseState {

		public WatchDisableOldGoalTrackingState() {
			super(WatchDisableGoalTrackingSession.this.goalTrackingMapping, WatchDisableGoalTrackingSession.this.device,
					WatchDisableGoalTrackingSession.this.bleAdapter, WatchDisableGoalTrackingSession.this);
			log("Disable goal tracking mapping of device with serial " + serial);
		}

		@Override
		protected BleState getStateOnCompleted(boolean success) {
			BleState nextState = null;
			if (success) {
				Gson converter = new Gson();
				// The whole list is stored, not only the changed mapping, so the saved copy holds
				// every old mapping plus the "255" extra info on the disabled one.
				DevicePreferenceUtils.setAutoSetMapping(context, serial, converter.toJson(newMappings));
				stop(0);
			} else {
				stop(1362);
			}

			// Always returns null because stop has already ended the session, so there is no next
			// state.
			return nextState;
		}

		@Override
		protected BleState getStateOnTimeOut() {
			BleState nextState = null;
			stop(1362);
			return nextState;
		}

		@Override
		protected boolean isClearAndUpdateEachButton() {
			return false;
		}
	}
}
