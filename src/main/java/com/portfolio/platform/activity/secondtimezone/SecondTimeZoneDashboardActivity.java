/*
 * Extends TimezoneDashboardActivity and redeclares both second-timezone event handlers with
 * @Subscribe. Otto only finds @Subscribe methods declared on the registered class, so each
 * override passes its event unchanged to the parent.
 */
package com.portfolio.platform.activity.secondtimezone;

import com.solrerio.TimezoneDashboardActivity;
import com.solrerio.DeviceEvents;
import com.squareup.otto.Subscribe;

public class SecondTimeZoneDashboardActivity extends TimezoneDashboardActivity {

    @Override
    @Subscribe
    public void onSetSecondTimezoneComplete(DeviceEvents.SetSecondTimezoneEvent event) {
        super.onSetSecondTimezoneComplete(event);
    }

    @Override
    @Subscribe
    public void onGetSecondTimezoneComplete(DeviceEvents.SerialOffsetFlagEvent event) {
        super.onGetSecondTimezoneComplete(event);
    }
}
