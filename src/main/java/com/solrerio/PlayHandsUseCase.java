/*
 * Moves the active device's hands to the positions in a HandAnglesSetting and reports success
 * right away. executeUseCase moves one hand to the sub-eye angle when it is set. Otherwise it
 * sends the hour angle to both hands. The command goes through PortfolioApp with
 * NotificationType.OTHER.
 */
package com.solrerio;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.HandAnglesSetting;
import com.portfolio.platform.data.NotificationType;
import com.google.common.base.Preconditions;

public class PlayHandsUseCase extends UseCase {

    private static final String TAG = PlayHandsUseCase.class.getSimpleName();

    public PlayHandsUseCase() {
    }

    @Override
    protected void run(RequestValues requestValues) {
        executeUseCase((PlayHandsRequest) requestValues);
    }

    protected void executeUseCase(final PlayHandsRequest requestValues) {
        MFLogger.d(TAG, "executeUseCase");
        HandAnglesSetting handAnglesSetting = requestValues.getHandAnglesSetting();
        int eye = handAnglesSetting.getSubEye();
        boolean mng = true;
        // a sub eye of -1 means none: both hands go to the hour position instead
        if (eye == -1) {
            eye = handAnglesSetting.getHour();
            mng = false;
        }
        playHands(mng, eye);
        // Success does not wait for the device; it is reported as soon as playHandsNotification
        // returns.
        getUseCaseCallback().onSuccess(null);
    }

    /**
     * Example: subEye 90 gives SINGLE_HAND with [90], while subEye -1 with hour 60 gives
     * BOTH_HANDS with [60, 60].
     */
    private void playHands(boolean minute, int eye) {
        PortfolioApp.getInstance().playHandsNotification(NotificationType.OTHER, PortfolioApp.getInstance().getActiveDeviceSerial(), 3000, minute ? HandsType.SINGLE_HAND : HandsType.BOTH_HANDS, minute ? new int[]{eye} : new int[]{eye, eye});
    }

    public static final class PlayHandsRequest implements RequestValues {
        private HandAnglesSetting handAnglesSetting;

        public PlayHandsRequest(HandAnglesSetting handAnglesSetting) {
            this.handAnglesSetting = Preconditions.checkNotNull(handAnglesSetting,
                    "hand angles setting cannot be null!");
        }

        public HandAnglesSetting getHandAnglesSetting() {
            return handAnglesSetting;
        }
    }
}
