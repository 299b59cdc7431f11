/*
 * Gathers the SDK's connection, streaming, sync, hardware-log, configuration, preparation, OTA,
 * HID-connection and scan callbacks into one type, which sessions such as SetAlarmSession receive
 * as a constructor argument.
 */
package com.evlaria.frameworks.buttonservice.communite.ble;

import com.evlaria.ble.shine.ShineDevice;
import com.evlaria.ble.shine.ShineProfile;
import com.evlaria.frameworks.buttonservice.ble.ScanService;

public interface SdkCallback extends ShineProfile.ConnectionCallback, ShineProfile.StreamingCallback, ShineProfile.SyncCallback,
        ShineProfile.RetrieveHardwareLogCallback, ShineProfile.ConfigurationCallback, ShineProfile.PreparationCallback,
        ShineProfile.OTACallback, ShineDevice.ShineHIDConnectionCallback,
        ScanService.Callback {
}
