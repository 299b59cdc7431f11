/*
 * Drives a watch's hands through the BLE adapter as a small state machine and, when asked, waits
 * out the expected travel time before finishing. onStart gives the stored HandMovementSetting to
 * MoveHandState, which calls moveHands and, on success, enters DoneMovingHandState after a
 * computed or zero delay; DoneMovingHandState ends the session with code 0.
 * GetCurrentHandPositionState, when entered, fills the shared degrees array from the device and
 * moves on to MoveHandState even after a failure or timeout. Any failure in MoveHandState stops
 * the session with 1352.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.microapp;

import com.evlaria.ble.setting.sam.HandPositions;
import com.evlaria.ble.shine.ShineProfile;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.model.animation.HandAnimationEnum;
import com.evlaria.frameworks.buttonservice.model.animation.HandMovementSetting;
import com.evlaria.frameworks.common.log.MFLogger;

public class MCAMoveHandSession extends MicroAppSession {
	private HandMovementSetting handMovementSetting;
	/**
	 * When true, the move to the done state waits for calculateDurationTime; when false, the done
	 * state is entered with zero delay.
	 */
	private boolean isDelayForMoving;
	/**
	 * Last known hour, minute and sub-eye angles, in that order, read by getLastDegree; they stay
	 * zero unless GetCurrentHandPositionState gets a successful, non-null reply.
	 */
	private int[] degrees = {0, 0, 0};

	public class GetCurrentHandPositionState extends BleState {
		public GetCurrentHandPositionState() {
			super(MCAMoveHandSession.this.TAG);
		}

		@Override
		public boolean onEnter() {
			super.onEnter();
			boolean result = true;
			startTimeout();
			if (!bleAdapter.getCurrentHandPosition()) {
				stopTimeout();
				// If the position request cannot be sent, the move still goes ahead 500 ms later,
				// using whatever degrees already hold.
				enterStateWithDelayTime(moveToMoveHandState(), 500);
				result = false;
			}
			return result;
		}

		@Override
		public boolean handleOnGetHandPositionCompleted(boolean success, HandPositions handPositions) {
			stopTimeout();
			// A failed or empty reply leaves degrees unchanged, so durations are worked out from
			// the earlier angles.
			if (success && handPositions != null) {
				degrees[0] = handPositions.getHourDegrees();
				degrees[1] = handPositions.getMinuteDegrees();
				degrees[2] = handPositions.getSubEyeDegrees();
			}
			enterState(moveToMoveHandState());
			return true;
		}

		@Override
		protected void onTimeout() {
			super.onTimeout();
			log("Get current hand position timeout");
			enterState(moveToMoveHandState());
		}
	}

	public class MoveHandState extends BleState {
		/**
		 * Must be set before the state is entered, because onEnter sends it and the delay is
		 * computed from it.
		 */
		private HandMovementSetting handSetting;

		public void setHandSetting(HandMovementSetting handSetting) {
			this.handSetting = handSetting;
		}

		public MoveHandState() {
			super(MCAMoveHandSession.this.TAG);
		}

		@Override
		public boolean onEnter() {
			super.onEnter();
			boolean result = true;
			startTimeout();
			if (!bleAdapter.moveHands(handSetting)) {
				stopTimeout();
				stop(1352);
				result = false;
			}
			return result;
		}

		@Override
		public boolean handleOnMovingHandsCompleted(ShineProfile.ActionResult actionResult) {
			stopTimeout();
			// Only SUCCEEDED counts; any other result code ends the session with 1352.
			if (actionResult.getResultCode() == ShineProfile.ResultCode.SUCCEEDED) {
				int delayTime = 0;
				if (isDelayForMoving) {
					delayTime = calculateDurationTime(handSetting);
				}
				enterStateWithDelayTime(createConcreteState(SessionState.DONE_MCA_MOVING_HAND_STATE), delayTime);
			} else {
				stop(1352);
			}
			return true;
		}

		@Override
		protected void onTimeout() {
			super.onTimeout();
			log("Move hand timeout");
			stop(1352);
		}

		/**
		 * Maps a hand to its slot in degrees; any hand other than HOUR or MINUTE reads the sub-eye
		 * slot.
		 */
		private int getLastDegree(HandAnimationEnum.HandId handId) {
			int result;
			switch (handId) {
				case HOUR:
					result = degrees[0];
					break;
				case MINUTE:
					result = degrees[1];
					break;
				default:
					result = degrees[2];
					break;
			}
			return result;
		}

		/**
		 * Folds a negative difference into range by adding 360 once, so -180 becomes 180; a value
		 * below -360, such as -400, stays negative at -40.
		 */
		private int absDegree(int degree) {
			return (degree >= 0) ? degree : 360 + degree;
		}

		// Longest expected hand travel time in ms, at 2000 ms per full turn
		private int calculateDurationTime(HandMovementSetting handSetting) {
			// max starts at 0, so an empty list, or one with only negative durations, gives no
			// delay.
			int max = 0;
			int distance;
			int duration;
			if (handSetting.getMovingType() == HandAnimationEnum.MovingType.POSITION) {
				for (HandMovementSetting.HandSetting setting : handSetting.getHandSettings()) {
					int lastDegree = getLastDegree(setting.getHandId());
					// Shortest-path moves are not measured; each one is charged a full 2000 ms
					// turn.
					if (setting.getDirection() == HandAnimationEnum.Direction.SHORTEST_PATH) {
						duration = 2000;
					} else if (setting.getDirection() == HandAnimationEnum.Direction.CLOCKWISE) {
						// Clockwise travel is target minus last, wrapped: target 90 from 270 gives
						// -180, then 180, then 180*2000/360 = 1000 ms.
						distance = absDegree(setting.getDegree() - lastDegree);
						MFLogger.d(TAG, "Enter state: distance" + distance);
						duration = distance * 2000 / 360;
					} else {
						// The expression reduces to last minus target, wrapped: last 30 and target
						// 90 give -60, then 300, then 300*2000/360 = 1666 ms after integer
						// division.
						distance = absDegree(360 - setting.getDegree() - (360 - lastDegree));
						MFLogger.d(TAG, "Enter state: distance" + distance);
						duration = distance * 2000 / 360;
					}
					if (duration > max) {
						max = duration;
					}
				}
			} else {
				// For other moving types the degree is taken as a travel distance rather than a
				// target, so 720 gives 4000 ms.
				for (HandMovementSetting.HandSetting setting : handSetting.getHandSettings()) {
					int degree = setting.getDegree();
					if (setting.getDirection() == HandAnimationEnum.Direction.SHORTEST_PATH) {
						duration = 2000;
					} else {
						duration = degree * 2000 / 360;
					}
					if (duration > max) {
						max = duration;
					}
				}
			}
			return max;
		}

	}

	public class DoneMovingHandState extends BleState {
		public DoneMovingHandState() {
			super(MCAMoveHandSession.this.TAG);
		}

		@Override
		public boolean onEnter() {
			// Ends the session with success straight away, without calling super.onEnter.
			stop(0);
			return false;
		}
	}

	public MCAMoveHandSession(HandMovementSetting handMovementSettings, boolean isDelayForMoving, BleAdapter bleAdapter,
	                          BleSessionCallback bleSessionCallback) {
		super(CommunicateMode.MICRO_APP_MOVE_HAND, bleAdapter, bleSessionCallback);
		this.handMovementSetting = handMovementSettings;
		this.isDelayForMoving = isDelayForMoving;
		degrees[0] = 0;
		degrees[1] = 0;
		degrees[2] = 0;
	}

	@Override
	public BleSession copyObject() {
		// The copy keeps the setting, flag, adapter, callback and device, but its degrees start
		// again at zero.
		MCAMoveHandSession session =
				new MCAMoveHandSession(this.handMovementSetting, this.isDelayForMoving, this.bleAdapter,
						this.bleSessionCallback);
		session.setDevice(this.device);
		return session;
	}

	@Override
	protected void initStateMap() {
		sessionStateMap.put(SessionState.GET_CURRENT_HAND_POSITION_STATE, GetCurrentHandPositionState.class.getName());
		sessionStateMap.put(SessionState.MOVE_HAND_STATE, MoveHandState.class.getName());
		sessionStateMap.put(SessionState.DONE_MCA_MOVING_HAND_STATE, DoneMovingHandState.class.getName());
	}

	@Override
	protected boolean onStart(Object... elements) {
		// Starts directly in MoveHandState, so this path reads no positions and any delay is
		// measured from the degrees currently held.
		MoveHandState moveHandState = (MoveHandState) createConcreteState(SessionState.MOVE_HAND_STATE);
		moveHandState.setHandSetting(handMovementSetting);
		enterState(moveHandState);
		return true;
	}

	@Override
	protected void buildExtraInfoReturned() {
	}

	/**
	 * Builds a MoveHandState carrying the session's setting; the check only guards the setter, and
	 * a null from createConcreteState is returned to the caller unchanged.
	 */
	protected BleState moveToMoveHandState() {
		MoveHandState moveHandState = (MoveHandState) createConcreteState(SessionState.MOVE_HAND_STATE);
		if (moveHandState != null) {
			moveHandState.setHandSetting(handMovementSetting);
		}
		return moveHandState;
	}
}
