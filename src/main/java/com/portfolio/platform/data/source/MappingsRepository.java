/*
 * Combines a local store, a remote service and an in-memory cache keyed by device id behind one
 * MappingsDataSource. Reads try the cache, then local storage, then the remote; writes go to local
 * storage and the cache first, then to the remote. Before each remote write, a pin object holding
 * the request type name and its payload is stored, and executePendingRequest later reads those
 * pins by type and resends them. Clearing or replacing all of a device's mappings first deletes
 * every older pin for that device.
 */
package com.portfolio.platform.data.source;

import android.text.TextUtils;

import com.solrerio.PinObjectDataSource;
import com.google.common.base.Preconditions;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.log.MFLogger;
import com.google.gson.Gson;
import com.portfolio.platform.data.source.remote.MappingsRemoteDataSource;
import com.portfolio.platform.model.PinObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MappingsRepository implements MappingsDataSource {
    private final String TAG = getClass().getSimpleName();
    /**
     * One flag for all devices: refreshMappings and clearCache set it, and any refreshCache call
     * resets it, so a reload for one device ends the forced remote read for every device.
     */
    private boolean mCacheIsDirty = false;
    /**
     * Created by the first refreshCache call and null until then, so every reader checks it before
     * use; clearCache empties it but never sets it back to null.
     */
    private Map<String, List<Mapping>> mCachedMappings;
    private final MappingsDataSource mMappingsRemoteDataSource;
    private final MappingsDataSource mMappingsLocalDataSource;
    /**
     * Holds the pin objects that executePendingRequest reads to resend remote requests.
     */
    private final PinObjectDataSource mPinProvider;


    public MappingsRepository(@Remote MappingsDataSource mappingsRemoteDataSource,
                       @Local MappingsDataSource mappingsLocalDataSource, PinObjectDataSource pinProvider) {
        this.mMappingsRemoteDataSource = mappingsRemoteDataSource;
        this.mMappingsLocalDataSource = mappingsLocalDataSource;
        this.mPinProvider = pinProvider;
    }

    /**
     * Serves the cached list only when an entry exists and the cache is not dirty. When dirty, it
     * goes straight to the remote and skips local storage; otherwise it asks local storage and
     * falls back to the remote on onDataNotAvailable. A local hit is cached but not written back,
     * while a remote hit is both cached and saved locally.
     */
    @Override
    public void getMappings(final String deviceId, final LoadMappingsCallback callback) {
        MFLogger.d(TAG, "getMappings - deviceId: ".concat(deviceId));
        Preconditions.checkNotNull(deviceId);
        Preconditions.checkNotNull(callback);
        if (mCachedMappings != null && mCachedMappings.get(deviceId) != null && !mCacheIsDirty) {
            callback.onMappingsLoaded(mCachedMappings.get(deviceId));
        } else if (mCacheIsDirty) {
            getMappingsFromRemoteDataSource(deviceId, callback);
        } else {
            mMappingsLocalDataSource.getMappings(deviceId, new LoadMappingsCallback() {
                @Override
                public void onMappingsLoaded(List<Mapping> mappingList) {
                    refreshCache(deviceId, mappingList);
                    callback.onMappingsLoaded(mappingList);
                }

                @Override
                public void onDataNotAvailable() {
                    getMappingsFromRemoteDataSource(deviceId, callback);
                }
            });
        }
    }

    /**
     * Writes local storage and the cache before any network call, so reads see the new list at
     * once. The remote copy is cleared first, and the new list is sent only after that succeeds.
     * Both error paths report onSetMappingsSuccess with the list the caller passed, so this method
     * never calls onSetMappingsError.
     */
    @Override
    public void setMappings(final String deviceId, final List<Mapping> mappings, final SetMappingsCallback callback) {
        MFLogger.d(TAG, "setMappings");
        mMappingsLocalDataSource.setMappings(deviceId, mappings, null);
        refreshCache(deviceId, mappings);

        // Older pins of all four types are dropped before the new SET_MAPPINGS pin is added; in
        // the reverse order the new pin would be deleted along with them.
        unpinAllObject(deviceId);

        final PinObject pinObject = new PinObject(MappingsRemoteDataSource.MappingRequest.SET_MAPPINGS.name(), deviceId);
        mPinProvider.addPinObject(pinObject);

        mMappingsRemoteDataSource.deleteAllMappings(deviceId, new DeleteAllMappingsCallback() {
            @Override
            public void onDeleteAllMappingsSuccess() {
                mMappingsRemoteDataSource.setMappings(deviceId, mappings, new SetMappingsCallback() {
                    @Override
                    public void onSetMappingsSuccess(List<Mapping> savedMappings, List<Mapping> unMappings) {
                        MFLogger.d(TAG, "setMappings mMappingsRemoteDataSource onSetMappingsSuccess");
                        // The pin is passed to addOrUpdatePinObject both on success and on error
                        // 299. A pin left untouched after any other error stays queued for replay.
                        mPinProvider.addOrUpdatePinObject(pinObject);
                        // Each pending mapping goes through updateMapping, which stores, caches
                        // and pins it on its own, and is then appended to the saved list. Example:
                        // saved [a, b] and pending [c] give [a, b, c], and that list is stored,
                        // cached and returned.
                        if (unMappings != null) {
                            for (Mapping mapping : unMappings) {
                                updateMapping(mapping, null);
                            }
                            savedMappings.addAll(unMappings);
                        }
                        // The caller's pending list is null because the pending mappings are
                        // already merged into the saved list.
                        mMappingsLocalDataSource.setMappings(deviceId, savedMappings, null);
                        refreshCache(deviceId, savedMappings);
                        if (callback != null) {
                            callback.onSetMappingsSuccess(savedMappings, null);
                        }
                    }

                    @Override
                    public void onSetMappingsError(int error) {
                        if (error == 299) {
                            mPinProvider.addOrUpdatePinObject(pinObject);
                        }
                        if (callback != null) {
                            callback.onSetMappingsSuccess(mappings, null);
                        }
                    }
                });
            }

            @Override
            public void onDeleteAllMappingsError(int error) {
                if (error == 299) {
                    mPinProvider.addOrUpdatePinObject(pinObject);
                }
                if (callback != null) {
                    callback.onSetMappingsSuccess(mappings, null);
                }
            }
        });
    }

    /**
     * Inserts locally, caches the mapping, then pins it and sends it. On success the copy returned
     * by the remote is written with the local updateMapping, since the row was already inserted.
     * Every error path still calls onSetMappingSuccess with the mapping that was passed in.
     */
    @Override
    public void insertMapping(final Mapping mapping, final SetMappingCallback callback) {
        MFLogger.d(TAG, "insertMapping - mapping: " + mapping.toString());
        mMappingsLocalDataSource.insertMapping(mapping, null);
        refreshCache(mapping.getDeviceId(), mapping);
        final PinObject pinObject = new PinObject(MappingsRemoteDataSource.MappingRequest.INSERT_MAPPING.name(), mapping);
        mPinProvider.addPinObject(pinObject);
        mMappingsRemoteDataSource.insertMapping(mapping, new SetMappingCallback() {
            @Override
            public void onSetMappingSuccess(Mapping mapping) {
                mPinProvider.addOrUpdatePinObject(pinObject);
                mMappingsLocalDataSource.updateMapping(mapping, null);
                refreshCache(mapping.getDeviceId(), mapping);
                if (callback != null) {
                    callback.onSetMappingSuccess(mapping);
                }
            }

            @Override
            public void onSetMappingError(int error) {
                // Only errors 403, 299 and 409 touch the pin; any other code leaves it as it was
                // added.
                if (error == 403 || error == 299) {
                    mPinProvider.addOrUpdatePinObject(pinObject);
                } else if (error == 409) {
                    mPinProvider.addOrUpdatePinObject(pinObject);
                    // The update goes straight to the remote, without updateMapping's fallback to
                    // insertMapping on 404, so the two cannot keep calling each other.
                    mMappingsRemoteDataSource.updateMapping(mapping, null);
                }
                if (callback != null) {
                    callback.onSetMappingSuccess(mapping);
                }
            }
        });
    }

    /**
     * Follows the insertMapping flow with an UPDATE_MAPPING pin: local storage and the cache
     * change before the remote call. Callers always get onSetMappingSuccess, with the remote's
     * copy on success and the input mapping on error.
     */
    @Override
    public void updateMapping(final Mapping mapping, final SetMappingCallback callback) {
        mMappingsLocalDataSource.updateMapping(mapping, null);
        refreshCache(mapping.getDeviceId(), mapping);
        final PinObject pinObject = new PinObject(MappingsRemoteDataSource.MappingRequest.UPDATE_MAPPING.name(), mapping);
        mPinProvider.addPinObject(pinObject);
        mMappingsRemoteDataSource.updateMapping(mapping, new SetMappingCallback() {
            @Override
            public void onSetMappingSuccess(Mapping mapping) {
                mPinProvider.addOrUpdatePinObject(pinObject);
                mMappingsLocalDataSource.updateMapping(mapping, null);
                refreshCache(mapping.getDeviceId(), mapping);
                if (callback != null) {
                    callback.onSetMappingSuccess(mapping);
                }
            }

            @Override
            public void onSetMappingError(int error) {
                if (error == 403 || error == 299) {
                    mPinProvider.addOrUpdatePinObject(pinObject);
                } else if (error == 404) {
                    mPinProvider.addOrUpdatePinObject(pinObject);
                    insertMapping(mapping, null);
                }
                if (callback != null) {
                    callback.onSetMappingSuccess(mapping);
                }
            }
        });
    }

    /**
     * Changes only the remote side and the pins, so local storage and the cache keep the device's
     * mappings. Unlike setMappings, a remote error reaches the caller as onDeleteAllMappingsError
     * with the same code.
     */
    @Override
    public void disableMappings(final String deviceId, final DeleteAllMappingsCallback callback) {
        MFLogger.d(TAG, "disableMappings");
        unpinAllObject(deviceId);
        final PinObject pinObject = new PinObject(MappingsRemoteDataSource.MappingRequest.DELETE_MAPPINGS.name(), deviceId);
        mPinProvider.addPinObject(pinObject);
        mMappingsRemoteDataSource.disableMappings(deviceId, new DeleteAllMappingsCallback() {
            @Override
            public void onDeleteAllMappingsSuccess() {
                MFLogger.d(TAG, "disableMappings onDeleteAllMappingsSuccess");
                mPinProvider.addOrUpdatePinObject(pinObject);
                if (callback != null) {
                    callback.onDeleteAllMappingsSuccess();
                }
            }

            @Override
            public void onDeleteAllMappingsError(int error) {
                MFLogger.d(TAG, "disableMappings onDeleteAllMappingsError");
                if (error == 299) {
                    mPinProvider.addOrUpdatePinObject(pinObject);
                }
                if (callback != null) {
                    callback.onDeleteAllMappingsError(error);
                }
            }
        });
    }


    /**
     * Clears local storage and the device's cache entry, then sends the same remote disable
     * request with a DELETE_MAPPINGS pin, as disableMappings does. Because the entry is removed
     * rather than the cache marked dirty, the next getMappings for this device asks local storage
     * first.
     */
    @Override
    public void deleteAllMappings(final String deviceId, final DeleteAllMappingsCallback callback) {
        MFLogger.d(TAG, "deleteAllMappings - deviceId: ".concat(deviceId));
        mMappingsLocalDataSource.deleteAllMappings(deviceId, null);
        if (mCachedMappings != null) {
            mCachedMappings.remove(deviceId);
        }
        unpinAllObject(deviceId);
        final PinObject pinObject = new PinObject(MappingsRemoteDataSource.MappingRequest.DELETE_MAPPINGS.name(), deviceId);
        mPinProvider.addPinObject(pinObject);
        mMappingsRemoteDataSource.disableMappings(deviceId, new DeleteAllMappingsCallback() {
            @Override
            public void onDeleteAllMappingsSuccess() {
                MFLogger.d(TAG, "disableMappings onDeleteAllMappingsSuccess");
                mPinProvider.addOrUpdatePinObject(pinObject);
                if (callback != null) {
                    callback.onDeleteAllMappingsSuccess();
                }
            }

            @Override
            public void onDeleteAllMappingsError(int error) {
                MFLogger.d(TAG, "disableMappings onDeleteAllMappingsError");
                if (error == 299) {
                    mPinProvider.addOrUpdatePinObject(pinObject);
                }
                if (callback != null) {
                    callback.onDeleteAllMappingsError(error);
                }
            }
        });
    }


    /**
     * Marks the cache dirty without emptying it; the next getMappings for any device goes to the
     * remote, and the refreshCache that follows resets the flag.
     */
    public void refreshMappings() {
        mCacheIsDirty = true;
    }

    /**
     * A remote result is cached and then saved locally as a full replacement; onDataNotAvailable
     * is passed on without touching the cache or storage.
     */
    private void getMappingsFromRemoteDataSource(final String deviceId, final LoadMappingsCallback callback) {
        mMappingsRemoteDataSource.getMappings(deviceId, new LoadMappingsCallback() {
            @Override
            public void onMappingsLoaded(List<Mapping> mappingList) {
                refreshCache(deviceId, mappingList);
                mMappingsLocalDataSource.setMappings(deviceId, mappingList, null);
                if (callback != null) {
                    callback.onMappingsLoaded(mappingList);
                }
            }

            @Override
            public void onDataNotAvailable() {
                if (callback != null) {
                    callback.onDataNotAvailable();
                }
            }
        });
    }

    /**
     * Merges one mapping into a device's cached list: the first entry with the same gesture
     * (compared with ==) is replaced in place, and the mapping is appended if the list still lacks
     * an equal element. Example: cached [A(g1), B(g2)] plus C(g2) gives [A, C]; plus D(g3) gives
     * [A, B, D]. When there is no cache map yet, the device gets a new list holding only this
     * mapping.
     */
    private void refreshCache(String deviceId, Mapping mapping) {
        List<Mapping> mappings;
        if (mCachedMappings == null) {
            mCachedMappings = new HashMap<>();
            mappings = new ArrayList<>();
            mappings.add(mapping);
        } else {
            mappings = mCachedMappings.get(deviceId);
            if (mappings != null) {
                for (Mapping item : mappings) {
                    if (item.getGesture() == mapping.getGesture()) {
                        mappings.set(mappings.indexOf(item), mapping);
                        break;
                    }
                }
                if (!mappings.contains(mapping)) {
                    mappings.add(mapping);
                }
            }
        }
        mCachedMappings.put(deviceId, mappings);
        mCacheIsDirty = false;
    }


    /**
     * Stores the given list object itself, not a copy, so later single-mapping refreshes for this
     * device change that same list.
     */
    private void refreshCache(String deviceId, List<Mapping> mappingList) {
        if (mCachedMappings == null) {
            mCachedMappings = new HashMap<>();
        } else {
            mCachedMappings.remove(deviceId);
        }
        mCachedMappings.put(deviceId, mappingList);
        mCacheIsDirty = false;
    }

    /**
     * For each request type, deletes every pin that belongs to this device.
     */
    private void unpinAllObject(final String deviceId) {
        // SET_MAPPINGS and DELETE_MAPPINGS pins hold the device id as a JSON string, while
        // INSERT_MAPPING and UPDATE_MAPPING pins hold a whole Mapping and are matched on its
        // device id. deviceId must not be null, because it is the receiver of equals.
        List<PinObject> setMappingPinObjects = mPinProvider.getPinObjects(MappingsRemoteDataSource.MappingRequest.SET_MAPPINGS.name());
        Gson jsonConverter = new Gson();
        for (PinObject object : setMappingPinObjects) {
            String deviceIdPin = jsonConverter.fromJson(object.getJsonData(), String.class);
            if (deviceId.equals(deviceIdPin)) {
                mPinProvider.deletePinObject(object);
            }
        }
        List<PinObject> createMappingPinObjects = mPinProvider.getPinObjects(MappingsRemoteDataSource.MappingRequest.INSERT_MAPPING.name());
        for (PinObject object : createMappingPinObjects) {
            Mapping mappingPin = jsonConverter.fromJson(object.getJsonData(), Mapping.class);
            if (mappingPin != null && deviceId.equals(mappingPin.getDeviceId())) {
                mPinProvider.deletePinObject(object);
            }
        }

        List<PinObject> updateMappingPinObjects = mPinProvider.getPinObjects(MappingsRemoteDataSource.MappingRequest.UPDATE_MAPPING.name());
        for (PinObject object : updateMappingPinObjects) {
            Mapping mappingPin = jsonConverter.fromJson(object.getJsonData(), Mapping.class);
            if (mappingPin != null && deviceId.equals(mappingPin.getDeviceId())) {
                mPinProvider.deletePinObject(object);
            }
        }
        List<PinObject> deleteMappingPinObjects = mPinProvider.getPinObjects(MappingsRemoteDataSource.MappingRequest.DELETE_MAPPINGS.name());
        for (PinObject object : deleteMappingPinObjects) {
            String deviceIdPin = jsonConverter.fromJson(object.getJsonData(), String.class);
            if (deviceId.equals(deviceIdPin)) {
                mPinProvider.deletePinObject(object);
            }
        }
    }


    /**
     * Reads all four pin lists up front, then resends them in a fixed order: whole-device deletes,
     * whole-device sets, inserts, updates. Each resend goes through the public methods, which add
     * a fresh pin of their own. A SET_MAPPINGS pin holds only a device id, so the list sent is
     * whatever local storage holds now, and nothing is sent when local storage has no data.
     */
    public void executePendingRequest() {
        MFLogger.d(TAG, "executePendingRequest");
        List<PinObject> deleteMappingsPinObjects = mPinProvider.getPinObjects(MappingsRemoteDataSource.MappingRequest.DELETE_MAPPINGS.name());
        List<PinObject> setMappingsPinObjects = mPinProvider.getPinObjects(MappingsRemoteDataSource.MappingRequest.SET_MAPPINGS.name());
        List<PinObject> createMappingsPinObjects = mPinProvider.getPinObjects(MappingsRemoteDataSource.MappingRequest.INSERT_MAPPING.name());
        List<PinObject> updateMappingsPinObjects = mPinProvider.getPinObjects(MappingsRemoteDataSource.MappingRequest.UPDATE_MAPPING.name());
        Gson jsonConverter = new Gson();

        List<String> deleteAllMappings = filterStringPinObject(deleteMappingsPinObjects);
        for (final String deviceId : deleteAllMappings) {
            deleteAllMappings(deviceId, null);
        }

        List<String> deviceIds = filterStringPinObject(setMappingsPinObjects);
        for (final String deviceId : deviceIds) {
            mMappingsLocalDataSource.getMappings(deviceId, new LoadMappingsCallback() {
                @Override
                public void onMappingsLoaded(List<Mapping> mappings) {
                    setMappings(deviceId, mappings, null);
                }

                @Override
                public void onDataNotAvailable() {
                }
            });
        }

        List<Mapping> createMappings = filterMappingsPinObject(createMappingsPinObjects);
        for (Mapping mapping : createMappings) {
            insertMapping(mapping, null);
        }

        List<Mapping> updateMappings = filterMappingsPinObject(updateMappingsPinObjects);
        for (Mapping mapping : updateMappings) {
            updateMapping(mapping, null);
        }
    }

    /**
     * Empties the map but keeps it allocated, and marks it dirty so the next getMappings loads
     * from the remote.
     */
    public void clearCache() {
        mCacheIsDirty = true;
        if (mCachedMappings != null) {
            mCachedMappings.clear();
        }
    }

    /**
     * Turns pins into distinct, non-empty device ids, compared case-insensitively, keeping the
     * first spelling seen: pins "abc", "ABC", "def" give ["abc", "def"]. Each pin is passed to
     * addOrUpdatePinObject before it is parsed. A null list gives an empty result, and an
     * exception ends the loop and returns the ids gathered so far.
     */
    private List<String> filterStringPinObject(List<PinObject> pinObjects) {
        List<String> filteredList = new ArrayList<>();
        if (pinObjects == null) {
            return filteredList;
        }
        try {
            Gson jsonConverter = new Gson();
            for (PinObject pinObject : pinObjects) {
                mPinProvider.addOrUpdatePinObject(pinObject);
                String currentValue = jsonConverter.fromJson(pinObject.getJsonData(), String.class);
                if (!TextUtils.isEmpty(currentValue)) {
                    if (filteredList.isEmpty()) {
                        filteredList.add(currentValue);
                    } else {
                        boolean isNew = true;
                        for (String filteredValue : filteredList) {
                            if (currentValue.equalsIgnoreCase(filteredValue)) {
                                isNew = false;
                                break;
                            }
                        }
                        if (isNew) {
                            filteredList.add(currentValue);
                        }
                    }
                }
            }
        } catch (Exception e) {
            MFLogger.e(TAG, "filterStringPinObject - ex=" + e);
        }
        return filteredList;
    }

    /**
     * Works like filterStringPinObject for Mapping pins: pins that parse to null or to a mapping
     * with an empty device id are skipped, and duplicates are found with Mapping.equals, not by
     * device id.
     */
    private List<Mapping> filterMappingsPinObject(List<PinObject> pinObjects) {
        List<Mapping> filteredList = new ArrayList<>();
        if (pinObjects == null) {
            return filteredList;
        }
        try {
            Gson jsonConverter = new Gson();
            for (PinObject pinObject : pinObjects) {
                mPinProvider.addOrUpdatePinObject(pinObject);
                Mapping currentValue = jsonConverter.fromJson(pinObject.getJsonData(), Mapping.class);
                if (currentValue != null && !TextUtils.isEmpty(currentValue.getDeviceId())) {
                    if (filteredList.isEmpty()) {
                        filteredList.add(currentValue);
                    } else {
                        boolean isNew = true;
                        for (Mapping filteredValue : filteredList) {
                            if (currentValue.equals(filteredValue)) {
                                isNew = false;
                                break;
                            }
                        }
                        if (isNew) {
                            filteredList.add(currentValue);
                        }
                    }
                }
            }
        } catch (Exception e) {
            MFLogger.e(TAG, "filterMappingsPinObject - ex=" + e);
        }
        return filteredList;
    }
}
