/*
 * Singleton that groups action codes: a phone action takes the ButtonType named like its LinkMode,
 * codes from 2000 up count as micro apps, and everything else as none.
 */
package com.evlaria.frameworks.buttonservice.utils;

import android.content.Context;

import com.evlaria.frameworks.buttonservice.model.LinkMode;
import com.evlaria.frameworks.common.enums.ButtonType;

/**
 * Groups mapping action codes by what the button does.
 */
public class DeviceUtils {
    private static DeviceUtils instance;

    private DeviceUtils() {
    }

    public static synchronized DeviceUtils getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceUtils();
        }
        return instance;
    }

    public ButtonType getButtonTypeByAction(int action) {
        LinkMode linkMode = LinkMode.fromAction(action);
        if (linkMode != null) {
            return ButtonType.valueOf(linkMode.name());
        }
        // E.g. 3001 gives MICRO_APP and 300 gives NONE, while 505 has already returned RING_PHONE
        // above.
        return action >= 2000 ? ButtonType.MICRO_APP : ButtonType.NONE;
    }
}
