/*
 * Turns the requested hour into a degree value and asks the button service to point both hands at
 * it on the given device. It passes a fixed 3000 and the OTHERS vibration type. Any exception is
 * printed, and success is reported either way.
 */
package com.solrerio;

import com.evlaria.ble.setting.sam.SAMEnum;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.TimeUtils;

public class SyncStatusChecker extends UseCase {
    private final String TAG = SyncStatusChecker.class.getSimpleName();

    @Override
    protected void run(UseCase.RequestValues requestValues) {
        executeUseCase((PlayHandsRequest) requestValues);
    }

    protected void executeUseCase(PlayHandsRequest requestValues) {
        DebugLog.d(TAG, "executeUseCase");
        try {
            // Both hands receive the same degree, so they point to one position.
            int degree = TimeUtils.getDegreesBaseOnHour(requestValues.getHour());
            // The vibration type is passed as the ordinal of OTHERS, so its position in
            // SAMEnum.VibeEnum decides the value sent.
            PortfolioApp.getButtonService().devicePlayHandsNotification(requestValues.getDeviceId(), 3000, HandsType.BOTH_HANDS, new int[]{degree, degree}, SAMEnum.VibeEnum.OTHERS.ordinal());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached even after an exception, so callers always see success with a null response.
        getUseCaseCallback().onSuccess(null);
    }

    /**
     * Carries the device id and the hour that is converted to degrees.
     */
    public static final class PlayHandsRequest implements UseCase.RequestValues {
        private final String mDeviceId;
        private final int mHour;

        public PlayHandsRequest(String deviceId, int hour) {
            this.mDeviceId = deviceId;
            this.mHour = hour;
        }

        public String getDeviceId() {
            return mDeviceId;
        }

        public int getHour() {
            return mHour;
        }
    }
}
