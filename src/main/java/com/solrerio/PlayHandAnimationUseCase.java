/*
 * Plays a three-step hand animation on the device through the button service and reports the
 * outcome asynchronously. playAnimation builds the animation list, marks the use case as executing
 * and sends it. The result arrives later as a local broadcast, and bleResponseReceiver turns a
 * broadcast in the MICRO_APP_PLAY_ANIMATION phase into a success or error callback. The
 * isExecuting flag is shared by the sending code and the receiver, so at most one broadcast is
 * reported per request. registerBleReceiver must be called before a request for its result to
 * arrive, and unregisterBleReceiver ends delivery.
 */
package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.RemoteException;
import android.support.v4.content.LocalBroadcastManager;

import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult;
import com.evlaria.frameworks.buttonservice.model.AnimationSetting;
import com.evlaria.frameworks.buttonservice.model.animation.HandAnimationEnum.Direction;
import com.evlaria.frameworks.buttonservice.model.animation.HandAnimationEnum.HandId;
import com.evlaria.frameworks.buttonservice.model.animation.HandAnimationEnum.MovingType;
import com.evlaria.frameworks.buttonservice.model.animation.HandAnimationEnum.Speed;
import com.evlaria.frameworks.buttonservice.model.animation.HandMovementSetting;
import com.evlaria.frameworks.buttonservice.model.animation.HandMovementSetting.HandSetting;
import com.evlaria.frameworks.buttonservice.model.animation.LightVibrationSetting;
import com.evlaria.frameworks.common.log.MFLogger;
import com.google.common.base.Preconditions;
import com.portfolio.platform.PortfolioApp;

import java.util.ArrayList;
import java.util.List;

public class PlayHandAnimationUseCase extends UseCase {
    public static final String TAG = PlayHandAnimationUseCase.class.getSimpleName();
    private LocalBroadcastManager serviceContext;
    /**
     * Set when a request is sent; cleared by the first matching broadcast or by a failed remote
     * call. Broadcasts that arrive while it is false are ignored.
     */
    private boolean isExecuting;

    private BroadcastReceiver bleResponseReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The phase extra is a CommunicateMode ordinal. A missing extra defaults to IDLE,
            // which never matches the animation phase, and a value outside the enum's range makes
            // the array lookup throw.
            int phrase = intent.getIntExtra(ButtonService.SERVICE_BLE_PHASE, CommunicateMode.IDLE.ordinal());
            CommunicateMode mode = CommunicateMode.values()[phrase];
            MFLogger.d(TAG, "executeUseCase mIsExecuted " + isExecuting);
            if (mode == CommunicateMode.MICRO_APP_PLAY_ANIMATION && isExecuting) {
                // Cleared before the callback, so a repeated broadcast for the same request is not
                // reported again.
                isExecuting = false;
                MFLogger.d(TAG, "onReceive");
                // A missing result extra defaults to -1, which matches no ordinal and is therefore
                // reported as an error.
                int result = intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1);
                if (result == ServiceActionResult.SUCCEEDED.ordinal()) {
                    MFLogger.d(TAG, "onReceive success");
                    // Both outcomes pass null, so callers receive no response or error details.
                    getUseCaseCallback().onSuccess(null);
                } else {
                    MFLogger.d(TAG, "onReceive failed");
                    getUseCaseCallback().onError(null);
                }
            }
        }
    };

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        // The request must be a HandAnimationRequest, or the cast throws ClassCastException.
        playAnimation((HandAnimationRequest) requestValues);
    }

    public PlayHandAnimationUseCase(LocalBroadcastManager serviceContext1) {
        Preconditions.checkNotNull(serviceContext1);
        this.serviceContext = serviceContext1;
    }

    protected void playAnimation(HandAnimationRequest requestValues) {
        MFLogger.d(TAG, "executeUseCase");
        MFLogger.d(TAG, "executeUseCase mIsExecuted " + isExecuting);
        // The flag is set even when degrees is null. In that case no animation is sent and no
        // callback fires from this call.
        isExecuting = true;
        if (requestValues.getDegrees() != null) {
            MFLogger.d(TAG, "executeUseCase - degree[0] " + requestValues.getDegrees()[0] + " degree[1] " + requestValues.getDegrees()[1]);
            // Move both hands to the start position, vibrate, then sweep each hand to its target degree
            List<AnimationSetting> animations = new ArrayList();
            // Both hands get the request's position with a duration of 0, moving by the shortest
            // path.
            animations.add(new HandMovementSetting(MovingType.POSITION, 0, new HandSetting(HandId.HOUR, requestValues.getPosition(), Direction.SHORTEST_PATH, Speed.FULL), new HandSetting(HandId.MINUTE, requestValues.getPosition(), Direction.SHORTEST_PATH, Speed.FULL)));
            animations.add(new LightVibrationSetting((short) 2, 10, null, false, 0));
            // The final sweep always turns clockwise over the request's duration. handIds[0] pairs
            // with degrees[0] and handIds[1] with degrees[1], so both arrays need at least two
            // entries.
            animations.add(new HandMovementSetting(MovingType.POSITION, requestValues.getDuration(), new HandSetting(requestValues.handIds[0], requestValues.getDegrees()[0], Direction.CLOCKWISE, Speed.FULL), new HandSetting(requestValues.handIds[1], requestValues.getDegrees()[1], Direction.CLOCKWISE, Speed.FULL)));
            try {
                PortfolioApp.getButtonService().microAppPlayAnimation(requestValues.getSerial(), animations, true);
            } catch (RemoteException e) {
                e.printStackTrace();
                // Clearing the flag means a late animation broadcast is ignored, so the caller
                // hears only this error.
                isExecuting = false;
                getUseCaseCallback().onError(null);
            }
        }
    }

    public void registerBleReceiver() {
        // The action is the app's package name with ButtonService.ACTION_SERVICE_BLE_RESPONSE
        // appended, so only broadcasts sent with that combined action reach the receiver.
        this.serviceContext.registerReceiver(this.bleResponseReceiver, new IntentFilter(PortfolioApp.getInstance().getPackageName().concat(ButtonService.ACTION_SERVICE_BLE_RESPONSE)));
    }

    public void unregisterBleReceiver() {
        // Undoes registerBleReceiver; after this, broadcast results no longer reach the callback.
        this.serviceContext.unregisterReceiver(this.bleResponseReceiver);
    }

    /**
     * Holds the data for one animation. serial and handIds are null-checked, but degrees may be
     * null, in which case playAnimation sends nothing.
     */
    public static final class HandAnimationRequest implements RequestValues {
        private final HandId[] handIds;
        private final int mDuration;
        private final int[] degrees;
        private final int position;
        private final String mSerial;

        public HandAnimationRequest(String serial, int position, HandId[] handIds, int[] degrees, int duration) {
            this.mSerial = Preconditions.checkNotNull(serial);
            this.handIds = Preconditions.checkNotNull(handIds);
            // The duration applies only to the final sweep, and the position only to the opening
            // move.
            this.mDuration = duration;
            this.degrees = degrees;
            this.position = position;
        }

        public String getSerial() {
            return this.mSerial;
        }

        public int getDuration() {
            return this.mDuration;
        }

        public int[] getDegrees() {
            return this.degrees;
        }

        public int getPosition() {
            return this.position;
        }
    }
}
