/*
 * Asks the device, through the app's button service, to play a vibration or a hands notification,
 * and reports the outcome later from a local broadcast. playVibrationOnDevice raises
 * waitingForResponse and sends the command. responseReceiver, once registered on the
 * LocalBroadcastManager through registerResponseReceiver, turns the first PLAY_VIBRATION or
 * SEND_NOTIFICATION response into onSuccess or onError and clears the flag. The result only
 * arrives through that broadcast, so registration has to happen before executing, and
 * unregisterResponseReceiver releases it.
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
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.provider.HourNotification;
import com.google.common.base.Preconditions;

public class MicroAppTags extends UseCase<MicroAppTags.RequestValues, UseCase.ResponseValue, UseCase.ErrorValue> {
    public static final String TAG = MicroAppTags.class.getSimpleName();

    /**
     * Local broadcast manager on which responseReceiver is registered and unregistered.
     */
    private LocalBroadcastManager context;
    /**
     * Set true when a command is sent and cleared by the first matching response, so later
     * broadcasts of either phase do not fire the callback a second time.
     */
    private boolean waitingForResponse;
    private BroadcastReceiver responseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The phase arrives as an enum ordinal. A missing extra defaults to IDLE, which
            // matches neither branch below and is ignored.
            int communicateMode = intent.getIntExtra(ButtonService.SERVICE_BLE_PHASE, CommunicateMode.IDLE.ordinal());
            CommunicateMode mode = CommunicateMode.values()[communicateMode];
            // Broadcasts are acted on only while a command is outstanding; phases other than the
            // two below leave the flag set and keep waiting.
            if (waitingForResponse) {
                if (mode == CommunicateMode.PLAY_VIBRATION) {
                    waitingForResponse = false;
                    MFLogger.d(TAG, "onReceive - CommunicateMode PLAY_VIBRATION");
                    // A missing result extra defaults to -1, which can never equal an enum
                    // ordinal, so it is reported through onError.
                    int serviceActionResult = intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1);
                    if (serviceActionResult == ServiceActionResult.SUCCEEDED.ordinal()) {
                        MFLogger.d(TAG, "onReceive success - CommunicateMode PLAY_VIBRATION");
                        getUseCaseCallback().onSuccess(null);
                    } else {
                        MFLogger.d(TAG, "onReceive failed - CommunicateMode PLAY_VIBRATION");
                        getUseCaseCallback().onError(null);
                    }
                } else if (mode == CommunicateMode.SEND_NOTIFICATION) {
                    waitingForResponse = false;
                    MFLogger.d(TAG, "onReceive - CommunicateMode SEND_NOTIFICATION");
                    int serviceActionResult = intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1);
                    if (serviceActionResult == ServiceActionResult.SUCCEEDED.ordinal()) {
                        MFLogger.d(TAG, "onReceive success - CommunicateMode SEND_NOTIFICATION");
                        getUseCaseCallback().onSuccess(null);
                    } else {
                        MFLogger.d(TAG, "onReceive failed - CommunicateMode SEND_NOTIFICATION");
                        getUseCaseCallback().onError(null);
                    }
                }
            }
        }
    };


    @Override
    protected void executeUseCase(RequestValues requestValues) {
        playVibrationOnDevice(requestValues);
    }

    public MicroAppTags(LocalBroadcastManager context) {
        Preconditions.checkNotNull(context);
        this.context = context;
    }

    protected void playVibrationOnDevice(RequestValues requestValues) {
        // Raised before the command is sent so that the receiver accepts the response this send
        // triggers.
        waitingForResponse = true;
        MFLogger.d(TAG, "executeUseCase");
        try {
            // Devices matching the slim-or-mini serial pattern get a hands notification with a
            // fixed duration, both hands and a two-element segment array. All other devices get a
            // plain playVibration call. The hands notification targets PortfolioApp's active
            // device serial, while the pattern check and the other branch use the request's device
            // id.
            if (FossilDeviceSerialPatternUtil.isSamSlimOrMiniDevice(requestValues.getDeviceId())) {
                int durationTime = 3000;
                int totalActive = HandsType.BOTH_HANDS;
                int[] segmentVibration = new int[]{361, 361};
                PortfolioApp.getButtonService().devicePlayHandsNotification(PortfolioApp.getInstance().getActiveDeviceSerial(), durationTime, totalActive, segmentVibration, SAMEnum.VibeEnum.OTHERS.ordinal());
            } else {
                PortfolioApp.getButtonService().playVibration(requestValues.getDeviceId(), 1, 1, true);
            }
        } catch (Exception e) {
            // A failure to send is reported through onError at once, without waiting for a
            // broadcast.
            e.printStackTrace();
            getUseCaseCallback().onError(null);
        }
    }

    public void registerResponseReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // The action is the app's package name with the service's response suffix appended, so the
        // filter matches only that package-prefixed action.
        intentFilter.addAction(PortfolioApp.getInstance().getPackageName() + ButtonService.ACTION_SERVICE_BLE_RESPONSE);
        context.registerReceiver(responseReceiver, intentFilter);
    }

    public void unregisterResponseReceiver() {
        context.unregisterReceiver(responseReceiver);
    }

    /**
     * Both arguments are checked non-null at construction. hourNotification is stored, but only
     * the device id is read by this use case.
     */
    public static final class RequestValues implements UseCase.RequestValues {

        private final String mDeviceId;

        private final HourNotification hourNotification;

        public RequestValues(String deviceId, HourNotification hourNotification) {
            this.hourNotification = Preconditions.checkNotNull(hourNotification, "hourNotification can not be null");
            this.mDeviceId = Preconditions.checkNotNull(deviceId, "deviceId can not be null");
        }

        public String getDeviceId() {
            return mDeviceId;
        }
    }
}
