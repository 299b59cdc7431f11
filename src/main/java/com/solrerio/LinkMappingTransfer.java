/*
 * Keeps a device's link mappings in step between the active mapping set, a local mapping cache,
 * the watch and the server, and tells a caller whether a full sync is needed. A process-wide
 * singleton, built through the app component, holds the injected repositories and the last
 * filtered mapping list. transferLinkMapping takes one of two paths. With custom link support it
 * posts a mapping request and then compares the active set's mode with the cached one. Otherwise
 * isFullSyncNeeded diffs the stored mappings against the watch's auto mapping. onDeviceConnected
 * separately turns notification settings back on when contact groups or app filters exist.
 */
package com.solrerio;

import android.os.RemoteException;

import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.LinkMode;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.HandAnglesRepository;
import com.portfolio.platform.data.source.MappingSetDataSource;
import com.portfolio.platform.data.source.MappingSetRepository;
import com.portfolio.platform.data.source.MappingsRepository;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.model.link.FavoriteMappingSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LinkMappingTransfer {
    private final static String TAG = LinkMappingTransfer.class.getSimpleName();
    /**
     * Package-private so a members injector can assign it; these four fields are set during the
     * constructor's injection call.
     */
    HandAnglesRepository handAnglesRepository;
    EnableNotificationSettings enableNotificationSettings;
    MappingSetRepository mappingSetRepository;
    UseCaseHandler useCase;
    private static LinkMappingTransfer instance;
    /**
     * Overwritten on each transferLinkMappingSet run with the filtered list of the active set, and
     * shared by every caller of the singleton.
     */
    private List<Mapping> mappingList = new ArrayList<>();

    /**
     * Synchronized lazy creation yields a single instance even if several threads ask first at
     * once; the first call needs the app component to be ready.
     */
    public static synchronized LinkMappingTransfer getInstance() {
        if (LinkMappingTransfer.instance == null) {
            LinkMappingTransfer.instance = new LinkMappingTransfer();
        }
        return LinkMappingTransfer.instance;
    }

    private LinkMappingTransfer() {
        // Injection has to happen here because transferLinkMappingSet and
        // enableNotificationSettings use the injected fields directly.
        PortfolioApp.getInstance().getAppComponent().inject(this);
    }

    public interface TransferCallback {
        void onTransferComplete(boolean isLinkEnabled);
    }

    /**
     * On the custom-link path the callback fires only after the server reply. On the other path it
     * fires before this method returns.
     */
    public void transferLinkMapping(final String deviceId, final TransferCallback callback) {
        if (FossilBrand.isSupportedCustomLinkFeature()) {
            SetLinkMappingRequest setMappingRequest = new SetLinkMappingRequest(
                    PortfolioApp.getInstance(),
                    deviceId);
            MFNetwork.getInstance(PortfolioApp.getInstance()).execute(setMappingRequest, new MFNetwork.MFServerResultCallback() {
                @Override
                public void onSuccess(MFResponse response) {
                    // Success tells transferLinkMappingSet to copy the mappings into the cache;
                    // failure still compares modes but skips that copy.
                    transferLinkMappingSet(deviceId, callback, true);
                }

                @Override
                public void onFail(int errorCode, MFResponse response) {
                    transferLinkMappingSet(deviceId, callback, false);
                }
            });
        } else {
            callback.onTransferComplete(isFullSyncNeeded(deviceId));
        }
    }

    private void transferLinkMappingSet(final String deviceId, final TransferCallback callback, final boolean isSyncToServer) {
        mappingSetRepository.getActiveMappingSet(deviceId, new MappingSetDataSource.GetActiveMappingSetCallback() {
            @Override
            public void onDone(FavoriteMappingSet mappingSet) {
                // Replaces the shared list; the steps below read mappingList, not mappingSet.
                mappingList = MappingsConverter.getFilteredMappingList(mappingSet);
                if (isSyncToServer) {
                    for (Mapping mapping : mappingList) {
                        // Each mapping is stamped with this device id before it is inserted, so
                        // the cache entry belongs to this device.
                        mapping.setDeviceId(deviceId);
                        LinkMappingCache.insertMapping(mapping);
                    }
                }

                boolean isEnabled = true;
                MFLogger.d(TAG, "transferLinkMapping -- isLinkEnabled=" + isEnabled);
                // The cached auto mapping is read before saveAutoMapping below overwrites it, so
                // appMode reflects the previous state; swapping these steps would compare the new
                // list with itself.
                List<Mapping> mappings = LinkMappingCache.getAutoMapping(deviceId);
                LinkMode appMode = mappings != null && !mappings.isEmpty() ? LinkMode.fromMappings(mappings) : null;
                LinkMode mode = !mappingList.isEmpty() ? LinkMode.fromMappings(mappingList) : null;
                if (mode != null) {
                    LinkMappingCache.saveAutoMapping(deviceId, mappingList);
                    // Full sync is reported when nothing was cached or the mode changed. Example:
                    // cached mode A and new mode A gives false, while new mode B gives true. An
                    // empty new list leaves mode null, keeps the cache as it is and reports true.
                    isEnabled = mappings == null || mappings.isEmpty() || mode != appMode;
                }
                MFLogger.d(TAG, "Done transfer link setting, isNeedFullSync=" + isEnabled);
                callback.onTransferComplete(isEnabled);
            }
        });
    }

    /**
     * Returns its answer before any network call it starts has completed; the server push and the
     * repository update happen later, on the reply.
     */
    public boolean isFullSyncNeeded(final String deviceId) {
        boolean isNeedFullSync = false;
        final List<Mapping> mappings = DataManager.getInstance().getDeviceProvider().getMappingsByDeviceId(deviceId);
        MFLogger.d(TAG, "transferLinkMapping -- isLinkEnabled=" + DashboardPreferences.getInstance().getIsEnableLinkFeature(deviceId));
        // Any stored link-feature value other than 2 clears the auto mapping cache and forces a
        // full sync without asking the watch or the server.
        if (DashboardPreferences.getInstance().getIsEnableLinkFeature(deviceId) != 2) {
            LinkMappingCache.clearAutoSetMapping(deviceId);
            isNeedFullSync = true;
        } else {
            SetLinkMappingRequest setMappingRequest = new SetLinkMappingRequest(PortfolioApp.getInstance(), deviceId);
            // An empty local list gets no watch comparison, so the result stays false.
            if (mappings.isEmpty()) {//empty mapping list
                //clear local cache
                LinkMappingCache.clearAutoSetMapping(deviceId);
                //push this empty mapping list to server
                MFNetwork.getInstance(PortfolioApp.getInstance()).execute(setMappingRequest, new MFNetwork.MFServerResultCallback() {
                    @Override
                    public void onSuccess(MFResponse response) {
                        // do nothing at the moment
                    }

                    @Override
                    public void onFail(int errorCode, MFResponse response) {
                        // do nothing at the moment
                    }
                });
            } else {//mapping list is not empty
                //diff between watch and local list, if they are different, need full sync
                List<Mapping> watchMappings = null;
                // A RemoteException leaves watchMappings null, which counts as size 0 below and
                // forces a full sync.
                try {
                    watchMappings = PortfolioApp.getButtonService().getAutoMapping(deviceId);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                int watchAutoMappingSize = watchMappings == null ? 0 : watchMappings.size();
                int size = mappings.size();
                // Example: the watch has 3 mappings and the local list has 2, so a full sync is
                // reported without comparing entries.
                if (watchAutoMappingSize == 0 || watchAutoMappingSize != size) {
                    isNeedFullSync = true;
                } else {
                    //compare two list
                    Collections.sort(mappings, new Comparator<Mapping>() {
                        @Override
                        public int compare(Mapping o1, Mapping o2) {
                            if (o1 == null) {
                                return 1;
                            } else if (o2 == null) {
                                return -1;
                            } else {
                                return o1.getGesture().getValue() <= o2.getGesture().getValue() ? -1 : 1;
                            }
                        }
                    });

                    Collections.sort(watchMappings, new Comparator<Mapping>() {
                        @Override
                        public int compare(Mapping o1, Mapping o2) {
                            if (o1 == null) {
                                return 1;
                            } else if (o2 == null) {
                                return -1;
                            } else {
                                return o1.getGesture().getValue() <= o2.getGesture().getValue() ? -1 : 1;
                            }
                        }
                    });

                    for (int i = 0; i < size; i++) {
                        Mapping watchMapping = watchMappings.get(i);
                        Mapping localMapping = mappings.get(i);
                        // Gesture and action are compared with !=, which is reference identity;
                        // the first mismatch stops the loop.
                        if (watchMapping.getGesture() != localMapping.getGesture()
                                || (watchMapping.getAction() != localMapping.getAction())) {
                            isNeedFullSync = true;
                            break;
                        }
                    }
                }

                //use local cache
                List<Mapping> filteredMappings = MappingsConverter.filterAndPrepareMappings(mappings, DeviceIdentityUtils.getDeviceFamily(deviceId));
                // The filtered, device-family-specific list is cached whether or not a difference
                // was found.
                LinkMappingCache.saveAutoMapping(deviceId, filteredMappings);

                //push this mapping list to server
                MFNetwork.getInstance(PortfolioApp.getInstance()).execute(setMappingRequest, new MFNetwork.MFServerResultCallback() {
                    @Override
                    public void onSuccess(MFResponse response) {
                        // After a successful push the unfiltered local mappings are stored through
                        // the mappings repository; this step is skipped if the component or the
                        // repository is null.
                        AppComponent appComponent = PortfolioApp.getInstance().getAppComponent();
                        if (appComponent != null) {
                            MappingsRepository mappingRepository = appComponent.getMappingsRepository();
                            if (mappingRepository != null) {
                                mappingRepository.setMappings(deviceId, mappings, null);
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, MFResponse response) {
                        // do nothing at the moment
                    }
                });
            }
        }
        MFLogger.d(TAG, "Done transfer link setting, isNeedFullSync=" + isNeedFullSync);
        return isNeedFullSync;
    }

    /**
     * Turns notification settings on again only when the notification preference is already on and
     * the device family has at least one contact group or app filter; otherwise nothing changes.
     */
    public void onDeviceConnected(String deviceSerial) {
        MFDeviceFamily deviceFamily = DeviceIdentityUtils.getDeviceFamily(deviceSerial);
        List<ContactGroup> allContactGroupList = ContactGroupManager.getInstance().getContactGroups(deviceFamily);
        List<AppFilter> allAppFilterList = AppFilterManager.getInstance().getAppFilters(deviceFamily);
        boolean isEnableNotification = AppPreferences.isNotificationEnabled(PortfolioApp.getInstance());
        if (isEnableNotification && (allContactGroupList != null && allContactGroupList.size() > 0
                || allAppFilterList != null && allAppFilterList.size() > 0)) {
            AppPreferences.setNotificationEnabled(PortfolioApp.getInstance(), true);
            enableNotificationSettings(true);
        }
    }

    private void enableNotificationSettings(boolean isEnabled) {
        // Runs the injected use case through the injected handler; both outcomes are only logged,
        // so a failure is not reported back to the caller.
        useCase.execute(enableNotificationSettings, new EnableNotificationSettings.RequestValues(isEnabled),
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onError(Object errorValue) {
                        handleError((UseCase.ErrorValue) errorValue);
                    }

                    @Override
                    public void onSuccess(Object responseValue) {
                        handleSuccess((UseCase.ResponseValue) responseValue);
                    }

                    public void handleSuccess(UseCase.ResponseValue responseValue) {
                        MFLogger.d(TAG, "enableNotificationSettings success");
                    }

                    public void handleError(UseCase.ErrorValue errorValue) {
                        MFLogger.d(TAG, "enableNotificationSettings failed");
                    }
                });
    }
}
