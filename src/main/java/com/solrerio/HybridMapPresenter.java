/*
 * Wired by injection: the constructor takes the device id, the view and three use cases, and the
 * @Inject method attachView then registers the presenter with its view. start() chooses the source
 * from the device's connection state. Either successful fix flows into showPlace, which shows the
 * coordinates and time at once and then asks GetAddressUseCase for the address. A failure to get a
 * position ends in showNoLocation. A failed address lookup is ignored, so the point stays shown
 * without an address.
 */
package com.solrerio;

import android.location.Location;

import com.portfolio.platform.helper.DeviceHelper;
import com.solrerio.wearables.fsl.location.DeviceLocation;

import javax.inject.Inject;

/**
 * Shows where the watch is: with the phone when it is connected, otherwise where the phone was
 * when its link last went down; then the address of that place.
 */
public class HybridMapPresenter implements BasePresenter {
    private final String deviceId;
    private final DeviceMapContract.View view;
    private final UseCaseHandler useCaseHandler;
    private final GetLastLocationUseCase getLastLocationUseCase;
    private final GetDeviceLocationUseCase getDeviceLocationUseCase;
    private final GetAddressUseCase getAddressUseCase;

    @Inject
    HybridMapPresenter(String deviceId, DeviceMapContract.View view, UseCaseHandler useCaseHandler, GetLastLocationUseCase getLastLocationUseCase,
                       GetDeviceLocationUseCase getDeviceLocationUseCase, GetAddressUseCase getAddressUseCase) {
        this.deviceId = deviceId;
        this.view = view;
        this.useCaseHandler = useCaseHandler;
        this.getLastLocationUseCase = getLastLocationUseCase;
        this.getDeviceLocationUseCase = getDeviceLocationUseCase;
        this.getAddressUseCase = getAddressUseCase;
    }

    @Inject
    void attachView() {
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // The connection is checked once per start(); a later change of connection does not switch
        // sources until start() runs again.
        if (DeviceHelper.isDeviceConnected(deviceId)) {
            useCaseHandler.execute(getLastLocationUseCase, new GetLastLocationUseCase.GetLastLocationRequest(), new UseCase.UseCaseCallback<Location, UseCase.ErrorValue>() {
                @Override
                public void onSuccess(Location location) {
                    showPlace(location.getLatitude(), location.getLongitude(), location.getTime());
                }

                @Override
                public void onError(UseCase.ErrorValue error) {
                    // The error value is not read, so the view learns only that there is no
                    // location.
                    view.showNoLocation();
                }
            });
        } else {
            useCaseHandler.execute(getDeviceLocationUseCase, new GetDeviceLocationUseCase.GetDeviceLocationRequest(deviceId), new UseCase.UseCaseCallback<DeviceLocation, UseCase.ErrorValue>() {
                @Override
                public void onSuccess(DeviceLocation location) {
                    showPlace(location.getLatitude(), location.getLongitude(), location.getTimeStamp());
                }

                @Override
                public void onError(UseCase.ErrorValue error) {
                    view.showNoLocation();
                }
            });
        }
    }

    private void showPlace(double latitude, double longitude, long time) {
        // The point is shown before the address lookup starts, so a slow or failing lookup does
        // not hold back the map.
        view.showLocation(latitude, longitude, time);
        useCaseHandler.execute(getAddressUseCase, new GetAddressUseCase.GetAddressRequest(latitude, longitude), new UseCase.UseCaseCallback<String, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(String address) {
                view.showAddress(address);
            }

            @Override
            public void onError(UseCase.ErrorValue error) {
            }
        });
    }

    @Override
    public void stop() {
    }
}
