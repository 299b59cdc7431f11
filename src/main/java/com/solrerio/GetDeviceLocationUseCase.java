/*
 * Looks up the stored DeviceLocation for a device id through LocationProvider. It reports the
 * location on success, or calls onError with a null value when the provider has none.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.location.DeviceLocation;
import com.solrerio.wearables.fsl.location.LocationProvider;

import javax.inject.Inject;

/**
 * Where the phone was when the watch's link last went down; fails when that never happened.
 */
public class GetDeviceLocationUseCase extends UseCase<GetDeviceLocationUseCase.GetDeviceLocationRequest, DeviceLocation, UseCase.ErrorValue> {
    private final LocationProvider locationProvider;

    public static final class GetDeviceLocationRequest implements RequestValues {
        private final String deviceId;

        public GetDeviceLocationRequest(String deviceId) {
            this.deviceId = deviceId;
        }
    }

    @Inject
    GetDeviceLocationUseCase(LocationProvider locationProvider) {
        this.locationProvider = locationProvider;
    }

    @Override
    protected void executeUseCase(GetDeviceLocationRequest request) {
        // A null deviceId is passed straight to the provider; what it does with one is up to that
        // provider.
        DeviceLocation location = locationProvider.getDeviceLocation(request.deviceId);
        if (location != null) {
            getUseCaseCallback().onSuccess(location);
        } else {
            getUseCaseCallback().onError(null);
        }
    }
}
