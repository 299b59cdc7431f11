/*
 * Runs the proximity screen of "find my device". While started it is registered on the app's event
 * bus, keeps the locate use case's receiver registered and asks the button service to scan; stop
 * undoes these in reverse order. Each scan event for this presenter's device id is turned into one
 * of three proximity strings for the view, and locateDevice logs an analytics event and runs the
 * locate use case, reporting success or failure to the view. The view receives this presenter
 * through attachView after construction.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.ButtonService;
import com.portfolio.platform.PortfolioApp;
import com.skagen.connected.R;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

/**
 * Finds the watch: while shown it scans and turns the signal strength of the watch into how close
 * it is; on request it makes the watch buzz.
 */
public class DeviceLocatePresenter implements BasePresenter {
    private final Analytics analytics;
    /**
     * The serial of the watch to find; scan events for other serials are ignored.
     */
    private final String deviceId;
    private final DeviceLocateContract.View view;
    private final UseCaseHandler useCaseHandler;
    private final LocateDeviceUseCase locateDeviceUseCase;

    @Inject
    DeviceLocatePresenter(Analytics analytics, String deviceId, DeviceLocateContract.View view, UseCaseHandler useCaseHandler, LocateDeviceUseCase locateDeviceUseCase) {
        this.analytics = analytics;
        this.deviceId = deviceId;
        this.view = view;
        this.useCaseHandler = useCaseHandler;
        this.locateDeviceUseCase = locateDeviceUseCase;
    }

    @Inject
    void attachView() {
        // Runs after construction through member injection, so the view gets this fully built
        // presenter.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // Registering on the bus is what lets onDeviceFound receive scan events.
        PortfolioApp.register(this);
        locateDeviceUseCase.registerReceiver();
        ButtonService service = PortfolioApp.getButtonService();
        // The service is null until bound; then no scan starts, and stop likewise skips stopping
        // it.
        if (service != null) {
            service.deviceStartScan();
        }
    }

    @Override
    public void stop() {
        ButtonService service = PortfolioApp.getButtonService();
        if (service != null) {
            service.deviceStopScan();
        }
        locateDeviceUseCase.unregisterReceiver();
        PortfolioApp.unregister(this);
    }

    /**
     * Signal strength above -55 dBm is very close, above -80 nearby, else close.
     */
    @Subscribe
    public void onDeviceFound(DeviceEvents.ShineDeviceEvent event) {
        // A null device id ignores all events.
        if (deviceId != null && deviceId.equals(event.getShineDevice().getSerial())) {
            int rssi = event.getShineDevice().getRssi();
            // Thresholds are strict: rssi -50 gives very close, -55 and -60 give nearby, -80 and
            // -90 give close.
            view.showProximity(rssi > -55 ? R.string.proximity_very_close : rssi > -80 ? R.string.proximity_nearby : R.string.proximity_close);
        }
    }

    public void locateDevice() {
        analytics.logEvent("Find_Device");
        // The handler decides the thread; the callback only maps the outcome to true or false for
        // the view.
        useCaseHandler.execute(locateDeviceUseCase, new LocateDeviceUseCase.LocateDeviceRequest(deviceId), new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(UseCase.ResponseValue response) {
                view.showLocateResult(true);
            }

            @Override
            public void onError(UseCase.ErrorValue error) {
                view.showLocateResult(false);
            }
        });
    }
}
