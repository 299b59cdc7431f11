/*
 * Asks the button service to play a buzz on a device and reports success or failure to the use
 * case callback once a matching BLE response broadcast arrives. executeUseCase raises the waiting
 * flag, registers the receiver, then issues the call. The receiver acts on the first buzz-phase
 * response while the flag is set: it clears the flag, unregisters itself and reads the result
 * code. A remote failure unregisters at once and reports an error.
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
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.google.common.base.Preconditions;

/**
 * Sends a buzz to the device and reports the result from a BLE response broadcast. The receiver is
 * registered with the broadcast manager for each run and unregistered once the result is in.
 */
public class PlayVibrationUseCase extends UseCase<PlayVibrationUseCase.PlayVibrationRequest, UseCase.UseCaseCallback, UseCase.ErrorValue> {
    public static final String TAG = MicroAppTags.class.getSimpleName();

    private LocalBroadcastManager context;
    /**
     * Set at the start of each run and cleared on the first matching response, so a repeated
     * buzz-phase broadcast produces no second callback.
     */
    private boolean waitingForResult;

    public PlayVibrationUseCase(LocalBroadcastManager context) {
        Preconditions.checkNotNull(context);
        this.context = context;
    }

    @Override
    protected void execute(PlayVibrationRequest requestValues) {
        executeUseCase(requestValues);
    }

    protected void executeUseCase(PlayVibrationRequest requestValues) {
        waitingForResult = true;
        MFLogger.d(TAG, "executeUseCase - repeat" + requestValues.repeatCount);
        // The receiver is registered before the service call so the response cannot arrive while
        // nothing listens for it. The action is the package name with the BLE response suffix
        // appended.
        context.registerReceiver(receiver, new IntentFilter(PortfolioApp.getInstance().getPackageName() + ButtonService.ACTION_SERVICE_BLE_RESPONSE));
        try {
            PortfolioApp.getButtonService().microAppPlayBuzz(requestValues.getDeviceId(), requestValues.getRepeatCount(), 1, false);
        } catch (RemoteException e) {
            e.printStackTrace();
            // A failed call will bring no response, so the receiver is released here instead of in
            // onReceive.
            context.unregisterReceiver(receiver);
            getUseCaseCallback().onError(null);
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {
            // The phase arrives as an enum ordinal. A missing extra reads as IDLE, which does not
            // match the buzz phase, so the broadcast is ignored.
            int phaseValue = intent.getIntExtra(ButtonService.SERVICE_BLE_PHASE, CommunicateMode.IDLE.ordinal());
            CommunicateMode mPhase = CommunicateMode.values()[phaseValue];
            if (mPhase == CommunicateMode.MICRO_APP_BUZZ && waitingForResult) {
                waitingForResult = false;
                PlayVibrationUseCase.this.context.unregisterReceiver(this);
                MFLogger.d(TAG, "onReceive - CommunicateMode PLAY_VIBRATION");
                // A missing result defaults to -1, which equals no ordinal, so it is reported as
                // an error.
                int intExtra = intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1);
                if (intExtra == ServiceActionResult.SUCCEEDED.ordinal()) {
                    MFLogger.d(TAG, "onReceive success - CommunicateMode PLAY_VIBRATION");
                    getUseCaseCallback().onSuccess(null);
                } else {
                    MFLogger.d(TAG, "onReceive failed - CommunicateMode PLAY_VIBRATION");
                    getUseCaseCallback().onError(null);
                }
            }
        }
    };

    public static final class PlayVibrationRequest implements UseCase.RequestValues {
        private String mDeviceId;
        private int repeatCount;

        public String getDeviceId() {
            return mDeviceId;
        }

        public int getRepeatCount() {
            return repeatCount;
        }
    }
}
