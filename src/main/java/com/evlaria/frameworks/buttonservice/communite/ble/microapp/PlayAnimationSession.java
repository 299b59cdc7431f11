/*
 * Plays the steps of an animation one at a time, driven by playStep. onStart calls playStep for
 * step 0 with no delay. Each PlayAnimationState sends its step and, on success, calls playStep for
 * the next index after the rest time of the step it just played. Once the index passes the last
 * step, playStep stops the session with code 0. The step index travels in a field that is set on
 * each new state before it is entered.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.microapp;

import com.evlaria.ble.shine.ShineActionID;
import com.evlaria.ble.shine.ShineProfile;
import com.evlaria.ble.shine.ShineProperty;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.model.AnimationSetting;
import com.evlaria.frameworks.buttonservice.model.animation.HandMovementSetting;
import com.evlaria.frameworks.buttonservice.model.animation.LightVibrationSetting;

import java.util.Hashtable;
import java.util.List;

/**
 * Plays an animation on a device whose hands the app controls: each step moves the hands or
 * vibrates, and the next one starts the step's rest time after it ended. Any failure ends the
 * session with 1352.
 */
public class PlayAnimationSession extends MicroAppSession {
    public static final int FAILURE_PLAY_ANIMATION = 1352;

    /**
     * A null or empty list ends the session with 0 at once.
     */
    private final List<AnimationSetting> animations;
    /**
     * When false, the steps follow one another without pause, whatever their rest times.
     */
    private final boolean isDelayForMoving;

    public PlayAnimationSession(List<AnimationSetting> animations, boolean isDelayForMoving, BleAdapter bleAdapter, BleSessionCallback bleSessionCallback) {
        super(CommunicateMode.MICRO_APP_PLAY_ANIMATION, bleAdapter, bleSessionCallback);
        this.animations = animations;
        this.isDelayForMoving = isDelayForMoving;
    }

    @Override
    public BleSession copyObject() {
        // Builds a fresh session from the same list, flag and callbacks and keeps the device; no
        // step index is carried over.
        BleSession session = new PlayAnimationSession(animations, isDelayForMoving, bleAdapter, bleSessionCallback);
        session.setDevice(device);
        return session;
    }

    @Override
    protected void initStateMap() {
        // The only registered state, created anew for every step.
        sessionStateMap.put(SessionState.PLAY_ANIMATION_STATE, PlayAnimationState.class.getName());
    }

    @Override
    protected boolean onStart(Object... params) {
        // Always reports a successful start; an empty or null list is handled inside playStep.
        playStep(0, 0);
        return true;
    }

    @Override
    protected void buildExtraInfoReturned() {
    }

    /**
     * Schedules step index after delayTime ms, or stops the session when no such step exists. For
     * example, with 3 steps, finishing step 2 calls playStep(3, …), and since 3 >= 3 the session
     * stops with 0.
     */
    private void playStep(int index, int delayTime) {
        if (animations == null || index >= animations.size()) {
            stop(0);
            return;
        }
        PlayAnimationState state = (PlayAnimationState) createConcreteState(SessionState.PLAY_ANIMATION_STATE);
        // Must be set before entering, because onEnter reads it to pick the step.
        state.index = index;
        enterStateWithDelayTime(state, delayTime);
    }

    public class PlayAnimationState extends BleState {
        private int index;

        public PlayAnimationState() {
            super(PlayAnimationSession.this.TAG);
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            AnimationSetting setting = animations.get(index);
            boolean sent;
            // Hand movement and vibration are the only step types played; any other
            // AnimationSetting counts as unsent and fails the session.
            if (setting instanceof HandMovementSetting) {
                sent = bleAdapter.moveHands((HandMovementSetting) setting);
            } else if (setting instanceof LightVibrationSetting) {
                sent = bleAdapter.playVibration(((LightVibrationSetting) setting).getNumRepeat());
            } else {
                sent = false;
            }
            if (!sent) {
                stop(FAILURE_PLAY_ANIMATION);
                return false;
            }
            // Armed only once the command is sent, so the failure path above has no timeout to
            // clear.
            startTimeout();
            return true;
        }

        @Override
        public boolean handleOnMovingHandsCompleted(ShineProfile.ActionResult actionResult) {
            // Hand movement reports through an ActionResult, and only SUCCEEDED counts as success.
            return onStepCompleted(actionResult.getResultCode() == ShineProfile.ResultCode.SUCCEEDED);
        }

        @Override
        public boolean handleOnCommandCompleted(ShineActionID actionID, boolean success, Hashtable<ShineProperty, Object> data) {
            // Vibration reports here; the action ID is not checked, only the success flag.
            return onStepCompleted(success);
        }

        private boolean onStepCompleted(boolean success) {
            stopTimeout();
            if (success) {
                // The rest time comes from the step just finished; for example, a 500 ms rest
                // delays the next step by 500 ms.
                playStep(index + 1, isDelayForMoving ? animations.get(index).getRestTime() : 0);
            } else {
                stop(FAILURE_PLAY_ANIMATION);
            }
            return true;
        }

        @Override
        protected void onTimeout() {
            super.onTimeout();
            // A step with no reply in time fails the whole animation.
            stop(FAILURE_PLAY_ANIMATION);
        }
    }
}
