package com.solrerio;

/**
 * Supplies the proximity screen's view to the locate graph.
 */
public class DeviceLocateModule {
    private final DeviceLocateContract.View view;

    public DeviceLocateModule(DeviceLocateContract.View view) {
        this.view = view;
    }

    /**
     * The view is returned as given; the provider rejects null.
     */
    DeviceLocateContract.View getView() {
        return view;
    }
}
