/*
 * Asks the button service to vibrate the watch and turns the service's broadcast answer into the
 * use case's success or error callback. executeUseCase starts the vibration and sets isLocating.
 * The receiver, registered through registerReceiver(), clears the flag on the first PLAY_VIBRATION
 * broadcast and reports its result. The flag is the only state shared between the two, and
 * unregisterReceiver() removes the receiver.
 */
package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult;
import com.portfolio.platform.PortfolioApp;

import javax.inject.Inject;

/**
 * Makes the watch buzz so that it can be found, and reports the watch's answer (phase
 * PLAY_VIBRATION). registerReceiver() must be called before execute.
 */
public class LocateDeviceUseCase extends UseCase<LocateDeviceUseCase.LocateDeviceRequest, UseCase.ResponseValue, UseCase.ErrorValue> {
    /**
     * Together these give five buzzes, one second apart.
     */
    private static final int NUMBER_OF_BUZZES = 5;
    private static final int BUZZ_INTERVAL_MS = 1000;
    private final LocalBroadcastManager localBroadcastManager;
    /**
     * Written by executeUseCase and by the receiver. It lets at most one callback fire per started
     * locate, and it ignores PLAY_VIBRATION answers that arrive when no locate is pending.
     */
    private boolean isLocating;

    public static final class LocateDeviceRequest implements RequestValues {
        private final String deviceId;

        public LocateDeviceRequest(String deviceId) {
            this.deviceId = deviceId;
        }
    }

    @Inject
    LocateDeviceUseCase(LocalBroadcastManager localBroadcastManager) {
        this.localBroadcastManager = localBroadcastManager;
    }

    @Override
    protected void executeUseCase(LocateDeviceRequest request) {
        ButtonService service = PortfolioApp.getButtonService();
        if (service == null) {
            // With no service, the error is reported at once and isLocating stays false, so a late
            // broadcast is ignored.
            getUseCaseCallback().onError(null);
            return;
        }
        isLocating = true;
        service.playVibration(request.deviceId, NUMBER_OF_BUZZES, BUZZ_INTERVAL_MS, true);
    }

    private final BroadcastReceiver vibrationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without a phase defaults to IDLE and never matches.
            int phase = intent.getIntExtra(ButtonService.SERVICE_BLE_PHASE, CommunicateMode.IDLE.ordinal());
            if (phase == CommunicateMode.PLAY_VIBRATION.ordinal() && isLocating) {
                isLocating = false;
                // A missing result defaults to -1, which is no enum ordinal, so it counts as an
                // error.
                if (intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1) == ServiceActionResult.SUCCEEDED.ordinal()) {
                    getUseCaseCallback().onSuccess(null);
                } else {
                    getUseCaseCallback().onError(null);
                }
            }
        }
    };

    public void registerReceiver() {
        // Only broadcasts sent through this LocalBroadcastManager with the package name plus
        // ACTION_SERVICE_BLE_RESPONSE as their action reach the receiver.
        localBroadcastManager.registerReceiver(vibrationReceiver, new IntentFilter(PortfolioApp.getInstance().getPackageName() + ButtonService.ACTION_SERVICE_BLE_RESPONSE));
    }

    public void unregisterReceiver() {
        localBroadcastManager.unregisterReceiver(vibrationReceiver);
    }
}
