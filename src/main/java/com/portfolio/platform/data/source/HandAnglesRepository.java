/*
 * Serves hand angles per serial number from an in-memory map, a remote source and a local source,
 * and a dirty flag picks which one is asked first. While the cache is dirty, reads go to the
 * remote source. A remote hit updates the cache, answers the caller, and is then saved locally
 * only if its update time is newer than the stored copy. A remote miss falls back to the local
 * copy and then to the default setting for that serial number. A clean cache that lacks the serial
 * number reads the local source and escalates to remote on a miss. refreshHandAngles sets the
 * dirty flag again.
 */
package com.portfolio.platform.data.source;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.data.HandAngles;
import com.portfolio.platform.data.HandAnglesDefaultSetting;

import java.util.HashMap;
import java.util.Map;

public class HandAnglesRepository implements HandAnglesDataSource {
    private static final String TAG = HandAnglesRepository.class.getSimpleName();
    /**
     * Keyed by serial number; stays null until the first cached load, when refreshCache creates
     * it.
     */
    private Map<String, HandAngles> mCacheHandAngles;
    /**
     * Starts true, so the first getHandAngles after construction always goes to the remote source;
     * refreshCache clears it and refreshHandAngles sets it again.
     */
    private boolean mCacheIsDirty = true;
    private HandAnglesDataSource mHandAnglesLocalDataSource;
    private HandAnglesDataSource mHandAnglesRemoteDataSource;

    /**
     * Handles a local read. A hit is cached and returned; a miss escalates to the remote path with
     * the same caller callback.
     */
    class LocalHandAnglesLoadCallback implements LoadHandAnglesCallback {
        final LoadHandAnglesCallback callback;
        final String serialNumber;

        LocalHandAnglesLoadCallback(String serialNumber, LoadHandAnglesCallback callback) {
            this.serialNumber = serialNumber;
            this.callback = callback;
        }

        @Override
        public void onHandAnglesLoaded(HandAngles handAngles) {
            HandAnglesRepository.this.refreshCache(this.serialNumber, handAngles);
            this.callback.onHandAnglesLoaded(handAngles);
        }

        @Override
        public void onDataNotAvailable() {
            HandAnglesRepository.this.getHandAnglesFromRemoteDataSource(this.serialNumber, this.callback);
        }
    }

    /**
     * Handles a remote read for one serial number and owns the fallbacks for when the remote
     * source has nothing.
     */
    class RemoteHandAnglesLoadCallback implements LoadHandAnglesCallback {
        final LoadHandAnglesCallback callback;
        final String serialNumber;

        /**
         * A do-nothing sink for the background save that follows a remote hit, because the caller
         * has already been answered.
         */
        class EmptySaveCallback implements SaveHandAnglesCallback {
            EmptySaveCallback() {
            }

            @Override
            public void onSaveFinished() {
            }
        }

        RemoteHandAnglesLoadCallback(LoadHandAnglesCallback callback, String serialNumber) {
            this.callback = callback;
            this.serialNumber = serialNumber;
        }

        @Override
        public void onHandAnglesLoaded(HandAngles handAngles) {
            HandAnglesRepository.this.refreshCache(this.serialNumber, handAngles);
            this.callback.onHandAnglesLoaded(handAngles);
            MFLogger.d(HandAnglesRepository.TAG, "getHandAnglesFromRemoteDataSource - onHandAnglesLoaded - serialNumber = " + this.serialNumber);
            // The caller is answered before this save starts, so it does not wait on the local
            // write or on the update-time comparison inside it.
            HandAnglesRepository.this.saveHandAngles(handAngles, new EmptySaveCallback());
        }

        @Override
        public void onDataNotAvailable() {
            MFLogger.d(HandAnglesRepository.TAG, "getHandAnglesFromRemoteDataSource - onDataNotAvailable - serialNumber = " + this.serialNumber);
            // On a remote miss the local copy is tried. Its result is returned without calling
            // refreshCache, so mCacheIsDirty stays unchanged and the next read goes remote again.
            HandAnglesRepository.this.mHandAnglesLocalDataSource.getHandAngles(this.serialNumber, new LoadHandAnglesCallback() {
                @Override
                public void onHandAnglesLoaded(HandAngles handAngles) {
                    RemoteHandAnglesLoadCallback.this.callback.onHandAnglesLoaded(handAngles);
                }

                @Override
                public void onDataNotAvailable() {
                    // Neither source has data, so the caller still receives a value: the default
                    // for this serial number. It is not cached, and this path never calls the
                    // caller's onDataNotAvailable.
                    RemoteHandAnglesLoadCallback.this.callback.onHandAnglesLoaded(HandAnglesDefaultSetting.getHandAnglesBySerialNumber(RemoteHandAnglesLoadCallback.this.serialNumber));
                }
            });
        }
    }

    /**
     * Implements the load callback so that saveHandAngles can read the stored copy and compare
     * update times before writing.
     */
    class LocalHandAnglesSaveCallback implements LoadHandAnglesCallback {
        final HandAngles serverHandAngles;
        final SaveHandAnglesCallback saveHandAnglesCallback;

        LocalHandAnglesSaveCallback(HandAngles serverHandAngles, SaveHandAnglesCallback saveHandAnglesCallback) {
            this.serverHandAngles = serverHandAngles;
            this.saveHandAnglesCallback = saveHandAnglesCallback;
        }

        @Override
        public void onHandAnglesLoaded(HandAngles localHandAngles) {
            MFLogger.d(HandAnglesRepository.TAG, "saveHandAngles - onHandAnglesLoaded - productCode = " + localHandAngles.getProductCode());
            MFLogger.d(HandAnglesRepository.TAG, "localHandAngles.getUpdateTime = " + localHandAngles.getUpdateTime() + " serverHandAngles.getUpdateTime = " + this.serverHandAngles.getUpdateTime());
            // Only a strictly newer server value is written. For example, server 200 over local
            // 150 is saved, but equal or older server times write nothing and
            // saveHandAnglesCallback is not called.
            if (this.serverHandAngles.getUpdateTime() > localHandAngles.getUpdateTime()) {
                MFLogger.d(HandAnglesRepository.TAG, "saveHandAngles - update localHandAngles - productCode " + localHandAngles.getProductCode());
                HandAnglesRepository.this.mHandAnglesLocalDataSource.saveHandAngles(this.serverHandAngles, this.saveHandAnglesCallback);
            }
        }

        @Override
        public void onDataNotAvailable() {
            MFLogger.d(HandAnglesRepository.TAG, "saveHandAngles - localHandAngles is null - save new handAngles");
            HandAnglesRepository.this.mHandAnglesLocalDataSource.saveHandAngles(this.serverHandAngles, this.saveHandAnglesCallback);
        }
    }

    public HandAnglesRepository(@Remote HandAnglesDataSource handAnglesRemoteDataSource, @Local HandAnglesDataSource handAnglesLocalDataSource) {
        this.mHandAnglesRemoteDataSource = handAnglesRemoteDataSource;
        this.mHandAnglesLocalDataSource = handAnglesLocalDataSource;
    }

    @Override
    public void getHandAngles(String serialNumber, LoadHandAnglesCallback callback) {
        // The dirty flag wins over a populated cache, so after refreshHandAngles even serial
        // numbers already cached go to the remote source.
        if (this.mCacheHandAngles == null || this.mCacheHandAngles.get(serialNumber) == null || this.mCacheIsDirty) {
            if (this.mCacheIsDirty) {
                MFLogger.d(TAG, "getHandAngles - getHangAnglesFromRemoteDataSource() - serialNumber = " + serialNumber);
                getHandAnglesFromRemoteDataSource(serialNumber, callback);
            } else {
                MFLogger.d(TAG, "getHandAngles - getHandAnglesFromLocalDataSource");
                this.mHandAnglesLocalDataSource.getHandAngles(serialNumber, new LocalHandAnglesLoadCallback(serialNumber, callback));
            }
        } else if (this.mCacheHandAngles.isEmpty()) {
            MFLogger.d(TAG, "getHandAngles - onDataNotAvailable");
            callback.onDataNotAvailable();
        } else {
            MFLogger.d(TAG, "getHandAngles - mCacheHandAngles.size(): " + this.mCacheHandAngles.size());
            // Cache hit: answered synchronously from memory, without touching either source.
            HandAngles foundHandAngles = findHandAnglesBySerialNumber(this.mCacheHandAngles, serialNumber);
            if (foundHandAngles != null) {
                callback.onHandAnglesLoaded(foundHandAngles);
            } else {
                callback.onDataNotAvailable();
            }
        }
    }

    @Override
    public void saveHandAngles(HandAngles serverHandAngles, SaveHandAnglesCallback saveHandAnglesCallback) {
        MFLogger.d(TAG, "saveHandAngles serialNumber = " + serverHandAngles.getSerialNumber());
        // Saving is read-then-write: the local source is read first, and
        // LocalHandAnglesSaveCallback decides whether to write. serverHandAngles must be non-null
        // because its serial number is dereferenced above.
        this.mHandAnglesLocalDataSource.getHandAngles(serverHandAngles.getSerialNumber(), new LocalHandAnglesSaveCallback(serverHandAngles, saveHandAnglesCallback));
    }

    private void getHandAnglesFromRemoteDataSource(String serialNumber, LoadHandAnglesCallback loadHandAnglesCallback) {
        this.mHandAnglesRemoteDataSource.getHandAngles(serialNumber, new RemoteHandAnglesLoadCallback(loadHandAnglesCallback, serialNumber));
    }

    /**
     * Returns null for a null map or a missing key, and also for a key that maps to null.
     */
    private HandAngles findHandAnglesBySerialNumber(Map<String, HandAngles> mapHandAngle, String serialNumber) {
        if (mapHandAngle == null || !mapHandAngle.containsKey(serialNumber)) {
            return null;
        }
        return mapHandAngle.get(serialNumber);
    }

    public void refreshHandAngles() {
        // Only sets the flag; existing entries stay in the map until a later load replaces them.
        this.mCacheIsDirty = true;
    }

    /**
     * Replaces one serial number's entry but marks the whole cache clean. For example, after
     * refreshHandAngles, a remote load of serial A clears the flag, so a later read of a cached
     * serial B is served from memory without reloading.
     */
    private void refreshCache(String serialNumber, HandAngles handAngles) {
        if (this.mCacheHandAngles == null) {
            this.mCacheHandAngles = new HashMap<>();
        } else {
            this.mCacheHandAngles.remove(serialNumber);
        }
        this.mCacheHandAngles.put(serialNumber, handAngles);
        this.mCacheIsDirty = false;
    }
}
