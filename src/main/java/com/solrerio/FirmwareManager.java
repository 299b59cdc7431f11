/*
 * Keeps firmware images for devices. Download methods fetch the server's firmware list, download
 * each image whose version differs from the stored record, and save the record after a successful
 * download. The single-model path reports its outcome by posting FirmwareDownloadEvent. getOtaData
 * reads a model's image bytes either from a downloaded file in the app's files directory or from a
 * bundled raw resource. When nothing is stored for a model, it falls back to a fixed table of
 * embedded images.
 */
package com.solrerio;

import android.text.TextUtils;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.downloader.FileDownloader;
import com.portfolio.platform.model.Firmware;
import com.portfolio.platform.response.firmware.MFFirmwareListResponse;
import com.skagen.connected.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.List;

public class FirmwareManager {

    private static final String TAG = FirmwareManager.class.getCanonicalName();

    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static FirmwareManager instance = new FirmwareManager();

    private FirmwareManager() {
    }

    public static FirmwareManager getInstance() {
        return instance;
    }

    /**
     * Tries every listed firmware. A failed list request is only logged, and no event is posted.
     */
    public void downloadFirmwareList() {
        GetFirmwareListRequest getFirmwareListRequest = new GetFirmwareListRequest(PortfolioApp.getInstance());
        MFNetwork.getInstance(PortfolioApp.getInstance()).execute(getFirmwareListRequest,
                new MFNetwork.MFServerResultCallback() {
                    @Override
                    public void onSuccess(MFResponse response) {
                        List<Firmware> firmwares = ((MFFirmwareListResponse) response).getFirmwareList();
                        // An empty list does nothing and posts no event.
                        if (!firmwares.isEmpty()) {
                            for (Firmware firmware : firmwares) {
                                downloadFirmware(firmware);
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, MFResponse error) {
                        MFLogger.e(TAG, "Error when download list firmware");
                    }
                });
    }

    public void downloadFirmwareForModel(final String model) {
        GetFirmwareListRequest getFirmwareListRequest = new GetFirmwareListRequest(PortfolioApp.getInstance());
        MFNetwork.getInstance(PortfolioApp.getInstance()).execute(getFirmwareListRequest,
                new MFNetwork.MFServerResultCallback() {
                    @Override
                    public void onSuccess(MFResponse response) {
                        List<Firmware> firmwares = ((MFFirmwareListResponse) response).getFirmwareList();
                        if (!firmwares.isEmpty()) {
                            // An empty model posts a success event with nothing downloaded.
                            // Otherwise the first firmware whose model equals it exactly, case
                            // included, is taken.
                            if (!TextUtils.isEmpty(model)) {
                                Firmware match = null;
                                for (Firmware firmware : firmwares) {
                                    if (!TextUtils.isEmpty(firmware.getDeviceModel()) && model.equals(firmware.getDeviceModel())) {
                                        match = firmware;
                                        break;
                                    }
                                }
                                if (match != null) {
                                    downloadFirmware(match);
                                } else {
                                    // no firmware for the requested model
                                    PortfolioApp.postEvent(new DeviceEvents.FirmwareDownloadEvent(true, FileDownloader.DownloadEvent.FIRMWARE));
                                }
                            } else {
                                PortfolioApp.postEvent(new DeviceEvents.FirmwareDownloadEvent(true, FileDownloader.DownloadEvent.FIRMWARE));
                            }
                        } else {
                            // list of firmware is empty
                            PortfolioApp.postEvent(new DeviceEvents.FirmwareDownloadEvent(true, FileDownloader.DownloadEvent.FIRMWARE));
                        }
                    }

                    @Override
                    public void onFail(int errorCode, MFResponse error) {
                        MFLogger.e(TAG, "Error when download list firmware");
                        // Only a failed list request posts a false result.
                        PortfolioApp.postEvent(new DeviceEvents.FirmwareDownloadEvent(false, FileDownloader.DownloadEvent.FIRMWARE));
                    }
                });
    }

    private void downloadFirmware(final Firmware firmware) {
        Firmware storedFirmware = DataManager.getInstance().getFirmwareProvider().getFirmwareByModel(firmware.getDeviceModel());
        // Downloads when no record is stored for the model or the version strings differ ignoring
        // case. For example, a stored 1.2 with a listed 1.3 downloads, while 1.3 against 1.3 posts
        // a success event instead.
        if (storedFirmware == null || !storedFirmware.getVersionNumber().equalsIgnoreCase(firmware.getVersionNumber())) {
            FileDownloader fileDownloader = new FileDownloader(PortfolioApp.getInstance(), firmware.getDownloadUrl(), firmware.getChecksum(), firmware.getVersionNumber(), FileDownloader.DownloadEvent.FIRMWARE);
            fileDownloader.setDownloadListener(new FileDownloader.DownloadListener() {
                @Override
                public void onDownloadFinished(boolean result) {
                    if (result) {
                        // The record is saved only after a successful download, so a failed one
                        // leaves the old record and a later call compares against it again.
                        DataManager.getInstance().getFirmwareProvider().addOrUpdateFirmware(firmware);
                    }
                }
            });
            fileDownloader.execute();
        } else {
            // Also posts for each already-current firmware when called from downloadFirmwareList.
            PortfolioApp.postEvent(new DeviceEvents.FirmwareDownloadEvent(true, FileDownloader.DownloadEvent.FIRMWARE));
        }
    }

    /**
     * Returns null when no firmware is found, its version is null, the file is missing, or reading
     * fails. isEmbedded chooses between a downloaded file and a bundled resource.
     */
    public byte[] getOtaData(String deviceModel) {
        byte[] buffer = null;
        Firmware firmware = getFirmware(deviceModel);
        if (firmware != null) {
            String fwVersion = firmware.getVersionNumber();
            if (fwVersion != null) {
                if (!firmware.isEmbedded()) {
                    // Downloaded images sit directly in the app's files directory, with the file
                    // name derived from the version.
                    String filePath = PortfolioApp.getInstance().getFilesDir() + "/" + FirmwareFileNames.getName(fwVersion);
                    try {
                        FileInputStream fileInputStream = new FileInputStream(filePath);
                        buffer = RawResourceReader.readBytes(fileInputStream);
                    } catch (FileNotFoundException e) {
                        // A missing file is logged at debug level, and null is returned so the
                        // caller can try again after the download.
                        MFLogger.d(TAG, "Firmware not found, wait for downloading");
                    } catch (Exception e) {
                        MFLogger.e(TAG, "Error inside " + TAG + ".getOtaData - e=" + e);
                    }
                } else {
                    try {
                        buffer = RawResourceReader.readBytes(PortfolioApp.getInstance().getResources().openRawResource(firmware.getResourceId()));
                    } catch (Exception e) {
                        MFLogger.e(TAG, "Error inside " + TAG + ".getOtaData - e=" + e);
                    }
                }
            }
        }
        return buffer;
    }

    /**
     * Looks only at the embedded table, ignoring any stored or downloaded firmware.
     */
    public byte[] getOtaDataFromResource(String deviceModel) {
        byte[] buffer = null;
        Firmware firmware = getEmbeddedFirmware(deviceModel);
        if (firmware != null) {
            String fwVersion = firmware.getVersionNumber();
            if (fwVersion != null) {
                try {
                    buffer = RawResourceReader.readBytes(PortfolioApp.getInstance().getResources().openRawResource(firmware.getResourceId()));
                } catch (Exception e) {
                    MFLogger.e(TAG, "Error inside " + TAG + ".getOtaData - e=" + e);
                }
            }
        }
        return buffer;
    }

    public Firmware getFirmware(String deviceModel) {
        Firmware firmware = null;

        // A null or empty model returns null without touching the store.
        if (TextUtils.isEmpty(deviceModel)) {
            return firmware;
        }

        firmware = DataManager.getInstance().getFirmwareProvider().getFirmwareByModel(deviceModel);

        // Load firmware from raw resource if none is stored
        if (firmware == null) {
            // A stored record takes precedence; the embedded table is used only when the store has
            // nothing for the model.
            firmware = getEmbeddedFirmware(deviceModel);
        }
        return firmware;
    }

    public Firmware getEmbeddedFirmware(String deviceModel) {
        Firmware firmware = null;
        // deviceModel must be non-null, since it is the receiver of equalsIgnoreCase. Matching
        // ignores case, several model strings share one image, and any other model returns null.
        if (deviceModel.equalsIgnoreCase("C1.1.0")
                || deviceModel.equalsIgnoreCase("C1.1.1")) {
            firmware = new Firmware("C11.0.33r.v2.rmm", true, R.raw.rmm_ota_33r_v2);
        } else if (deviceModel.equalsIgnoreCase("B0.0.0")
                || deviceModel.equalsIgnoreCase("B0.0.1")) {
            firmware = new Firmware("B00.0.40r.v16", true, R.raw.q_motion_ota_40r_v16);
        } else if (deviceModel.equalsIgnoreCase("HW.0.0")) {
            firmware = new Firmware("HW0.0.0.13r.se1_uapp.v14", true, R.raw.sam_ota_13r_se1_uapp_v14_crc_encr);
        }
        return firmware;
    }
}
