/*
 * Scans for devices, filters what is found by whether it is a supported watch or tracker, and
 * shows the connected device's image once pairing succeeds. shouldSkipDevice combines the base
 * class's skip rule with a whitelist picked by isWatchSelected. The event handlers only forward to
 * the base class; they are declared again here with @Subscribe so Otto, which looks for the
 * annotation on the registered class, delivers the events to them.
 */
package com.portfolio.platform.activity;

import android.widget.ImageView;

import com.solrerio.AssetDownloader;
import com.solrerio.BaseScanDeviceActivity;
import com.solrerio.cloudimagelib.Constants;
import com.solrerio.DeviceEvents;
import com.evlaria.frameworks.buttonservice.model.ShineDevice;
import com.portfolio.platform.helper.DeviceHelper;
import com.skagen.connected.R;
import com.squareup.otto.Subscribe;

public class ScanActivity extends BaseScanDeviceActivity {
    private static final String TAG = ScanActivity.class.getSimpleName();

    private ImageView deviceImage;


    @Override
    public void findConnectedStateViews() {
        super.findConnectedStateViews();
        // Looked up after the base class has found its own views; showConnectedState later loads
        // into this image view.
        this.deviceImage = (ImageView) findViewById(R.id.iv_device_image_in_connected_state);
    }

    @Override
    public void showConnectedState() {
        // The status bar colour changes before the base class switches to the connected state.
        setStatusBarColor(getResources().getColor(R.color.cerulean));
        super.showConnectedState();
        // Requests the large image for the paired serial and passes a per-device default image to
        // use instead.
        AssetDownloader.getInstance().loadDeviceImage(this.deviceImage, DeviceHelper.getDeviceImageUrl(this.pairingStrategy.getSerial(), DeviceHelper.ImageStyle.LARGE), DeviceHelper.getDefaultDeviceImage(this.pairingStrategy.getSerial()), Constants.DeviceType.TYPE_LARGE);
    }

    // Skips devices that are not supported for the selected device type
    @Override
    public boolean shouldSkipDevice(ShineDevice device) {
        // A watch selection checks only the watch whitelist and otherwise only the tracker
        // whitelist, so a supported tracker is still skipped while a watch is selected.
        boolean inWhitelist;
        if (this.isWatchSelected) {
            if (DeviceHelper.getInstance().isSupportedWatch(device.getSerial())) {
                inWhitelist = true;
            } else {
                inWhitelist = false;
            }
        } else if (DeviceHelper.getInstance().isSupportedTracker(device.getSerial())) {
            inWhitelist = true;
        } else {
            inWhitelist = false;
        }
        // Skipped when either the base rule says so or the serial is not whitelisted; the device
        // is kept only when both checks pass.
        if (super.shouldSkipDevice(device) || !inWhitelist) {
            return true;
        }
        return false;
    }

    @Override
    @Subscribe
    public void onDeviceConnectionStateChanged(DeviceEvents.StateSerialEvent event) {
        super.onDeviceConnectionStateChanged(event);
    }

    @Override
    @Subscribe
    public void onEvlariaDeviceFound(DeviceEvents.ShineDeviceEvent event) {
        super.onEvlariaDeviceFound(event);
    }

    @Override
    @Subscribe
    public void onConnectedDeviceEvent(DeviceEvents.DeviceProfileEvent event) {
        super.onConnectedDeviceEvent(event);
    }

    @Override
    @Subscribe
    public void onConnectDeviceFailEvent(DeviceEvents.SerialNoticeEvent event) {
        super.onConnectDeviceFailEvent(event);
    }
}
