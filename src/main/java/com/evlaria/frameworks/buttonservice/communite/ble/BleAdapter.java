/*
 * Holds one device's connection state and turns session requests into ShineProfile or ShineDevice
 * calls, each passing sdkCallback so the answer arrives there. connect must run first, because it
 * sets shineProfile. It does this at once from a known ShineDevice, or after a serial-filtered
 * scan finds one. Every request checks isDeviceReady, which needs that profile present and
 * connected. A request returns false without sending when the device is not ready or an argument
 * is null, and otherwise returns what the SDK call returns.
 */
package com.evlaria.frameworks.buttonservice.communite.ble;

import android.content.Context;

import com.evlaria.ble.setting.flashlink.EventMapping;
import com.evlaria.ble.setting.flashlink.EventMappingEnum;
import com.evlaria.ble.setting.pluto.AlarmSettings;
import com.evlaria.ble.setting.sam.HandSettings;
import com.evlaria.ble.shine.ShineAdapter;
import com.evlaria.ble.shine.ShineConfiguration;
import com.evlaria.ble.shine.ShineDevice;
import com.evlaria.ble.shine.ShineFeature;
import com.evlaria.ble.shine.ShineProfile;
import com.evlaria.frameworks.buttonservice.model.EvlariaDeviceProfile;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.model.animation.HandAnimationEnum;
import com.evlaria.frameworks.buttonservice.model.animation.HandMovementSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * The link between the sessions of one device and the watch SDK: it turns the app's models into
 * SDK calls and hands every SDK answer to the service's SdkCallback. Each call returns whether the
 * request was sent; only a sent request is answered.
 */
public class BleAdapter {
    private final Context context;
    private final String serial;
    private final SdkCallback sdkCallback;
    private ShineDevice shineDevice;
    private ShineProfile shineProfile;
    /**
     * The scan connect started while looking for the device; null when none is pending. The scan
     * callback compares itself with this field, so a replaced callback does nothing.
     */
    private ShineAdapter.ShineScanCallback findCallback;
    /**
     * Stays -1 until setBatteryLevel stores a reading, and goes into getDeviceProfile as is.
     */
    private int batteryLevel = -1;

    public BleAdapter(Context context, String serial, SdkCallback sdkCallback) {
        this.context = context;
        this.serial = serial;
        this.sdkCallback = sdkCallback;
    }

    public Context getContext() {
        return context;
    }

    public String getSerial() {
        return serial;
    }

    public ShineDevice getShineDevice() {
        return shineDevice;
    }

    public void setShineDevice(ShineDevice shineDevice) {
        // Null is ignored, so a session with no device of its own does not erase one that an
        // earlier scan found.
        if (shineDevice != null) {
            this.shineDevice = shineDevice;
        }
    }

    public void setShineProfile(ShineProfile shineProfile) {
        this.shineProfile = shineProfile;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    /**
     * Every request method below checks this first, so they return false before connect has set a
     * profile and after the link drops.
     */
    public boolean isDeviceReady() {
        return shineProfile != null && shineProfile.isConnected();
    }

    public boolean isSupportedFeature(ShineFeature feature) {
        return shineProfile != null && shineProfile.isSupportedFeature(feature);
    }

    /**
     * Connects to the device, looking for it by serial first when no scan has found it yet. The
     * answer is sdkCallback.onConnectionStateChanged.
     */
    public boolean connect() {
        // A device already known, from setShineDevice or an earlier find, is connected at once
        // without scanning.
        if (shineDevice != null) {
            shineProfile = shineDevice.connectProfile(context, sdkCallback);
            return true;
        }
        final ShineAdapter adapter = ShineAdapter.getDefaultAdapter(context);
        findCallback = new ShineAdapter.ShineScanCallback() {
            @Override
            public void onScanResult(ShineDevice device, int rssi) {
                // The identity check ignores a result from a callback that disconnect or a later
                // connect has replaced. The serial match ignores case, and a device with a null
                // serial never matches.
                if (findCallback == this && serial.equalsIgnoreCase(device.getSerialNumber())) {
                    // The scan stops at the first match, and the field is cleared so disconnect
                    // does not stop it again.
                    adapter.stopScanning(this);
                    findCallback = null;
                    shineDevice = device;
                    shineProfile = device.connectProfile(context, sdkCallback);
                }
            }

            // Scan failures are ignored; findCallback stays set, so disconnect still asks the
            // adapter to stop that scan.
            @Override
            public void onScanFailed(ShineAdapter.ScanFailedErrorCode scanFailedErrorCode) {
            }
        };
        // The serial is the scan filter. True is returned at once, although the connection is only
        // made when a matching result arrives.
        adapter.startScanning(findCallback, serial);
        return true;
    }

    /**
     * Stops looking for the device and drops the connection.
     */
    public void disconnect() {
        // Cancels a find scan still waiting, so it cannot connect after this disconnect.
        if (findCallback != null) {
            ShineAdapter.getDefaultAdapter(context).stopScanning(findCallback);
            findCallback = null;
        }
        // shineProfile is kept after disconnecting, so isDeviceReady then rests on the profile's
        // isConnected.
        if (shineProfile != null) {
            shineProfile.disconnect();
        }
    }

    /**
     * Null until the device has been connected.
     */
    public EvlariaDeviceProfile getDeviceProfile() {
        if (shineProfile == null) {
            return null;
        }
        // Builds a new snapshot on each call from the profile's values and the last stored battery
        // level.
        return new EvlariaDeviceProfile(serial, shineProfile.getAddress(), shineProfile.getFirmwareVersion(), shineProfile.getDeviceName(), shineProfile.getModelNumber(), batteryLevel);
    }

    public boolean enableAlarm(AlarmSettings alarmSettings) {
        return isDeviceReady() && shineProfile.setAlarm(alarmSettings, sdkCallback);
    }

    public boolean clearAllAlarms() {
        return isDeviceReady() && shineProfile.clearAllAlarms(sdkCallback);
    }

    public boolean setDeviceConfiguration(ShineConfiguration configuration) {
        return isDeviceReady() && shineProfile.setConfiguration(configuration, sdkCallback);
    }

    public boolean startStreaming(SdkCallback streamingCallback) {
        // Stream data goes to streamingCallback, while the completion of the start request goes to
        // sdkCallback.
        return isDeviceReady() && shineProfile.startStreaming(streamingCallback, sdkCallback);
    }

    public boolean stopStreaming() {
        return isDeviceReady() && shineProfile.stopStreaming(sdkCallback);
    }

    public boolean setMappings(List<Mapping> mappings, boolean clearEachButton) {
        // A null list is refused the same way as a device that is not ready.
        if (!isDeviceReady() || mappings == null) {
            return false;
        }
        List<EventMapping> eventMappings = new ArrayList<>();
        // Each Mapping becomes an EventMapping in the same order, with the gesture passed as its
        // numeric value.
        for (Mapping mapping : mappings) {
            eventMappings.add(new EventMapping(mapping.getGesture().getValue(), mapping.getAction(), mapping.getExtraInfo()));
        }
        return shineProfile.setMappings(eventMappings, clearEachButton, sdkCallback);
    }

    public boolean clearAllMappings() {
        return isDeviceReady() && shineProfile.clearAllMappings(sdkCallback);
    }

    public boolean disableGoalTracking() {
        return isDeviceReady() && shineProfile.disableGoalTracking(sdkCallback);
    }

    public boolean requestHandControl() {
        return isDeviceReady() && shineProfile.requestHandsControl(sdkCallback);
    }

    public boolean releaseHandControl() {
        return isDeviceReady() && shineProfile.releaseHandsControl(sdkCallback);
    }

    public boolean getCurrentHandPosition() {
        return isDeviceReady() && shineProfile.getHandPositions(sdkCallback);
    }

    public boolean moveHands(HandMovementSetting handMovementSetting) {
        if (!isDeviceReady() || handMovementSetting == null) {
            return false;
        }
        List<HandSettings> handSettings = handMovementSetting.toSdkHandSettings();
        // The flag is true for every moving type except POSITION.
        return shineProfile.moveHands(handSettings, handMovementSetting.getMovingType() != HandAnimationEnum.MovingType.POSITION, sdkCallback);
    }

    public boolean setStopWatchSetting(EventMappingEnum.StopWatchSecondHand stopWatchSecondHand) {
        return isDeviceReady() && shineProfile.setStopWatchSetting(stopWatchSecondHand, sdkCallback);
    }

    public boolean connectHID() {
        return isDeviceReady() && shineDevice.connectHID(sdkCallback);
    }

    public boolean disconnectHID() {
        return isDeviceReady() && shineDevice.disconnectHID(sdkCallback);
    }

    public boolean startSync() {
        return isDeviceReady() && shineProfile.startSync(sdkCallback);
    }

    public boolean startOta(byte[] firmware, String targetFirmwareVersion) {
        return isDeviceReady() && shineProfile.startOTA(firmware, targetFirmwareVersion, sdkCallback);
    }

    public boolean getBatteryLevel() {
        return isDeviceReady() && shineProfile.getBatteryLevel(sdkCallback);
    }

    public boolean playVibration(int repeat) {
        return isDeviceReady() && shineProfile.playVibration(repeat, sdkCallback);
    }

    public boolean playHandsNotification(int durationMs, int handsType, int[] degrees, int vibe) {
        return isDeviceReady() && shineProfile.playHandsNotification(durationMs, handsType, degrees, vibe, sdkCallback);
    }

    public boolean setVibeStrength(int strength) {
        return isDeviceReady() && shineProfile.setVibeStrength(strength, sdkCallback);
    }

    public boolean setCountdown(long startTime, long endTime) {
        return isDeviceReady() && shineProfile.setCountdown(startTime, endTime, sdkCallback);
    }

    public boolean setSecondTimezone(int offsetMinutes) {
        return isDeviceReady() && shineProfile.setSecondTimezone(offsetMinutes, sdkCallback);
    }
}
