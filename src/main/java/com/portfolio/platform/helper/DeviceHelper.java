package com.portfolio.platform.helper;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.EvlariaDeviceProfile;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.buttonservice.utils.DevicePreferenceUtils;
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.PopupDeviceOwnershipChangedActivity;
import com.portfolio.platform.enums.DefaultMappingSet;
import com.portfolio.platform.model.DeviceModel;
import com.portfolio.platform.model.Firmware;
import com.portfolio.platform.model.MyDeviceData;
import com.portfolio.platform.model.SKUModel;
import com.portfolio.platform.model.link.PusherConfiguration;
import com.skagen.connected.R;
import com.solrerio.DataManager;
import com.solrerio.FirmwareManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * What the app knows of the devices: their family, name and image (by the serial's prefix, the
 * SKU's serialNumberPrefix), their features, the linked devices and which of them is connected,
 * and what the button service read of each.
 */
public class DeviceHelper {
    private static final String TAG = DeviceHelper.class.getSimpleName();
    private static final int SERIAL_PREFIX_LENGTH = 6;
    private static final DeviceHelper instance = new DeviceHelper();
    /**
     * Shared by all callers and guarded by the class lock through the synchronized static methods
     * below.
     */
    private static final Set<String> connectedSerials = new HashSet<>();
    /**
     * The device families that the app links.
     */
    public static final MFDeviceFamily[] supportedDeviceFamilies = {MFDeviceFamily.DEVICE_FAMILY_SAM, MFDeviceFamily.DEVICE_FAMILY_SAM_SLIM,
            MFDeviceFamily.DEVICE_FAMILY_SAM_MINI, MFDeviceFamily.DEVICE_FAMILY_SE0, MFDeviceFamily.DEVICE_FAMILY_RMM, MFDeviceFamily.DEVICE_FAMILY_Q_MOTION};

    /**
     * The image wanted; the cloud image of each style is picked by the loader's type.
     */
    public enum ImageStyle {
        NORMAL, LARGE, HALF, WATCH_HOUR, WATCH_MINUTE, WATCH_SUBEYE, WATCH_COMPLETED
    }

    public static DeviceHelper getInstance() {
        return instance;
    }

    public static MFDeviceFamily getDeviceFamily(String serial) {
        return DeviceIdentityUtils.getDeviceFamily(serial);
    }

    /**
     * The serial's prefix, which names its SKU and the key of its cloud images.
     */
    public static String getSerialPrefix(String serial) {
        if (serial == null) {
            return "";
        }
        // For example, "abc123xyz9" gives "ABC123". Serials of six characters or fewer are kept
        // whole and upper-cased, so "ab1" gives "AB1".
        return serial.length() > SERIAL_PREFIX_LENGTH ? serial.substring(0, SERIAL_PREFIX_LENGTH).toUpperCase() : serial.toUpperCase();
    }

    private static SKUModel getSku(String serial) {
        // A null or empty serial gives null without asking the store.
        return TextUtils.isEmpty(serial) ? null : DataManager.getInstance().getDeviceProvider().getSkuBySerialNumberPrefix(getSerialPrefix(serial));
    }

    /**
     * The SKU's name of the device, or "" when its SKU is not known.
     */
    public static String getDeviceName(String serial) {
        SKUModel sku = getSku(serial);
        // "" both when the SKU is unknown and when it has no name.
        return sku != null && sku.getDeviceName() != null ? sku.getDeviceName() : "";
    }

    /**
     * The key of the device's cloud image (see AssetDownloader).
     */
    public static String getDeviceImageUrl(String serial, ImageStyle imageStyle) {
        return getSerialPrefix(serial);
    }

    /**
     * The bundled image shown until (or instead of) the cloud image.
     */
    public static int getDefaultDeviceImage(String serial) {
        return FossilDeviceSerialPatternUtil.isTrackerDevice(serial) ? R.drawable.tracker_image : R.drawable.sam_image;
    }

    public static int getDeviceImageResId(String serial, ImageStyle imageStyle) {
        return getDefaultDeviceImage(serial);
    }

    public static boolean isSupportedDevice(String serial) {
        return DeviceIdentityUtils.isEvlariaDevice(serial);
    }

    public static boolean isSupportedWatch(String serial) {
        return FossilDeviceSerialPatternUtil.isHybridSmartWatchDevice(serial);
    }

    public static boolean isSupportedTracker(String serial) {
        return FossilDeviceSerialPatternUtil.isTrackerDevice(serial);
    }

    /**
     * A device is offered when the server lists its SKU, or when no SKU list is loaded yet.
     */
    public static boolean isDeviceEnabled(String serial) {
        // Until a SKU list has been saved, every supported serial counts as enabled. After that,
        // only serials whose prefix is listed count.
        return isSupportedDevice(serial) && (getSku(serial) != null || DataManager.getInstance().getDeviceProvider().getSkus().isEmpty());
    }

    /**
     * True when no firmware newer than the revision is known for the model.
     */
    public static boolean isLatestFirmware(String deviceModel, String firmwareRevision) {
        Firmware firmware = FirmwareManager.getInstance().getFirmware(deviceModel);
        // Compares for equality, not order. Any different revision counts as not latest. An
        // unknown model or an empty version counts as latest.
        return firmware == null || TextUtils.isEmpty(firmware.getVersionNumber()) || firmware.getVersionNumber().equalsIgnoreCase(firmwareRevision);
    }

    /**
     * The revision the device reported when it last connected, else the stored one, else "".
     */
    public static String getDeviceFirmwareRevision(String serial) {
        EvlariaDeviceProfile profile = getDeviceProfile(serial);
        // An empty reported version falls through to the stored revision.
        if (profile != null && !TextUtils.isEmpty(profile.getFirmwareVersion())) {
            return profile.getFirmwareVersion();
        }
        DeviceModel deviceModel = DataManager.getInstance().getDeviceProvider().getDeviceById(serial);
        return deviceModel != null && deviceModel.getFirmwareRevision() != null ? deviceModel.getFirmwareRevision() : "";
    }

    public static EvlariaDeviceProfile getDeviceProfile(String serial) {
        return DevicePreferenceUtils.getDeviceProfile(PortfolioApp.getInstance(), serial);
    }

    /**
     * The profiles of the linked devices that have connected.
     */
    public static List<EvlariaDeviceProfile> getDeviceProfiles() {
        List<EvlariaDeviceProfile> profiles = new ArrayList<>();
        for (String serial : getAllDeviceSerials()) {
            EvlariaDeviceProfile profile = getDeviceProfile(serial);
            if (profile != null) {
                profiles.add(profile);
            }
        }
        return profiles;
    }

    public static List<EvlariaDeviceProfile> getActiveDeviceProfiles() {
        EvlariaDeviceProfile profile = getDeviceProfile(PortfolioApp.getInstance().getActiveDeviceSerial());
        // Only the active device. The list is empty when it has never connected.
        return profile != null ? Collections.singletonList(profile) : new ArrayList<EvlariaDeviceProfile>();
    }

    /**
     * The linked devices.
     */
    public static List<DeviceModel> getDevices() {
        List<DeviceModel> devices = DataManager.getInstance().getDeviceProvider().getDevices();
        // A null list from the store becomes an empty one, so callers can always iterate.
        return devices != null ? devices : new ArrayList<DeviceModel>();
    }

    public static List<String> getAllDeviceSerials() {
        List<String> serials = new ArrayList<>();
        for (DeviceModel deviceModel : getDevices()) {
            serials.add(deviceModel.getDeviceId());
        }
        return serials;
    }

    /**
     * The linked devices as the device list shows them.
     */
    public static List<MyDeviceData> getMyDevices() {
        List<MyDeviceData> myDevices = new ArrayList<>();
        for (DeviceModel deviceModel : getDevices()) {
            String serial = deviceModel.getDeviceId();
            EvlariaDeviceProfile profile = getDeviceProfile(serial);
            // A negative level in the profile counts as unknown, and the stored level is used
            // instead.
            int battery = profile != null && profile.getBatteryLevel() >= 0 ? profile.getBatteryLevel() : deviceModel.getBatteryLevel();
            myDevices.add(new MyDeviceData(getDeviceFamily(serial), getDeviceName(serial), serial, isDeviceConnected(serial), battery, 0));
        }
        return myDevices;
    }

    public static void markDeviceConnected(String serial) {
        setDeviceConnected(serial, true);
    }

    /**
     * A set, so marking a device twice is harmless and removing an unknown serial does nothing.
     */
    public static synchronized void setDeviceConnected(String serial, boolean connected) {
        if (connected) {
            connectedSerials.add(serial);
        } else {
            connectedSerials.remove(serial);
        }
    }

    public static synchronized boolean isDeviceConnected(String serial) {
        return connectedSerials.contains(serial);
    }

    /**
     * Forgets which devices are connected.
     */
    public static synchronized void reset() {
        connectedSerials.clear();
    }

    /**
     * The device was linked by someone else: it is unlinked from the service and forgotten here,
     * and the user is told which device it was.
     */
    public static void handleStolenDevice(String serial) {
        Intent intent = new Intent(PortfolioApp.getInstance(), PopupDeviceOwnershipChangedActivity.class);
        intent.putExtra("device_serial", serial);
        intent.putExtra("device_name", getDeviceName(serial));
        // Needed because the popup is started from the application context, outside any activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PortfolioApp.getInstance().startActivity(intent);
        try {
            PortfolioApp.getButtonService().deviceUnlink(serial);
        } catch (Exception e) {
            MFLogger.e(TAG, "handleStolenDevice - e=" + e);
        }
        DataManager.getInstance().getDeviceProvider().deleteDeviceById(serial);
        setDeviceConnected(serial, false);
    }

    /**
     * Whether the active device has its own onboarding pages: the watches do.
     */
    public static boolean isDeviceSpecific() {
        return isSupportedWatch(PortfolioApp.getInstance().getActiveDeviceSerial());
    }

    /**
     * Whether the device can link phone actions to its buttons: the watches can.
     */
    public static boolean getDeviceInfo(String serial) {
        return isSupportedWatch(serial);
    }

    public static boolean supportsHourNotification(String serial) {
        return isSupportedWatch(serial);
    }

    public static boolean isVibrationAvailable(String serial) {
        return FossilDeviceSerialPatternUtil.isVibeSupportDevice(serial);
    }

    /**
     * A device that can only vibrate: it has no hands and no light.
     */
    public static boolean isVibrationOnlyDevice(String serial) {
        return getDeviceFamily(serial) == MFDeviceFamily.DEVICE_FAMILY_RMM;
    }

    /**
     * The light of the Q Motion trackers has colours.
     */
    public static boolean isColorSupported(String serial) {
        return getDeviceFamily(serial) == MFDeviceFamily.DEVICE_FAMILY_Q_MOTION;
    }

    /**
     * The watches control music with three gestures of one button, which can be set apart.
     */
    public static boolean isMusicControlDetailsSupported(String serial) {
        return isSupportedWatch(serial);
    }

    public static boolean canShowMusicAction(String serial) {
        return isSupportedWatch(serial);
    }

    /**
     * The buttons that a family has bound to a feature for good; none of the families here has
     * one.
     */
    public static List<PusherConfiguration> getPusherConfigurations(MFDeviceFamily deviceFamily) {
        return new ArrayList<>();
    }

    /**
     * The mappings of the buttons that are bound for good (see getPusherConfigurations).
     */
    public static List<Mapping> getLockedMappings(String serial) {
        return new ArrayList<>();
    }

    public static List<Mapping> getDefaultMappings(String serial) {
        return DefaultMappingSet.getDefaultMappingList(serial);
    }

    /**
     * The coin cell the device takes.
     */
    public static String getBatteryType(String serial) {
        return isSupportedWatch(serial) ? "CR2430" : "CR2032";
    }

    public static int getConnectionStateTextRes(boolean isConnected) {
        return isConnected ? R.string.connected : R.string.device_disconnected;
    }

    public static int getConnectionStateColor(Context context, boolean isConnected) {
        return ContextCompat.getColor(context, isConnected ? R.color.device_connected : R.color.device_disconnected);
    }
}
