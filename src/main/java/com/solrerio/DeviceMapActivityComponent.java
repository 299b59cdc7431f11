package com.solrerio;

import com.portfolio.platform.activity.device.detail.locate.map.DeviceMapActivity;

/**
 * Injects the map screen of a watch's last known place.
 */
public interface DeviceMapActivityComponent {
    /**
     * Fills the activity's injected members, such as its map presenter.
     */
    void inject(DeviceMapActivity deviceMapActivity);
}
