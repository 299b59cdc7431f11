/*
 * Injection interface that fills the injected fields of a DeviceLocateActivity.
 */
package com.solrerio;

import com.portfolio.platform.activity.device.detail.locate.DeviceLocateActivity;

public interface DeviceLocateActivityInjector {
    void inject(DeviceLocateActivity deviceLocateActivity);
}
