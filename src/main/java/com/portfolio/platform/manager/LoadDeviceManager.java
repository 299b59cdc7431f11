package com.portfolio.platform.manager;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.solrerio.DataManager;
import com.solrerio.DeviceMappingStore;
import com.solrerio.FirmwareManager;
import com.solrerio.GetWatchListRequest;
import com.solrerio.UseCaseHandler;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.MFUser;
import com.evlaria.frameworks.profile.MFProfile;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.StolenDeviceBox;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.data.source.AlarmsRepository;
import com.portfolio.platform.data.source.HandAnglesRepository;
import com.portfolio.platform.data.source.MappingSetRepository;
import com.portfolio.platform.data.source.MappingsRepository;
import com.portfolio.platform.model.DeviceModel;
import com.portfolio.platform.request.device.MFGetSKUsRequest;
import com.portfolio.platform.response.device.MFGetSKUsResponse;
import com.portfolio.platform.response.device.MFGetWatchListResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Loads the signed-in user's watches from the cloud into the user's device store. Each load ends
 * with the DEVICES.LOADED broadcast, whose "result" tells whether it succeeded.
 */
public class LoadDeviceManager {
    private static final String TAG = LoadDeviceManager.class.getSimpleName();
    private static final String ACTION_DEVICES_LOADED = "com.portfolio.platform.manager.DEVICES.LOADED";
    private static LoadDeviceManager instance;

    public PortfolioApp mApp;
    public MappingsRepository mMappingsRepository;
    public MappingSetRepository mMappingSetRepository;
    public DeviceMappingStore mDeviceProvider;
    public HandAnglesRepository mHandAnglesRepository;
    public UseCaseHandler mUseCaseHandler;
    public AlarmsRepository mAlarmsRepository;

    private final Context context;
    private long lastLoadTime;

    /**
     * Screens that follow the device list.
     */
    public interface Listener {
    }

    private LoadDeviceManager(Context context) {
        // The application context is kept so the singleton holds no activity. The context of later
        // getInstance calls is ignored.
        this.context = context.getApplicationContext();
        PortfolioApp.getInstance().getAppComponent().inject(this);
    }

    /**
     * Synchronized so two first calls still create a single instance.
     */
    public static synchronized LoadDeviceManager getInstance(Context context) {
        if (instance == null) {
            instance = new LoadDeviceManager(context);
        }
        return instance;
    }

    public void loadDevices() {
        MFNetwork.getInstance(context).execute(new GetWatchListRequest(context), new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                // The store is the current user's; it is asked for at each load.
                DeviceMappingStore store = DataManager.getInstance().getDeviceProvider();
                List<DeviceModel> devices = ((MFGetWatchListResponse) response).getDeviceInformations();
                // A device kept here that the server no longer lists for this account has been
                // linked by another account.
                List<DeviceModel> stolen = new ArrayList<>(DeviceHelper.getDevices());
                // With no list in the response, nothing is saved and every kept device counts as
                // stolen.
                if (devices != null) {
                    for (DeviceModel device : devices) {
                        store.saveDevice(device);
                        for (Iterator<DeviceModel> it = stolen.iterator(); it.hasNext(); ) {
                            if (it.next().getDeviceId().equals(device.getDeviceId())) {
                                it.remove();
                            }
                        }
                    }
                }
                // Pushed even when empty, so devices reported as stolen earlier are cleared.
                StolenDeviceBox.getInstance().push(stolen);
                // The watch the user's profile names as active becomes this phone's active watch.
                MFUser user = MFProfile.getInstance().getCurrentUser();
                // Checked after the saves above. The profile's active id is applied only when that
                // device is now in the store.
                if (user != null && !TextUtils.isEmpty(user.getActiveDeviceId()) && store.getDeviceById(user.getActiveDeviceId()) != null) {
                    PortfolioApp.getInstance().setActiveDevice(user.getActiveDeviceId(), false);
                }
                MFLogger.d(TAG, "loadDevices - success, devices=" + (devices == null ? 0 : devices.size()));
                // The latest firmware of each model, which the update checks at start and login
                // compare the watches with.
                FirmwareManager.getInstance().downloadFirmwareList();
                loadSkus();
                notifyLoaded(true);
            }

            @Override
            public void onFail(int httpCode, MFResponse response) {
                MFLogger.e(TAG, "loadDevices - failed, code=" + httpCode);
                // On failure the store and the stolen box keep what they had.
                notifyLoaded(false);
            }
        });
    }

    /**
     * Keeps the watch models, whose names and default buttons the app looks up by serial prefix; a
     * failure keeps the models already kept. Pairing reads them only once the user picks a watch
     * that the scan lists, which it does on the answer of the watch's ownership request: MFNetwork
     * sends that request after this one and answers them in turn, so the models are kept by then.
     */
    public void loadSkus() {
        MFNetwork.getInstance(context).execute(new MFGetSKUsRequest(context), new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                DataManager.getInstance().getDeviceProvider().saveSkus(((MFGetSKUsResponse) response).getSkuModelList());
            }

            @Override
            public void onFail(int httpCode, MFResponse response) {
                MFLogger.e(TAG, "loadSkus - failed, code=" + httpCode);
            }
        });
    }

    private void notifyLoaded(boolean result) {
        Intent intent = new Intent(ACTION_DEVICES_LOADED);
        intent.putExtra("result", result);
        // Only receivers registered with LocalBroadcastManager in this process get it.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public long getLastLoadTime() {
        return lastLoadTime;
    }

    public void setLastLoadTime(long lastLoadTime) {
        this.lastLoadTime = lastLoadTime;
    }
}
