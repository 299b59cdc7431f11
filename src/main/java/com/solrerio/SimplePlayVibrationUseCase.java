/*
 * Asks the button service to play a vibration on the given device and reports success without
 * waiting for any response from the device. Unlike MicroAppTags it listens for no broadcast, and a
 * failure while sending is only printed.
 */
package com.solrerio;

import com.portfolio.platform.PortfolioApp;

public class SimplePlayVibrationUseCase extends UseCase<SimplePlayVibrationUseCase.RequestValues, UseCase.ResponseValue, UseCase.ErrorValue> {
    private final String TAG = SimplePlayVibrationUseCase.class.getSimpleName();

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        playVibration2(requestValues);
    }


    protected void playVibration2(RequestValues requestValues) {
        DebugLog.d(TAG, "executeUseCase");
        try {
            String deviceId = requestValues.getDeviceId();
            PortfolioApp.getButtonService().playVibration(deviceId, 1, 1, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // onSuccess is reached after the try block whether or not the send threw, and it always
        // carries a null response.
        getUseCaseCallback().onSuccess(null);
    }

    public static final class RequestValues implements UseCase.RequestValues {
        private final String mDeviceId;

        public RequestValues(String deviceId) {
            // A null device id is not rejected here; it is passed straight to playVibration.
            this.mDeviceId = deviceId;
        }

        public String getDeviceId() {
            return mDeviceId;
        }
    }
}
