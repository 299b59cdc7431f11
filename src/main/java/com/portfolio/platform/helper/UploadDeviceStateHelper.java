/*
 * Sends a watch's device record to the server when a device event happens, then saves it locally
 * on success. Each public entry point builds or loads a DeviceModel and sets fixed manufacturer,
 * hardware and software fields. It then stamps the phone's details and the event time through
 * fillDeviceState. Last, it picks a request: link when forceUpdate is set, update otherwise, or
 * steal when the ownership box marks the device as owned by someone else. Every request reports to
 * the one callback field held by the singleton, reading it at the moment the server responds.
 */
package com.portfolio.platform.helper;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.solrerio.DataManager;
import com.solrerio.DateHelper;
import com.solrerio.LinkDeviceRequest;
import com.solrerio.MappingsConverter;
import com.solrerio.StealDeviceRequest;
import com.solrerio.StringHelper;
import com.solrerio.UpdateDeviceRequest;
import com.evlaria.ble.setting.SDKSetting;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.model.EvlariaDeviceProfile;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.OwnershipDeviceBox;
import com.portfolio.platform.data.source.MappingSetDataSource;
import com.portfolio.platform.model.DeviceModel;
import com.portfolio.platform.model.DeviceState;
import com.portfolio.platform.model.link.FavoriteMappingSet;

import java.util.Date;
import java.util.Locale;

public class UploadDeviceStateHelper {

    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls still get the same
     * object.
     */
    private static UploadDeviceStateHelper instance;
    /**
     * Holds a single listener for all requests. setCallback replaces it, and responses read it
     * when they arrive, so a request started before the change reports to the new listener.
     */
    private DeviceStateCallback callback;

    public static synchronized UploadDeviceStateHelper getInstance() {
        if (instance == null) {
            instance = new UploadDeviceStateHelper();
        }
        return instance;
    }

    /**
     * forceUpdate does two jobs: it bypasses the supported-device check, and it selects the link
     * request over the update request. The stored model must already exist for the serial, or
     * nothing is sent.
     */
    public void uploadDeviceState(final Context context, final String serial, final Date calendar, final DeviceState deviceState, final boolean forceUpdate) {
        if (DeviceHelper.getInstance().isSupportedDevice(serial) || forceUpdate) {
            MFLogger.d("UploadDeviceStateHelper", "Upload device state " + serial + " " + deviceState);

            // The stored model is read in doInBackground, off the main thread. onPostExecute then
            // fills it and starts the request on the main thread.
            new AsyncTask() {
                @Override
                protected Object doInBackground(Object[] objects) {
                    return loadDevice((Void[]) objects);
                }

                @Override
                protected void onPostExecute(Object deviceModel) {
                    applyDeviceState((DeviceModel) deviceModel);
                }

                protected DeviceModel loadDevice(Void... voids) {
                    return DataManager.getInstance().getDeviceProvider().getDeviceById(serial);
                }

                protected void applyDeviceState(DeviceModel deviceModel) {
                    // With no stored device for this serial, no request is made and the callback
                    // is never called.
                    if (deviceModel != null) {
                        deviceModel.setManufacturer("Examplewear");
                        // Hardware revision is the first four characters of the serial: for
                        // example, "ABCD12345" gives "ABCD".
                        deviceModel.setHardwareRevision(StringHelper.safeSubstring(serial, 0, 4));
                        deviceModel.setSoftwreRevision(SDKSetting.getSDKVersion());
                        deviceModel.setFirmwareRevision(deviceModel.getFirmwareRevision());
                        fillDeviceState(deviceModel, calendar, deviceState);
                        // A forced call links the watch rather than updating it, even for a serial
                        // that isSupportedDevice rejects.
                        if (forceUpdate) {
                            sendDeviceToServer(deviceModel, DEVICE_STATE.LINK_A_WATCH);
                        } else {
                            sendDeviceToServer(deviceModel, DEVICE_STATE.UPDATE_A_WATCH);
                        }
                    }
                }
            }.execute(new Void[0]);
        }
    }

    /**
     * Same flow as uploadDeviceState, except that the firmware string passed in is written into
     * the loaded model before the state is stamped.
     */
    public void updateFirmware(final Context context, final String serial, final String firmware, final Date calendar, final DeviceState deviceState, final boolean forceUpdate) {
        if (DeviceHelper.getInstance().isSupportedDevice(serial) || forceUpdate) {
            MFLogger.d("UploadDeviceStateHelper", "Inside UploadDeviceStateHelper.updateFirmware - serial=" + serial + ", firmware=" + firmware);

            new AsyncTask() {
                @Override
                protected Object doInBackground(Object[] objects) {
                    return loadDeviceWithFirmware((Void[]) objects);
                }

                @Override
                protected void onPostExecute(Object deviceModelStringPair) {
                    applyFirmware((Pair<DeviceModel, String>) deviceModelStringPair);
                }

                protected Pair<DeviceModel, String> loadDeviceWithFirmware(Void... voids) {
                    DeviceModel deviceModel = DataManager.getInstance().getDeviceProvider().getDeviceById(serial);
                    // An empty or null firmware string gives a null pair, so applyFirmware does
                    // nothing and no request or callback follows. This happens even when the
                    // device exists.
                    return !TextUtils.isEmpty(firmware) ? new Pair<>(deviceModel, firmware) : null;
                }

                protected void applyFirmware(Pair<DeviceModel, String> deviceModelStringPair) {
                    if (deviceModelStringPair != null) {
                        DeviceModel deviceModel = deviceModelStringPair.first;
                        String newFirmware = deviceModelStringPair.second;
                        if (deviceModel != null) {
                            // The new firmware is set first, so the request carries the version
                            // just passed in rather than the stored one.
                            deviceModel.setFirmwareRevision(newFirmware);
                            deviceModel.setManufacturer("Examplewear");
                            deviceModel.setHardwareRevision(StringHelper.safeSubstring(serial, 0, 4));
                            deviceModel.setSoftwreRevision(SDKSetting.getSDKVersion());
                            fillDeviceState(deviceModel, calendar, deviceState);
                            if (forceUpdate) {
                                sendDeviceToServer(deviceModel, DEVICE_STATE.LINK_A_WATCH);
                            } else {
                                sendDeviceToServer(deviceModel, DEVICE_STATE.UPDATE_A_WATCH);
                            }
                        }
                    }
                }
            }.execute(new Void[0]);
        }
    }

    /**
     * Builds a fresh model from the connected profile instead of reading the local store, so it
     * runs without AsyncTask on the caller's thread up to the network call. Identity fields come
     * from the profile, and fixed strings fill device type and manufacturer.
     */
    public void uploadDeviceStateFromProfile(final Context context, final EvlariaDeviceProfile evlariaDeviceProfile, final Date calendar, final DeviceState deviceState, final boolean forceUpdate) {
        if (DeviceHelper.getInstance().isSupportedDevice(evlariaDeviceProfile.getDeviceSerial()) || forceUpdate) {
            String deviceSerial = evlariaDeviceProfile.getDeviceSerial();
            MFLogger.d("UploadDeviceStateHelper", "Upload device state " + deviceSerial + " " + deviceState);

            DeviceModel deviceModel = new DeviceModel();
            deviceModel.setDeviceId(deviceSerial);
            deviceModel.setMacAddress(evlariaDeviceProfile.getAddress());
            deviceModel.setFirmwareRevision(evlariaDeviceProfile.getFirmwareVersion());
            deviceModel.setProductDisplayName(evlariaDeviceProfile.getProductName());
            deviceModel.setMacAddress(evlariaDeviceProfile.getAddress());
            deviceModel.setDeviceType("Examplewear");
            deviceModel.setManufacturer("Examplewear");
            deviceModel.setHardwareRevision(StringHelper.safeSubstring(deviceSerial, 0, 4));
            deviceModel.setSoftwreRevision(SDKSetting.getSDKVersion());
            deviceModel.setSku(evlariaDeviceProfile.getDeviceModel());
            fillDeviceState(deviceModel, calendar, deviceState);
            // A device that the ownership box marks as owned by someone else always takes the
            // steal path, whatever forceUpdate says. forceUpdate only chooses between link and
            // update for other devices.
            if (OwnershipDeviceBox.getInstance().isOwnBy(OwnershipDeviceBox.OwnerShip.OtherOwn, deviceModel.getDeviceId())) {
                stealDevice(deviceModel);
            } else {
                if (forceUpdate) {
                    sendDeviceToServer(deviceModel, DEVICE_STATE.LINK_A_WATCH);
                } else {
                    sendDeviceToServer(deviceModel, DEVICE_STATE.UPDATE_A_WATCH);
                }
            }
        }
    }

    /**
     * Only the field of the given state is stamped with the event time; lastFirmwareUpdate moves
     * only with FirmwareUpdate.
     */
    private void fillDeviceState(DeviceModel deviceModel, Date calendar, DeviceState deviceState) {
        // Every host field falls back to a non-null value, an empty string or "Unknown", so the
        // model never carries null for these fields.
        String hostMaker = Build.MANUFACTURER;
        if (hostMaker == null) {
            hostMaker = "";
        }
        deviceModel.setHostMaker(hostMaker);

        String hostModel = Build.MODEL;
        if (hostModel == null) {
            hostModel = "";
        }
        deviceModel.setHostModel(hostModel);

        deviceModel.setHostOS("Android");

        String hostOSVersion = Build.VERSION.RELEASE;
        if (hostOSVersion == null) {
            hostOSVersion = "";
        }
        deviceModel.setHostOSVersion(hostOSVersion);

        // The locale string (for example "en_US") and its display language are both taken from the
        // default locale, with "Unknown" when none is available.
        Locale locale = Locale.getDefault();

        String hostSystemLocale;
        if (locale != null) {
            hostSystemLocale = locale.toString();
        } else {
            hostSystemLocale = "Unknown";
        }
        if (hostSystemLocale == null) {
            hostSystemLocale = "Unknown";
        }
        deviceModel.setHostSystemLocale(hostSystemLocale);

        String hostSystemLanguage;
        if (locale != null) {
            hostSystemLanguage = locale.getDisplayLanguage();
        } else {
            hostSystemLanguage = "Unknown";
        }
        if (hostSystemLanguage == null) {
            hostSystemLanguage = "Unknown";
        }
        deviceModel.setHostSystemLanguage(hostSystemLanguage);

        // Only one timestamp field is set per call. DateHelper.toServerDate converts the event
        // Date into the form the server expects. Any other state leaves every timestamp unchanged.
        switch (deviceState) {
            case Connected:
                deviceModel.setLastConnection(DateHelper.toServerDate(calendar));
                break;
            case Disconnected:
                deviceModel.setLastDisconnection(DateHelper.toServerDate(calendar));
                break;
            case FirmwareUpdate:
                deviceModel.setLastFirmwareUpdate(DateHelper.toServerDate(calendar));
                break;
            case RecoveryModeStart:
                deviceModel.setLastRecoveryModeStart(DateHelper.toServerDate(calendar));
                break;
            case RecoveryModeEnd:
                deviceModel.setLastRecoveryModeEnd(DateHelper.toServerDate(calendar));
                break;
            default:
                break;
        }
    }

    /**
     * A null argument removes the listener; responses then only log.
     */
    public void setCallback(DeviceStateCallback deviceStateCallback) {
        this.callback = deviceStateCallback;
    }

    /**
     * The context is taken from the application instance, not from any caller, so the request does
     * not hold an activity. The link path first loads the device's settings mapping set and sends
     * the link request only inside that callback. The update path sends at once.
     */
    private void sendDeviceToServer(final DeviceModel deviceModel, DEVICE_STATE operation) {
        final Context context = PortfolioApp.getInstance();
        if (operation == DEVICE_STATE.LINK_A_WATCH) {
            String deviceSerial = deviceModel.getDeviceId();
            // An empty or null device id is replaced by an empty string before logging and the
            // mapping set lookup.
            if (TextUtils.isEmpty(deviceSerial)) {
                deviceSerial = "";
            }
            PortfolioApp.getInstance().logCommunication(CommunicateMode.LINK,
                    deviceSerial, "Normal link a device with serial " + deviceSerial);
            // The link request is only issued once this load reports a result. If onResult is
            // never called, neither the request nor the callback happens.
            MappingsConverter.loadDeviceSettingsMappingSet(deviceSerial,
                    new MappingSetDataSource.DownloadDefaultMappingSetCallback() {
                        @Override
                        public void onResult(FavoriteMappingSet favoriteMappingSet) {
                            MFNetwork.getInstance(PortfolioApp.getInstance()).execute(new LinkDeviceRequest(context, deviceModel), new MFNetwork.MFServerResultCallback() {
                                @Override
                                public void onSuccess(MFResponse mfResponse) {
                                    MFLogger.d("UploadDeviceStateHelper", "Save device " + deviceModel.getDeviceId() + " success");
                                    // After a successful call, the model is saved locally only for
                                    // serials recognised as Evlaria devices; the callback fires
                                    // either way.
                                    if (DeviceIdentityUtils.isEvlariaDevice(deviceModel.getDeviceId())) {
                                        DataManager.getInstance().getDeviceProvider().saveDevice(deviceModel);
                                    }

                                    if (callback != null) {
                                        // A value of -1 marks success; on failure the server
                                        // status code is passed instead.
                                        callback.onDeviceSaved(deviceModel, true, -1);
                                    }
                                }

                                @Override
                                public void onFail(int errorCode, MFResponse mfResponse) {
                                    MFLogger.e("UploadDeviceStateHelper", "Error when save device " + deviceModel.getDeviceId() + ", status=" + errorCode);
                                    if (callback != null) {
                                        callback.onDeviceSaved(deviceModel, false, errorCode);
                                    }
                                }
                            });
                        }
                    });
        } else {
            // The update path skips the mapping set load and the communication log, and sends the
            // model directly.
            MFNetwork.getInstance(context).execute(new UpdateDeviceRequest(context, deviceModel), new MFNetwork.MFServerResultCallback() {
                @Override
                public void onSuccess(MFResponse mfResponse) {
                    MFLogger.d("UploadDeviceStateHelper", "Save device " + deviceModel.getDeviceId() + " success");
                    if (DeviceIdentityUtils.isEvlariaDevice(deviceModel.getDeviceId())) {
                        DataManager.getInstance().getDeviceProvider().saveDevice(deviceModel);
                    }

                    if (callback != null) {
                        callback.onDeviceSaved(deviceModel, true, -1);
                    }
                }

                @Override
                public void onFail(int errorCode, MFResponse mfResponse) {
                    MFLogger.e("UploadDeviceStateHelper", "Error when save device " + deviceModel.getDeviceId() + ", status=" + errorCode);
                    if (callback != null) {
                        callback.onDeviceSaved(deviceModel, false, errorCode);
                    }
                }
            });
        }
    }

    /**
     * Same order as the link path, with the communication log first, then the mapping set load,
     * then the request. The difference is that a StealDeviceRequest is sent, which claims a watch
     * recorded as owned by someone else. The success and failure handling match the other paths.
     */
    private void stealDevice(final DeviceModel deviceModel) {
        String deviceSerial = deviceModel.getDeviceId();
        if (TextUtils.isEmpty(deviceSerial)) {
            deviceSerial = "";
        }
        PortfolioApp.getInstance().logCommunication(CommunicateMode.LINK,
                deviceSerial, "Steal a device with serial " + deviceSerial);
        MappingsConverter.loadDeviceSettingsMappingSet(deviceSerial,
                new MappingSetDataSource.DownloadDefaultMappingSetCallback() {
                    @Override
                    public void onResult(FavoriteMappingSet favoriteMappingSet) {
                        StealDeviceRequest stealRequest = new StealDeviceRequest(PortfolioApp.getInstance(),
                                deviceModel);
                        MFNetwork.getInstance(PortfolioApp.getInstance()).execute(stealRequest, new MFNetwork.MFServerResultCallback() {
                            @Override
                            public void onSuccess(MFResponse mfResponse) {
                                MFLogger.d("UploadDeviceStateHelper", "Save device " + deviceModel.getDeviceId() + " success");
                                // As with link and update, only serials accepted by
                                // DeviceIdentityUtils.isEvlariaDevice are saved locally, but the
                                // callback is called either way.
                                if (DeviceIdentityUtils.isEvlariaDevice(deviceModel.getDeviceId())) {
                                    DataManager.getInstance().getDeviceProvider().saveDevice(deviceModel);
                                }

                                if (callback != null) {
                                    callback.onDeviceSaved(deviceModel, true, -1);
                                }
                            }

                            @Override
                            public void onFail(int errorCode, MFResponse mfResponse) {
                                MFLogger.e("UploadDeviceStateHelper", "Error when save device " + deviceModel.getDeviceId() + ", status=" + errorCode);
                                if (callback != null) {
                                    callback.onDeviceSaved(deviceModel, false, errorCode);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Selects which server request sendDeviceToServer builds: LINK_A_WATCH gives the link request
     * after the mapping set load, and UPDATE_A_WATCH gives the update request.
     */
    enum DEVICE_STATE {
        LINK_A_WATCH, UPDATE_A_WATCH
    }

    /**
     * Called once per finished request on the link, update and steal paths. isSuccess is true with
     * errorCode -1, or false with the status code from the network layer.
     */
    public interface DeviceStateCallback {
        void onDeviceSaved(DeviceModel deviceModel, boolean isSuccess, int errorCode);
    }

}
