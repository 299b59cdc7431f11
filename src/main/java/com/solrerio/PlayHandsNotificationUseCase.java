/*
 * Stores an hour notification, asks the button service to move both device hands to that hour's
 * angle, and reports the outcome once the service broadcasts its response. executeUseCase sets
 * waitingForResponse, saves the notification through the DataManager provider and starts the
 * device command. The result then arrives asynchronously at responseReceiver, which acts only on a
 * SEND_NOTIFICATION phase while a request is pending. registerResponseReceiver must be called
 * before executeUseCase for the response to be seen, and unregisterResponseReceiver afterwards;
 * both use the same LocalBroadcastManager.
 */
package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.evlaria.ble.setting.sam.SAMEnum;
import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.TimeUtils;
import com.portfolio.platform.provider.HourNotification;
import com.google.common.base.Preconditions;

public class PlayHandsNotificationUseCase extends UseCase {
    public static final String TAG = PlayHandsNotificationUseCase.class.getSimpleName();

    /**
     * True from the start of executeUseCase until either the receiver or the catch block has
     * reported the outcome.
     */
    private boolean waitingForResponse;

    // reports the result of the pending send-notification request once the service answers
    private BroadcastReceiver responseReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing phase extra defaults to IDLE, which is then ignored. The int is used as an
            // index into CommunicateMode.values(), so an out-of-range value throws
            // ArrayIndexOutOfBoundsException.
            int phaseCode = intent
                    .getIntExtra(ButtonService.SERVICE_BLE_PHASE, CommunicateMode.IDLE.ordinal());
            CommunicateMode communicateMode = CommunicateMode.values()[phaseCode];
            // Ignoring other phases, and responses with no pending request, keeps a late or
            // unrelated broadcast from triggering a second callback.
            if (communicateMode != CommunicateMode.SEND_NOTIFICATION || !waitingForResponse) {
                return;
            }
            // Cleared before the callbacks, so each request is reported at most once by this
            // receiver.
            waitingForResponse = false;
            MFLogger.d(TAG, "onReceive");
            // A missing result extra reads as -1, which never equals an enum ordinal, so it is
            // reported as an error.
            int result = intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1);
            if (result == ServiceActionResult.SUCCEEDED.ordinal()) {
                MFLogger.d(TAG, "onReceive success");
                getUseCaseCallback().onSuccess(null);

            } else {
                MFLogger.d(TAG, "onReceive failed");
                getUseCaseCallback().onError(null);

            }
        }
    };

    /**
     * The same instance registers and unregisters responseReceiver.
     */
    private LocalBroadcastManager context;

    public PlayHandsNotificationUseCase(LocalBroadcastManager context) {
        Preconditions.checkNotNull(context);
        this.context = context;
    }

    @Override
    protected void run(RequestValues requestValues) {
        executeUseCase((PlayHandsNotificationRequest) requestValues);
    }

    protected void executeUseCase(final PlayHandsNotificationRequest requestValues) {
        // Set before the service call, so a response broadcast arriving during or right after the
        // call is not dropped.
        waitingForResponse = true;
        DataManager.getInstance().getHourNotificationProvider().addOrUpdateHourNotification(requestValues.getHourNotification());
        MFLogger.d(TAG, "executeUseCase");
        try {
            // The hour is converted to degrees by TimeUtils, and the same value is sent for both
            // hands, matching HandsType.BOTH_HANDS.
            int degree = TimeUtils.getDegreesBaseOnHour(requestValues.getHourNotification().getHour());
            PortfolioApp.getButtonService().devicePlayHandsNotification(requestValues.getDeviceId(), 3000, HandsType.BOTH_HANDS, new int[] {degree, degree}, SAMEnum.VibeEnum.OTHERS.ordinal());
        } catch (Exception e) {
            e.printStackTrace();
            waitingForResponse = false;
            getUseCaseCallback().onError(null);
        }
    }

    public void registerResponseReceiver() {
        context.registerReceiver(responseReceiver,
                new IntentFilter(
                        PortfolioApp.getInstance().getPackageName() + ButtonService.ACTION_SERVICE_BLE_RESPONSE));
    }

    public void unregisterResponseReceiver() {
        context.unregisterReceiver(responseReceiver);
    }

    public static final class PlayHandsNotificationRequest implements RequestValues {
        private HourNotification hourNotification;
        private String mDeviceId;

        public HourNotification getHourNotification() {
            return hourNotification;
        }

        public String getDeviceId() {
            return mDeviceId;
        }
    }
}
