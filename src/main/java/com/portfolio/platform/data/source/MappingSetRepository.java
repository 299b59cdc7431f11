/*
 * Keeps favourite mapping sets for a device in step across a remote source, a local source, a
 * mappings repository that pushes button mappings, and a pin store that queues failed server
 * writes. Reads and non-user writes go straight to the local source. The download methods fetch
 * from the remote source and compare checksums with the device store; when they differ, they
 * replace the stored feature or default sets and keep the currently active mappings active.
 * User-saved writes go to the server first, then local storage, then the mappings repository, and
 * a failed server add or delete is pinned under a MappingSetPinType name. executePendingRequest
 * replays those pins later, deletes before uploads.
 */
package com.portfolio.platform.data.source;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.solrerio.DataManager;
import com.solrerio.DateHelper;
import com.solrerio.DeviceMappingStore;
import com.solrerio.PinObjectDataSource;
import com.google.common.base.Preconditions;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.log.MFLogger;
import com.google.gson.Gson;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.PinObject;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.portfolio.platform.model.link.FeatureLink;
import com.portfolio.platform.model.link.PusherConfiguration;
import com.portfolio.platform.model.link.UnsupportedAction;
import com.portfolio.platform.response.link.favorite.MFGetFeaturedFavoriteMappingSetResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class MappingSetRepository implements MappingSetDataSource {
    private static final String TAG = MappingSetRepository.class.getSimpleName();
    /**
     * Server-backed source, used for both downloads, for USER_SAVED writes, for deletes of sets
     * that have an object id, and for replaying pinned requests.
     */
    private final MappingSetDataSource mFavoriteMappingSetRemoteDataSource;
    /**
     * Local store. The add, delete and set-active methods write here whether or not their server
     * call succeeded.
     */
    private final MappingSetDataSource mFavoriteMappingSetLocalDataSource;
    /**
     * Queue of pending server requests, read and written by MappingSetPinType name, with each pin
     * holding a set as JSON.
     */
    private final PinObjectDataSource mPinProvider;
    /**
     * Receives the mapping list of a saved or activated set so the device's button mappings follow
     * it.
     */
    private final MappingsRepository mMappingsRepository;

    /**
     * All four collaborators are required: Preconditions.checkNotNull throws a
     * NullPointerException here instead of letting a null surface later inside an asynchronous
     * callback.
     */
    public MappingSetRepository(@Remote MappingSetDataSource remoteDataSource, @Local MappingSetDataSource localDataSource, MappingsRepository mappingsRepository, PinObjectDataSource pinObjectDataSource) {
        mFavoriteMappingSetRemoteDataSource = Preconditions.checkNotNull(remoteDataSource, "mappingRemoteSetDataSource cannot be null!");
        mFavoriteMappingSetLocalDataSource = Preconditions.checkNotNull(localDataSource, "mappingLocalSetDataSource cannot be null!");
        mMappingsRepository = Preconditions.checkNotNull(mappingsRepository, "mappingsRepository cannot be null!");
        mPinProvider = Preconditions.checkNotNull(pinObjectDataSource);
    }


    /**
     * This and the following lookups pass straight to the local source; the remote source is never
     * consulted for reads.
     */
    @Override
    public List<FavoriteMappingSet> getAllLocalMappingSet(String deviceSerial) {
        return mFavoriteMappingSetLocalDataSource.getAllLocalMappingSet(deviceSerial);
    }

    @Override
    public List<FavoriteMappingSet> getLocalFeatureMappingSet(String deviceSerial) {
        return mFavoriteMappingSetLocalDataSource.getLocalFeatureMappingSet(deviceSerial);
    }

    @Override
    public FavoriteMappingSet getDefaultMappingSet(String deviceSerial) {
        return mFavoriteMappingSetLocalDataSource.getDefaultMappingSet(deviceSerial);
    }


    /**
     * Delegated to the local source with no server call.
     */
    @Override
    public List<Mapping> createMappings(String deviceSerial, PusherConfiguration.Pusher mapping,
                                        FeatureLink dataChecksum) {
        return mFavoriteMappingSetLocalDataSource.createMappings(deviceSerial, mapping, dataChecksum);
    }

    /**
     * Fetches featured sets from the server and, unless the first stored set's checksum matches
     * the server's, replaces the stored feature sets for the device family. callBack receives null
     * when nothing was stored (null response, empty list or matching checksum) and the server
     * response after a merge.
     */
    @Override
    public void downloadFeatureMappingSet(String deviceSerial,
                                          final DownloadFeatureMappingSetCallback callBack) {
        mFavoriteMappingSetRemoteDataSource.downloadFeatureMappingSet(deviceSerial, new DownloadFeatureMappingSetCallback() {
            @Override
            public void onResult(final MFGetFeaturedFavoriteMappingSetResponse response) {
                // A null response is reported as null and leaves local data untouched.
                if (response == null) {
                    if (callBack != null) {
                        callBack.onResult(null);
                    }
                    return;
                }
                final List<FavoriteMappingSet> featuredFavoriteMappingSets = response.getListFeaturedFavoriteMappingSet();
                // An empty list is treated like no data, so the existing feature sets are not
                // deleted.
                if (featuredFavoriteMappingSets == null || featuredFavoriteMappingSets.isEmpty()) {
                    if (callBack != null) {
                        callBack.onResult(null);
                    }
                    return;
                }
                // The merge below writes to the device store from DataManager, not to the local
                // source held in the field.
                final DeviceMappingStore provider = DataManager.getInstance().getDeviceProvider();
                // The active set is read before anything is deleted so that its mappings can be
                // kept; the whole merge runs inside this callback.
                getActiveMappingSet(deviceSerial, new GetActiveMappingSetCallback() {
                    @Override
                    public void onDone(FavoriteMappingSet activeMappingSetType) {
                        // The first stored set for the family carries the checksum to compare
                        // against; every downloaded set is stamped with the one response checksum
                        // further down.
                        List<FavoriteMappingSet> favoriteSets = provider.getMappingSetsForFamily(DeviceHelper.getDeviceFamily(deviceSerial));
                        MFLogger.d(TAG, "Download feature mapping set done, localFeatureChecksum="
                                + ((favoriteSets == null || favoriteSets.isEmpty()) ? " local feature mapping set is null"
                                : favoriteSets.get(0).getChecksum())
                                + ", serverChecksum="
                                + response.getChecksum());
                        // A match needs a non-empty local checksum equal to the server's ignoring
                        // case; an empty or missing local checksum always forces a merge.
                        if (favoriteSets != null &&
                                !favoriteSets.isEmpty() &&
                                !TextUtils.isEmpty(favoriteSets.get(0).getChecksum()) &&
                                favoriteSets.get(0).getChecksum().equalsIgnoreCase(response.getChecksum())) {
                            MFLogger.d(TAG, "Local feature mapping set is latest, skip merge");
                            if (callBack != null) {
                                callBack.onResult(null);
                            }
                            return;
                        }
                        // Starts empty, so a missing or non-feature active set skips the
                        // comparison in the loop.
                        List<Mapping> currentActiveMappings = new ArrayList<>();
                        // Only an active FEATURE set is removed by the deletion that follows, so
                        // only its mappings need keeping.
                        if (activeMappingSetType != null && activeMappingSetType.getType() == FavoriteMappingSet.MappingSetType.FEATURE) {
                            currentActiveMappings = activeMappingSetType.getMappingList();
                        }
                        // Deleting before inserting makes the downloaded sets replace the old
                        // feature sets rather than add to them.
                        provider.deleteFeatureMappingSets(DeviceHelper.getDeviceFamily
                                (deviceSerial));
                        for (FavoriteMappingSet featuredFavoriteMappingSet : featuredFavoriteMappingSets) {
                            MFLogger.d(TAG, "Done download feature mapping set from server,new feature"
                                    + " mapping set=" + featuredFavoriteMappingSet.getName() +
                                    ", mappingList=" + featuredFavoriteMappingSet.getMappingList().toString());
                            // compare with current active mapping
                            if (currentActiveMappings != null && !currentActiveMappings.isEmpty()) {
                                MFLogger.d(TAG, "Active mapping is feature");
                                // When the active mappings equal this downloaded set's mappings,
                                // the downloaded set itself becomes the active one.
                                boolean isSame = isSameMapping(currentActiveMappings, featuredFavoriteMappingSet.getMappingList());
                                if (isSame) {
                                    MFLogger.d(TAG, "Comparing downloaded feature mapping list with active mapping list, isSameMapping=true");
                                    featuredFavoriteMappingSet.setActive(true);
                                } else {
                                    MFLogger.d(TAG, "Comparing downloaded feature mapping list with active mapping list, isSameMapping=false");
                                    // Otherwise the active mappings are saved as an active
                                    // USER_NOT_SAVED set with a random id, so the device's current
                                    // mappings stay selected after the old feature set is gone.
                                    FavoriteMappingSet activeMappingSet = new FavoriteMappingSet();
                                    activeMappingSet.setMappingList(currentActiveMappings);
                                    activeMappingSet.setId(UUID.randomUUID().toString());
                                    activeMappingSet.setDeviceFamily(DeviceHelper.getDeviceFamily
                                            (deviceSerial));
                                    activeMappingSet.setActive(true);
                                    activeMappingSet.setType(FavoriteMappingSet.MappingSetType.USER_NOT_SAVED);
                                    provider.addOrUpdateMappingSet(activeMappingSet);
                                }
                            } else {
                                MFLogger.d(TAG, "Active mapping is not feature");
                            }
                            // Each stored set takes the response's checksum and times plus a fresh
                            // random id; the checksum is what the next download compares against.
                            featuredFavoriteMappingSet.setChecksum(response.getChecksum());
                            featuredFavoriteMappingSet.setUpdateAt(response.getUpdatedTime());
                            featuredFavoriteMappingSet.setCreateAt(response.getCreatedTime());
                            featuredFavoriteMappingSet.setId(UUID.randomUUID().toString());
                            provider.addOrUpdateMappingSet(featuredFavoriteMappingSet);
                        }
                        MFLogger.d(TAG, "downloadFeatureMappingSet() - send broadcast download "
                                + "feature completed");
                        // Sent only after a merge and before the callback, so in-process receivers
                        // learn the feature sets changed.
                        Intent intent = new Intent();
                        intent.setAction("action.load.favorite.completed");
                        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast
                                (intent);
                        if (callBack != null) {
                            callBack.onResult(response);
                        }
                    }
                });
            }
        });
    }

    /**
     * Order-insensitive comparison of two mapping lists after both are run through
     * PortfolioApp.convertMappings. It returns false if either converted list is null or empty or
     * the sizes differ; otherwise it is true only when every entry of A equals some entry of B.
     * Example: [x, y] against [y, x] gives true, while [x] against [x, y] fails on size. Entries
     * are matched by equals alone, so one entry of B can match several equal entries of A.
     */
    private boolean isSameMapping(List<Mapping> mappingListA, List<Mapping> mappingListB) {
        MFLogger.d(TAG, "Inside .isSameMapping compare 2 mapping list mappingListA=" + mappingListA + " , mappingListB=" + mappingListB);
        boolean result = false;
        mappingListA = PortfolioApp.getInstance().convertMappings(mappingListA);
        mappingListB = PortfolioApp.getInstance().convertMappings(mappingListB);
        if (mappingListA == null || mappingListA.isEmpty() || mappingListB == null || mappingListB
                .isEmpty()) {
            return false;
        } else if (mappingListA.size() == mappingListB.size()) {
            for (Mapping mapping : mappingListA) {
                if (!isContainIn(mapping, mappingListB)) {
                    return false;
                }
            }
            return true;
        }
        // Reached only when the sizes differ, so this is always false.
        return result;
    }

    /**
     * Linear search using Mapping.equals; an empty list gives false.
     */
    private boolean isContainIn(Mapping mapping, List<Mapping> mappingList) {
        for (Mapping currentMapping : mappingList) {
            if (currentMapping.equals(mapping)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Case-insensitive id lookup used by executePendingRequest. Null entries are skipped, and a
     * null id matches nothing because equalsIgnoreCase(null) is false.
     */
    private boolean containsIdIgnoreCase(List<String> ids, String id) {
        for (String currentId : ids) {
            if (currentId != null && currentId.equalsIgnoreCase(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Queues the set under the pin type's name for later replay. Existing pins of that type are
     * decoded from JSON, and the first one whose set id matches, ignoring case, is passed to
     * addOrUpdatePinObject. A new pin built from the set is then always added and returned.
     */
    private PinObject pinMappingSet(FavoriteMappingSet mappingSet, MappingSetPinType type) {
        List<PinObject> updateMappingSetPins = mPinProvider.getPinObjects(type.name());
        Gson converter = new Gson();
        for (PinObject pin : updateMappingSetPins) {
            FavoriteMappingSet pinMappingSet = converter.fromJson(pin.getJsonData(),
                    FavoriteMappingSet.class);
            if (pinMappingSet.getId().equalsIgnoreCase(mappingSet.getId())) {
                mPinProvider.addOrUpdatePinObject(pin);
                break;
            }
        }
        PinObject pinObject = new PinObject(type.name(), mappingSet);
        mPinProvider.addPinObject(pinObject);
        return pinObject;
    }

    /**
     * Runs the same merge as the feature download, but for the single default set. It skips when
     * the stored default's checksum matches; otherwise it deletes the stored default, keeps active
     * DEFAULT mappings active and stores the server set under a new random id. showLoading is
     * passed through to the remote source. The callback gets the stored server set, or null on
     * failure or when nothing changed.
     */
    @Override
    public void downloadDefaultMappingSet(final String deviceSerial, final DownloadDefaultMappingSetCallback callBack, boolean showLoading) {
        mFavoriteMappingSetRemoteDataSource.downloadDefaultMappingSet(deviceSerial, new DownloadDefaultMappingSetCallback() {
            @Override
            public void onResult(final FavoriteMappingSet serverDefaultMappingSet) {
                if (serverDefaultMappingSet != null) {
                    MFLogger.d(TAG, "Download default mapping set from server success, mappingSetName=" + serverDefaultMappingSet.getName() + " with mappingList=" + serverDefaultMappingSet.getMappingList().toString());
                    final DeviceMappingStore provider = DataManager.getInstance().getDeviceProvider();
                    getActiveMappingSet(deviceSerial, new GetActiveMappingSetCallback() {
                        @Override
                        public void onDone(FavoriteMappingSet activeMappingSet) {
                            // The stored default is read from the device store for the serial's
                            // family, not from the local source field.
                            FavoriteMappingSet localFavoriteMappingSet = provider.getDefaultMappingSet(DeviceHelper.getDeviceFamily(deviceSerial));
                            MFLogger.d(TAG, "Download default done, localDefaultChecksum="
                                    + ((localFavoriteMappingSet != null) ? localFavoriteMappingSet.getChecksum()
                                    : " localDefault is null")
                                    + ", serverChecksum="
                                    + serverDefaultMappingSet.getChecksum());
                            // Same rule as the feature path: a non-empty local checksum equal to
                            // the server's, ignoring case, means the stored default is current.
                            if (localFavoriteMappingSet != null && !TextUtils.isEmpty(localFavoriteMappingSet.getChecksum()) &&
                                    localFavoriteMappingSet.getChecksum().equalsIgnoreCase(serverDefaultMappingSet.getChecksum())) {
                                MFLogger.d(TAG, "Default local mapping set is latest, skip merge");
                                if (callBack != null) {
                                    callBack.onResult(null);
                                }
                                return;
                            }
                            List<Mapping> currentActiveMappings = new ArrayList<>();
                            // Only an active DEFAULT set is removed by the deletion that follows,
                            // so only its mappings are kept.
                            if (activeMappingSet != null && activeMappingSet.getType() == FavoriteMappingSet.MappingSetType.DEFAULT) {
                                currentActiveMappings = activeMappingSet.getMappingList();
                            }
                            provider.deleteDefaultMappingSet(DeviceHelper.getDeviceFamily
                                    (deviceSerial));
                            // A matching active list makes the server set active; a differing one
                            // is preserved as an active USER_NOT_SAVED copy before the new default
                            // is stored.
                            if (currentActiveMappings != null && !currentActiveMappings.isEmpty()) {
                                MFLogger.d(TAG, "Current active is default, update it mapping set=" + serverDefaultMappingSet.getName() + " as active");
                                boolean isSame = isSameMapping(currentActiveMappings, serverDefaultMappingSet.getMappingList());
                                if (isSame) {
                                    MFLogger.d(TAG, "Comparing downloaded default mapping list with active mapping list, isSameMapping=true");
                                    serverDefaultMappingSet.setActive(true);
                                } else {
                                    MFLogger.d(TAG, "Comparing downloaded default mapping list with active mapping list, isSameMapping=false");
                                    FavoriteMappingSet activeMappingSetType = new FavoriteMappingSet();
                                    activeMappingSetType.setMappingList(currentActiveMappings);
                                    activeMappingSetType.setId(java.util.UUID.randomUUID().toString());
                                    activeMappingSetType.setDeviceFamily(DeviceHelper.getDeviceFamily
                                            (deviceSerial));
                                    activeMappingSetType.setActive(true);
                                    activeMappingSetType.setType(FavoriteMappingSet.MappingSetType.USER_NOT_SAVED);
                                    provider.addOrUpdateMappingSet(activeMappingSetType);
                                }
                            }
                            // Unlike the feature path, the server set keeps its own checksum as
                            // received; only its id is replaced.
                            serverDefaultMappingSet.setId(java.util.UUID.randomUUID().toString());
                            provider.addOrUpdateMappingSet(serverDefaultMappingSet);
                            if (callBack != null) {
                                callBack.onResult(serverDefaultMappingSet);
                            }
                        }
                    });
                    // Logged as soon as getActiveMappingSet has been called, so it can appear
                    // before or after the merge, depending on when the local source calls back.
                    MFLogger.d(TAG, "Done default feature mapping set from server, new default mapping set=" + serverDefaultMappingSet.getMappingList().toString());
                } else {
                    if (callBack != null) {
                        callBack.onResult(null);
                    }
                }
            }
        }, showLoading);
    }

    /**
     * Fetches the unsupported-action record for a device and stores it when no local record exists
     * for the serial or the checksums differ ignoring case. The callback receives the server
     * action either way. onFail is forwarded with nothing stored.
     */
    @Override
    public void downloadUnsupportedAction(final String deviceSerial, final DownloadUnsupportedActionCallback callback) {
        mFavoriteMappingSetRemoteDataSource.downloadUnsupportedAction(deviceSerial, new DownloadUnsupportedActionCallback() {
            @Override
            public void onSuccess(final UnsupportedAction action) {
                MFLogger.d(TAG, "downloadUnsupportedAction - SUCCESS with deviceSerial=" + deviceSerial);
                DeviceMappingStore localDataSource = DataManager.getInstance().getDeviceProvider();
                // The local record is looked up by the device serial itself, not by family.
                UnsupportedAction localAction = localDataSource.getUnsupportedActionById(deviceSerial);
                if (localAction == null || !action.getChecksum().equalsIgnoreCase(localAction.getChecksum())) {
                    MFLogger.d(TAG, "downloadUnsupportedAction - trust server data with action=" + action.getUnsupportedAction());
                    localDataSource.addUnsupportedAction(action);
                } else {
                    MFLogger.d(TAG, "downloadUnsupportedAction - trust local data");
                }
                if (callback != null) {
                    callback.onSuccess(action);
                }
            }

            @Override
            public void onFail() {
                MFLogger.d(TAG, "downloadUnsupportedAction - FAILED!!!");
                if (callback != null) {
                    callback.onFail();
                }
            }
        });
    }

    /**
     * Saves a set, then pushes its mappings to the device through updateMappings. USER_SAVED sets
     * go to the server first. On success, the server's object id and update time are copied in
     * before the local save. On failure, the set is still saved locally and pinned as
     * UPLOAD_MAPPING_SET for executePendingRequest. Other types are saved only locally, and
     * USER_NOT_SAVED sets get a fresh update time.
     */
    @Override
    public void addOrUpdateMappingSet(final FavoriteMappingSet mappingSet, final AddOrUpdateMappingSetCallback callback) {
        MFLogger.d(TAG, "Inside .addOrUpdateMappingSet mappingSetType=" + mappingSet.getType());
        if (mappingSet.getType() == FavoriteMappingSet.MappingSetType.USER_SAVED) {
            // Stamped before upload so the server receives the edit time; on success the server's
            // own time replaces it.
            mappingSet.setUpdateAt(System.currentTimeMillis());
            mFavoriteMappingSetRemoteDataSource.addOrUpdateMappingSet(mappingSet, new AddOrUpdateMappingSetCallback() {
                @Override
                public void onSuccess(FavoriteMappingSet response) {
                    MFLogger.d(TAG, "AddOrUpdate mapping set name=" + mappingSet.getName() + " success");
                    mappingSet.setObjectId(response.getObjectId());
                    mappingSet.setUpdateAt(response.getUpdateAt());
                    mFavoriteMappingSetLocalDataSource.addOrUpdateMappingSet(mappingSet, new AddOrUpdateMappingSetCallback() {
                        @Override
                        public void onSuccess(FavoriteMappingSet response) {
                            // The first mapping's device id chooses which device receives the
                            // whole list.
                            updateMappings(response.getMappingList().get(0).getDeviceId(), response, callback);
                        }

                        @Override
                        public void onFail() {
                            callback.onFail();
                        }
                    });
                }

                @Override
                public void onFail() {
                    MFLogger.d(TAG, "AddOrUpdate mapping set name=" + mappingSet.getName() + " FAILED!!!");
                    mFavoriteMappingSetLocalDataSource.addOrUpdateMappingSet(mappingSet, new AddOrUpdateMappingSetCallback() {
                        @Override
                        public void onSuccess(FavoriteMappingSet response) {
                            MFLogger.d(TAG, "addOrUpdateMappingSet onFail FavoriteMappingSetLocalDataSource onSuccess");
                            // The device still gets the mappings after a failed upload, because
                            // the local save alone is enough to continue.
                            updateMappings(response.getMappingList().get(0).getDeviceId(), response, callback);
                        }

                        @Override
                        public void onFail() {
                            MFLogger.d(TAG, "addOrUpdateMappingSet onFail FavoriteMappingSetLocalDataSource onFail");
                            callback.onFail();
                        }
                    });
                    // Pinned so that a later executePendingRequest call can send the upload the
                    // server refused now.
                    pinMappingSet(mappingSet, MappingSetPinType.UPLOAD_MAPPING_SET);
                }
            });
        } else {
            if (mappingSet.getType() == FavoriteMappingSet.MappingSetType.USER_NOT_SAVED) {
                mappingSet.setUpdateAt(System.currentTimeMillis());
            }
            // Non-user-saved sets never touch the server or the pin queue.
            mFavoriteMappingSetLocalDataSource.addOrUpdateMappingSet(mappingSet, new AddOrUpdateMappingSetCallback() {
                @Override
                public void onSuccess(FavoriteMappingSet response) {
                    updateMappings(response.getMappingList().get(0).getDeviceId(), response, callback);
                }

                @Override
                public void onFail() {
                    callback.onFail();
                }
            });
        }
    }

    /**
     * Final step of every addOrUpdateMappingSet path. It hands the set's mapping list to the
     * mappings repository and reports the set itself on success, or onFail without the error code.
     * Both lists the repository returns are ignored.
     */
    private void updateMappings(String deviceId, FavoriteMappingSet mappingSet, AddOrUpdateMappingSetCallback callback) {
        mMappingsRepository.setMappings(deviceId, mappingSet.getMappingList(), new MappingsDataSource.SetMappingsCallback() {
            @Override
            public void onSetMappingsSuccess(List<Mapping> mappingList0, List<Mapping> mappingList) {
                if (callback != null) {
                    callback.onSuccess(mappingSet);
                }
            }

            @Override
            public void onSetMappingsError(int errorCode) {
                if (callback != null) {
                    callback.onFail();
                }
            }
        });
    }

    @Override
    public void updateMappingSetById(FavoriteMappingSet mappingSet) {

    }

    /**
     * Deletes a set locally and, when it has a server object id, on the server. Without an object
     * id there is no server copy, so any UPLOAD_MAPPING_SET pin for its id is passed to
     * addOrUpdatePinObject, the local copy is deleted and success is reported at once. With an
     * object id the server delete runs first and the local delete follows in both outcomes. A
     * failed server delete is pinned as DELETE_MAPPING_SET and reported as onFail.
     */
    @Override
    public void deleteMappingSet(final FavoriteMappingSet mappingSet, final DeleteMappingSetCallback callback) {
        // A null set also takes this branch and is handed to the local source as it is.
        if (mappingSet == null || TextUtils.isEmpty(mappingSet.getObjectId())) {
            if (mappingSet != null) {
                // Pins here come from DataManager's pin provider rather than the injected field.
                PinObjectDataSource pinProvider = DataManager.getInstance().getPinProvider();
                List<PinObject> updateMappingSetPins = pinProvider.getPinObjects(
                        MappingSetPinType.UPLOAD_MAPPING_SET.name());
                for (PinObject pin : updateMappingSetPins) {
                    // A pin whose JSON cannot be decoded is logged and skipped, so one bad entry
                    // does not stop the scan.
                    try {
                        FavoriteMappingSet pinMappingSet = new Gson().fromJson(pin.getJsonData(), FavoriteMappingSet.class);
                        if (pinMappingSet != null) {
                            if (pinMappingSet.getId().equalsIgnoreCase(mappingSet.getId())) {
                                pinProvider.addOrUpdatePinObject(pin);
                            }
                        }
                    } catch (Exception exception) {
                        MFLogger.d(TAG, "deleteMappingSet - ex=" + exception.toString());
                    }
                }
            }
            mFavoriteMappingSetLocalDataSource.deleteMappingSet(mappingSet, new DeleteMappingSetCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFail() {

                }
            });
            // Success is reported without waiting for the local delete.
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        mFavoriteMappingSetRemoteDataSource.deleteMappingSet(mappingSet, new DeleteMappingSetCallback() {
            @Override
            public void onSuccess() {
                MFLogger.d(TAG, "Delete mapping set name=" + mappingSet + " on server success");
                mFavoriteMappingSetLocalDataSource.deleteMappingSet(mappingSet, new DeleteMappingSetCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFail() {

                    }
                });
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFail() {
                MFLogger.d(TAG, "Delete mapping set name=" + mappingSet + " on server FAILED!!!");
                mFavoriteMappingSetLocalDataSource.deleteMappingSet(mappingSet, new DeleteMappingSetCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFail() {

                    }
                });
                // Queued so that executePendingRequest retries the server delete; the local delete
                // has already been requested.
                pinMappingSet(mappingSet, MappingSetPinType.DELETE_MAPPING_SET);
                if (callback != null) {
                    callback.onFail();
                }
            }
        });
    }

    /**
     * Makes a set active locally and pushes its mappings to the device. A USER_SAVED set is first
     * sent to the server, and the server's object id and update time are copied in when the
     * response carries an id. Its local activation follows whether the upload succeeded or failed.
     * Other types are activated locally at once. The callback reflects only the mappings push, not
     * the storage steps.
     */
    @Override
    public void setActiveMappingSet(final FavoriteMappingSet mappingSet, final SetActiveMappingSetCallback callback) {
        MFLogger.d(TAG, "Inside .setActiveMappingSet set active mapping set with type=" + mappingSet.getType() + ", objectId=" + mappingSet.getObjectId());
        // Set by user, need to update on server
        if (mappingSet.getType() == FavoriteMappingSet.MappingSetType.USER_SAVED) {
            mappingSet.setUpdateAt(System.currentTimeMillis());
            mFavoriteMappingSetRemoteDataSource.addOrUpdateMappingSet(mappingSet, new AddOrUpdateMappingSetCallback() {
                @Override
                public void onSuccess(FavoriteMappingSet response) {
                    // A response with no object id leaves the set's existing id and time unchanged
                    // before the local activation.
                    if (response != null && !TextUtils.isEmpty(response.getObjectId())) {
                        mappingSet.setObjectId(response.getObjectId());
                        mappingSet.setUpdateAt(response.getUpdateAt());
                    }
                    mFavoriteMappingSetLocalDataSource.setActiveMappingSet(mappingSet, null);
                }

                @Override
                public void onFail() {
                    mFavoriteMappingSetLocalDataSource.setActiveMappingSet(mappingSet, null);
                }
            });
        } else {
            if (mappingSet.getType() == FavoriteMappingSet.MappingSetType.USER_NOT_SAVED) {
                mappingSet.setUpdateAt(System.currentTimeMillis());
            }
            mFavoriteMappingSetLocalDataSource.setActiveMappingSet(mappingSet, null);
        }
        // Every mapping is stamped with the current time formatted by DateHelper. This runs
        // without waiting for the server upload's callback.
        for (Mapping mapping : mappingSet.getMappingList()) {
            mapping.setUpdatedAt(DateHelper.formatDate(Calendar.getInstance().getTime()));
        }
        // With an empty list nothing is sent to the device.
        if (!mappingSet.getMappingList().isEmpty()) {
            mMappingsRepository.setMappings(mappingSet.getMappingList().get(0).getDeviceId(),
                    mappingSet.getMappingList(), new MappingsDataSource.SetMappingsCallback() {
                        @Override
                        public void onSetMappingsSuccess(List<Mapping> mappingList0,
                                                         List<Mapping> mappingList) {
                            if (callback != null) {
                                callback.onSetDone(true);
                            }
                        }

                        @Override
                        public void onSetMappingsError(int errorCode) {
                            if (callback != null) {
                                callback.onSetDone(false);
                            }
                        }
                    });
        }
    }

    /**
     * Reads the active set from the local source and forwards it, possibly null, to the callback.
     * A null callback makes the lookup's result go nowhere.
     */
    @Override
    public void getActiveMappingSet(String deviceSerial, GetActiveMappingSetCallback callback) {
        mFavoriteMappingSetLocalDataSource.getActiveMappingSet(deviceSerial, new GetActiveMappingSetCallback() {
            @Override
            public void onDone(FavoriteMappingSet activeMappingSetType) {
                if (callback != null) {
                    callback.onDone(activeMappingSetType);
                }
            }
        });
    }

    @Override
    public FavoriteMappingSet getLocalMappingSetById(String mappingSetId) {
        return mFavoriteMappingSetLocalDataSource.getLocalMappingSetById(mappingSetId);
    }

    @Override
    public String getActiveMappingSetId(String deviceSerial) {
        return mFavoriteMappingSetLocalDataSource.getActiveMappingSetId(deviceSerial);
    }

    /**
     * Bulk insert delegated to the local source; its boolean result is returned unchanged.
     */
    @Override
    public boolean insertListMappingSets(List<FavoriteMappingSet> favoriteMappingSet, String
            deviceSerial) {
        return mFavoriteMappingSetLocalDataSource.insertListMappingSets(favoriteMappingSet,
                deviceSerial);
    }


    /**
     * Replays queued server writes. DELETE_MAPPING_SET pins are processed first and their set ids
     * collected, then UPLOAD_MAPPING_SET pins. Each pin is passed to addOrUpdatePinObject as it is
     * taken, and a failed server call adds the same pin back for a later run. synchronized stops
     * two callers from running the replay at once on this instance, though server callbacks can
     * still complete after it returns.
     */
    public synchronized void executePendingRequest() {
        MFLogger.d(TAG, "executePendingRequest");
        // Both pin lists are fetched once, before any server call is made.
        List<PinObject> deleteMappingsPinObject = mPinProvider.getPinObjects(MappingSetPinType.DELETE_MAPPING_SET.name());
        List<PinObject> updateMappingSetPins = mPinProvider.getPinObjects(MappingSetPinType.UPLOAD_MAPPING_SET.name());
        final List<String> deletedMappingSetIds = new ArrayList<>();
        Gson converter = new Gson();
        if (deleteMappingsPinObject != null && !deleteMappingsPinObject.isEmpty()) {
            MFLogger.d(TAG, "Inside .executePendingRequest delete pending mapping set.");
            for (PinObject pin : deleteMappingsPinObject) {
                mPinProvider.addOrUpdatePinObject(pin);
                // The set is decoded from the pin's JSON; a null result skips the pin.
                final FavoriteMappingSet mappingSet = converter.fromJson(pin.getJsonData(), FavoriteMappingSet.class);
                if (mappingSet != null) {
                    MFLogger.d(TAG, "Inside .executePendingRequest Delete pending mapping set name=" + mappingSet.getName());
                    // Recorded before the object-id check, so an upload queued for a set that
                    // never got a server id is also dropped in the upload pass.
                    deletedMappingSetIds.add(mappingSet.getId());
                    // No object id means there is no server copy; matching upload pins are passed
                    // to addOrUpdatePinObject and no server delete is sent.
                    if (TextUtils.isEmpty(mappingSet.getObjectId())) {
                        MFLogger.d(TAG, "Inside .executePendingRequest Delete pending mapping "
                                + "set name=" + mappingSet.getName() + ", object id empty just unpin it.");
                        for (PinObject pinObject : updateMappingSetPins) {
                            try {
                                FavoriteMappingSet pinMappingSet = new Gson().fromJson(pinObject.getJsonData(), FavoriteMappingSet.class);
                                if (pinMappingSet != null) {
                                    if (pinMappingSet.getId().equalsIgnoreCase(mappingSet.getId())) {
                                        mPinProvider.addOrUpdatePinObject(pinObject);
                                    }
                                }
                            } catch (Exception exception) {
                                MFLogger.d(TAG, "executePendingRequest - ex=" + exception.toString());
                            }
                        }
                        continue;
                    }
                    mFavoriteMappingSetRemoteDataSource.deleteMappingSet(mappingSet, new DeleteMappingSetCallback() {
                        @Override
                        public void onSuccess() {
                            MFLogger.d(TAG, "Inside .executePendingRequest delete pending mapping set name=" + mappingSet.getName() + " success");
                        }

                        @Override
                        public void onFail() {
                            // Adding the pin back keeps the delete queued for the next run.
                            mPinProvider.addPinObject(pin);
                            MFLogger.d(TAG, "Inside .executePendingRequest delete pending mapping set name=" + mappingSet.getName() + " fail");
                        }
                    });
                }
            }
        }
        if (updateMappingSetPins != null && !updateMappingSetPins.isEmpty()) {
            MFLogger.d(TAG, "Inside .executePendingRequest Add/Update pending mapping set.");
            // Uploads for sets that have a delete queued above are unpinned and not sent.
            for (PinObject pin : updateMappingSetPins) {
                mPinProvider.addOrUpdatePinObject(pin);
                final FavoriteMappingSet mappingSet = converter.fromJson(pin.getJsonData(), FavoriteMappingSet.class);
                if (mappingSet != null) {
                    // Ids are compared ignoring case, as in the other pin matches in this class.
                    if (containsIdIgnoreCase(deletedMappingSetIds, mappingSet.getId())) {
                        continue;
                    }
                    MFLogger.d(TAG, "Inside .executePendingRequest Update/Add pending mapping set name=" + mappingSet.getName());
                    mFavoriteMappingSetRemoteDataSource.addOrUpdateMappingSet(mappingSet, new AddOrUpdateMappingSetCallback() {
                        @Override
                        public void onSuccess(FavoriteMappingSet response) {
                            // The server's object id is saved through updateMappingSetById so that
                            // a later delete of this set is sent to the server.
                            mappingSet.setObjectId(response.getObjectId());
                            mFavoriteMappingSetLocalDataSource.updateMappingSetById(mappingSet);
                            MFLogger.d(TAG, "Inside .executePendingRequest Add/update pending mapping set name=" + mappingSet.getName() + " success");
                        }

                        @Override
                        public void onFail() {
                            // A failed upload is queued again in the same way as a failed delete.
                            mPinProvider.addPinObject(pin);
                            MFLogger.d(TAG, "Inside .executePendingRequest Add/update pending mapping set name=" + mappingSet.getName() + " fail");
                        }
                    });
                }
            }
        }
    }

    /**
     * name() of each constant is the key pins are stored and read under, so renaming a constant
     * would leave pins already stored under the old name unread.
     */
    public enum MappingSetPinType {
        DELETE_MAPPING_SET, UPLOAD_MAPPING_SET
    }
}
