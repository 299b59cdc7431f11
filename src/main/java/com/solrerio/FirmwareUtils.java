/*
 * Looks up firmware by model string through the data manager's firmware provider.
 */
package com.solrerio;

import com.portfolio.platform.model.Firmware;

public class FirmwareUtils {
    public static Firmware findFirmware(String str) {
        return DataManager.getInstance().getFirmwareProvider().getFirmwareByModel(str);
    }
}
