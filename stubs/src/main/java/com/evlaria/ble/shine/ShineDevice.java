// Stand-in for a watch found by the SDK: connecting opens a ShineProfile on the simulated watch,
// and the HID link is a flag of that watch.
package com.evlaria.ble.shine;

import com.evlaria.ble.setting.flashlink.EventMapping;

import android.content.Context;

public class ShineDevice {
    final SimulatedWatch watch;

    public interface ShineHIDConnectionCallback {
        void onHIDConnectionStateChanged(ShineDevice shineDevice, boolean connected);

        /**
         * A button was pressed while only the HID link is up; the watch sends its mapping.
         */
        void onHIDButtonEvent(ShineDevice shineDevice, EventMapping eventMapping);
    }

    ShineDevice(SimulatedWatch watch) {
        this.watch = watch;
    }

    public String getSerialNumber() {
        return watch.serial;
    }

    public String getName() {
        return watch.name;
    }

    public String getAddress() {
        return watch.address;
    }

    /**
     * Connects in the background; the callback gets CONNECTED with the profile, or DISCONNECTED
     * when the watch is out of range.
     */
    public ShineProfile connectProfile(Context context, final ShineProfile.ConnectionCallback callback) {
        final ShineProfile profile = new ShineProfile(watch);
        SimulatedWatch.post(new Runnable() {
            @Override
            public void run() {
                if (watch.inRange) {
                    watch.connected = true;
                    callback.onConnectionStateChanged(profile, ShineProfile.State.CONNECTED, ShineProfile.ConnectActionResult.SUCCEEDED);
                } else {
                    callback.onConnectionStateChanged(profile, ShineProfile.State.DISCONNECTED, ShineProfile.ConnectActionResult.FAILED);
                }
            }
        });
        profile.connectionCallback = callback;
        return profile;
    }

    public boolean connectHID(ShineHIDConnectionCallback callback) {
        return changeHID(true, callback);
    }

    public boolean disconnectHID(ShineHIDConnectionCallback callback) {
        return changeHID(false, callback);
    }

    private boolean changeHID(final boolean connect, final ShineHIDConnectionCallback callback) {
        if (!watch.connected) {
            return false;
        }
        SimulatedWatch.post(new Runnable() {
            @Override
            public void run() {
                watch.hidConnected = connect && watch.inRange;
                watch.hidCallback = callback;
                callback.onHIDConnectionStateChanged(ShineDevice.this, watch.hidConnected);
            }
        });
        return true;
    }

    public boolean isHIDConnected() {
        return watch.hidConnected;
    }
}
