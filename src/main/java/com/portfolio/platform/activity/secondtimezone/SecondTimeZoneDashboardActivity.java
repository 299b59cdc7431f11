package com.portfolio.platform.activity.secondtimezone;

import com.solrerio.TimezoneDashboardActivity;
import com.solrerio.DeviceEvents;
import com.solrerio.dep;

public class SecondTimeZoneDashboardActivity extends TimezoneDashboardActivity {

    @Override
    @dep
    public void onSetSecondTimezoneComplete(DeviceEvents.SetSecondTimezoneEvent event) {
        super.onSetSecondTimezoneComplete(event);
    }

    @Override
    @dep
    public void onGetSecondTimezoneComplete(DeviceEvents.SerialOffsetFlagEvent event) {
        super.onGetSecondTimezoneComplete(event);
    }
}
