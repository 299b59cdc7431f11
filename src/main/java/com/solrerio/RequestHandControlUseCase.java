/*
 * Asks the button service to request hand control for a serial and reports the outcome through the
 * use case callback when a matching BLE response broadcast arrives. The receiver is attached and
 * detached only by register and unregister, not by execute. A caller must therefore register
 * before execute to get a result and unregister when done. The waiting flag limits each execute to
 * one callback.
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
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.google.common.base.Preconditions;

public class RequestHandControlUseCase extends UseCase<RequestHandControlUseCase.RequestHandRequest, UseCase.UseCaseCallback, UseCase.ErrorValue> {
    public static final String TAG = RequestHandControlUseCase.class.getSimpleName();
    private LocalBroadcastManager context;

    private boolean waitingForResult;

    public RequestHandControlUseCase(LocalBroadcastManager context) {
        Preconditions.checkNotNull(context);
        this.context = context;
    }

    @Override
    protected void execute(RequestHandRequest requestValues) {
        executeUseCase(requestValues);
    }

    protected void executeUseCase(RequestHandRequest requestValues) {
        // Raised before the call so that a response coming back immediately is still accepted.
        waitingForResult = true;
        MFLogger.d(TAG, "executeUseCase");
        try {
            PortfolioApp.getButtonService().microAppRequestHandControl(requestValues.getSerial());
        } catch (Exception e) {
            MFLogger.e(TAG, "Error inside " + TAG + ".microAppReleaseHandControl - e=" + e);
            // Cleared on failure so that a later response cannot produce a second callback after
            // the error has been reported.
            waitingForResult = false;
            getUseCaseCallback().onError(null);
        }
    }

    public void register() {
        // Listens for the action formed from the package name plus the BLE response suffix. The
        // receiver stays attached across runs until unregister is called.
        context.registerReceiver(receiver, new IntentFilter(
                PortfolioApp.getInstance().getPackageName()
                        + ButtonService.ACTION_SERVICE_BLE_RESPONSE));
    }

    public void unregister() {
        context.unregisterReceiver(receiver);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {
            // The phase is sent as an enum ordinal. A missing extra reads as IDLE, which does not
            // match the request phase, so the broadcast is ignored.
            int phaseValue = intent.getIntExtra(ButtonService.SERVICE_BLE_PHASE,
                    CommunicateMode.IDLE.ordinal());
            CommunicateMode mPhase = CommunicateMode.values()[phaseValue];
            if (mPhase == CommunicateMode.MICRO_APP_REQUEST_HAND_CONTROL && waitingForResult) {
                waitingForResult = false;
                MFLogger.d(TAG, "onReceive");
                // A missing result reads as -1, which matches no ordinal, so it counts as a
                // failure.
                int intExtra = intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1);
                if (intExtra == ServiceActionResult.SUCCEEDED.ordinal()) {
                    MFLogger.d(TAG, "onReceive success");
                    getUseCaseCallback().onSuccess(null);
                } else {
                    MFLogger.d(TAG, "onReceive failed");
                    getUseCaseCallback().onError(null);
                }
            }
        }
    };

    public static final class RequestHandRequest implements UseCase.RequestValues {
        private final String mSerial;

        public RequestHandRequest(String serial) {
            // Guava's check rejects a null serial with a NullPointerException, so every
            // constructed request carries a serial.
            mSerial = Preconditions.checkNotNull(serial);
        }

        public String getSerial() {
            return mSerial;
        }
    }
}
