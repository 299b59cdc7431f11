package com.solrerio;

/**
 * Supplies the map screen's view to the map graph.
 */
public class DeviceMapModule {
    private final DeviceMapContract.View view;

    public DeviceMapModule(DeviceMapContract.View view) {
        // A null view is accepted here; the provide factory rejects it.
        this.view = view;
    }

    DeviceMapContract.View getView() {
        return view;
    }
}
