/*
 * Holds which hand shows the stopwatch seconds, and builds that choice from the stopwatch's JSON
 * extra data.
 */
package com.evlaria.frameworks.buttonservice.model.mcsetting;

import com.evlaria.ble.setting.flashlink.EventMappingEnum;

public class MCStopWatchSetting extends MCSetting {
    private EventMappingEnum.StopWatchSecondHand stopWatchSecondHand;

    public MCStopWatchSetting(EventMappingEnum.StopWatchSecondHand stopWatchSecondHand) {
        this.stopWatchSecondHand = stopWatchSecondHand;
    }

    public EventMappingEnum.StopWatchSecondHand getStopWatchSecondHand() {
        return stopWatchSecondHand;
    }

    public void setStopWatchSecondHand(EventMappingEnum.StopWatchSecondHand stopWatchSecondHand) {
        this.stopWatchSecondHand = stopWatchSecondHand;
    }

    /**
     * StopWatchExtra.fromJson falls back to a default object instead of returning null, so no null
     * check is needed. The result is MINUTE only when moveHandType is 1 (MINUTE_HAND_SHOW_SECOND);
     * for example, a moveHandType of 0, or any other value, gives HOUR.
     */
    public static MCStopWatchSetting parse(String jsonSetting) {
        StopWatchExtra stopWatchExtra = StopWatchExtra.fromJson(jsonSetting);
        EventMappingEnum.StopWatchSecondHand stopWatchSecondHand = EventMappingEnum.StopWatchSecondHand.HOUR;

        if (stopWatchExtra.getMoveHandType() == StopWatchExtra.StopWatchMoveHandType.MINUTE_HAND_SHOW_SECOND) {
            stopWatchSecondHand = EventMappingEnum.StopWatchSecondHand.MINUTE;
        }
        return new MCStopWatchSetting(stopWatchSecondHand);
    }
}
