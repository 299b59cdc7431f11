/*
 * Picks the hand-angle setting for a notification's hour. The request carries a HandAngles object
 * and an HourNotification, and executeUseCase uses the hour as an index into the HandAngles
 * setting list. When the hour is outside the list bounds, it reports
 * HandAnglesDefaultSetting.getVibrationDefault() instead. The callback therefore only gets
 * onSuccess, never onError.
 */
package com.solrerio;

import com.evlaria.frameworks.common.log.MFLogger;
import com.google.common.base.Preconditions;
import com.portfolio.platform.data.HandAngles;
import com.portfolio.platform.data.HandAnglesDefaultSetting;
import com.portfolio.platform.data.HandAnglesSetting;
import com.portfolio.platform.provider.HourNotification;

import java.util.List;

public class GetHandAnglesSettingUseCase extends UseCase {

    private static final String TAG = GetHandAnglesSettingUseCase.class.getSimpleName();

    public GetHandAnglesSettingUseCase() {
    }

    @Override
    protected void run(RequestValues requestValues) {
        executeUseCase((GetHandAnglesSettingRequest) requestValues);
    }

    protected void executeUseCase(final GetHandAnglesSettingRequest requestValues) {
        MFLogger.d(TAG, "executeUseCase");
        List<HandAnglesSetting> list = requestValues.getHandAngles().getHandAnglesSettingList();
        int hour = requestValues.getHourNotification().getHour();
        // Example: with 12 settings, hour 3 returns list.get(3), while hour 12 or -1 fails the
        // bounds check and takes the default. An empty list always gives the default.
        if (hour >= 0 && hour < list.size()) {
            getUseCaseCallback().onSuccess(new GetHandAnglesSettingResponse(list.get(hour)));
        } else {
            // no setting for this hour: fall back to the default vibration setting
            HandAnglesSetting vibration = HandAnglesDefaultSetting.getVibrationDefault();
            getUseCaseCallback().onSuccess(new GetHandAnglesSettingResponse(vibration));
        }
    }

    public static final class GetHandAnglesSettingRequest implements RequestValues {
        private HandAngles mHandAngles;
        private HourNotification hourNotification;

        public GetHandAnglesSettingRequest(HandAngles handAngles, HourNotification hourNotification) {
            // Both request fields are non-null after construction, so executeUseCase dereferences
            // them without checks.
            this.mHandAngles = Preconditions
                    .checkNotNull(handAngles, "hand angles cannot be null!");
            this.hourNotification = Preconditions.checkNotNull(hourNotification,
                    "HourNotification cannot be null!");
        }

        public HourNotification getHourNotification() {
            return hourNotification;
        }

        public HandAngles getHandAngles() {
            return mHandAngles;
        }
    }

    public static final class GetHandAnglesSettingResponse implements ResponseValue {
        private final HandAnglesSetting handAnglesSetting;

        /**
         * This constructor is package-private and rejects null, so a null list entry or a null
         * default throws NullPointerException instead of reaching the callback.
         */
        GetHandAnglesSettingResponse(HandAnglesSetting handAngles) {
            this.handAnglesSetting = Preconditions.checkNotNull(handAngles,
                    "handAnglesSetting cannot be null!");
        }

        public HandAnglesSetting getHandAnglesSetting() {
            return handAnglesSetting;
        }
    }
}
