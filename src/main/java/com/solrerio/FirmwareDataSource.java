/*
 * Contract for saving firmware records and looking one up by model string.
 */
package com.solrerio;

import com.portfolio.platform.model.Firmware;

public interface FirmwareDataSource {
    void addOrUpdateFirmware(Firmware firmware);

    Firmware getFirmwareByModel(String str);
}
