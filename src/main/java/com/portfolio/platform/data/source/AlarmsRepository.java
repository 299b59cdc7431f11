/*
 * Serves the alarms through an in-memory list that is filled by whichever of two sources answers
 * first. Normally the phone's store is read first and the server is asked only when the phone has
 * none; after refreshAlarms that order is reversed. Alarms that come from the server are written
 * into the phone's store before they are cached. Saving or deleting drops the cache, so the next
 * read goes back to the sources.
 */
package com.portfolio.platform.data.source;

import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.solrerio.PinObjectDataSource;
import com.solrerio.SharedPreferencesManager;

import java.util.List;

/**
 * The alarms, read through an in-memory copy: from the phone, or from the server after
 * refreshAlarms (falling back to the phone's alarms when the server has none to give).
 */
public class AlarmsRepository implements AlarmsDataSource {
    private final AlarmsDataSource mAlarmsRemoteDataSource;
    private final AlarmsDataSource mAlarmsLocalDataSource;
    private final AlarmsSettingRepository mAlarmsSettingRepository;
    private final PinObjectDataSource mPinProvider;
    private final SharedPreferencesManager mSharedPreferencesManager;
    /**
     * The same list object last handed to a caller, not a copy. It is null until the first
     * successful load, and again after any save or delete.
     */
    private List<Alarm> mCachedAlarms;
    /**
     * Set by refreshAlarms and cleared by refreshCache. While it is true, the cache is ignored and
     * the server is read first.
     */
    private boolean mCacheIsDirty;

    public AlarmsRepository(@Remote AlarmsDataSource alarmsRemoteDataSource, @Local AlarmsDataSource alarmsLocalDataSource,
                            AlarmsSettingRepository alarmsSettingRepository, PinObjectDataSource pinProvider,
                            SharedPreferencesManager sharedPreferencesManager) {
        this.mAlarmsRemoteDataSource = alarmsRemoteDataSource;
        this.mAlarmsLocalDataSource = alarmsLocalDataSource;
        this.mAlarmsSettingRepository = alarmsSettingRepository;
        this.mPinProvider = pinProvider;
        this.mSharedPreferencesManager = sharedPreferencesManager;
    }

    @Override
    public void getAlarms(final LoadAlarmsCallback callback) {
        // A clean, non-null cache is returned at once, without touching either source.
        if (this.mCachedAlarms != null && !this.mCacheIsDirty) {
            callback.onAlarmsLoaded(this.mCachedAlarms);
            return;
        }
        // The dirty flag decides which source is first and which is second: dirty gives server
        // then phone, clean gives phone then server. For example, after refreshAlarms an empty
        // server answer falls through to the phone's alarms.
        final AlarmsDataSource first = this.mCacheIsDirty ? this.mAlarmsRemoteDataSource : this.mAlarmsLocalDataSource;
        final AlarmsDataSource second = this.mCacheIsDirty ? this.mAlarmsLocalDataSource : this.mAlarmsRemoteDataSource;
        first.getAlarms(new LoadAlarmsCallback() {
            @Override
            public void onAlarmsLoaded(List<Alarm> alarms) {
                // Only server results are copied into the phone's store, one saveAlarm per alarm,
                // so a later clean read finds them locally. Reading the phone never writes back.
                if (first == mAlarmsRemoteDataSource) {
                    for (Alarm alarm : alarms) {
                        mAlarmsLocalDataSource.saveAlarm(alarm);
                    }
                }
                // Caching clears the dirty flag, so one refreshAlarms forces just one server-first
                // read.
                refreshCache(alarms);
                callback.onAlarmsLoaded(alarms);
            }

            @Override
            public void onDataNotAvailable() {
                second.getAlarms(new LoadAlarmsCallback() {
                    @Override
                    public void onAlarmsLoaded(List<Alarm> alarms) {
                        if (second == mAlarmsRemoteDataSource) {
                            for (Alarm alarm : alarms) {
                                mAlarmsLocalDataSource.saveAlarm(alarm);
                            }
                        }
                        refreshCache(alarms);
                        callback.onAlarmsLoaded(alarms);
                    }

                    @Override
                    public void onDataNotAvailable() {
                        // Neither source had data, so the cache and the dirty flag stay as they
                        // were; a pending refresh still applies to the next call.
                        callback.onDataNotAvailable();
                    }
                });
            }
        });
    }

    /**
     * Stores the alarm on the phone and sends it to the server.
     */
    @Override
    public void saveAlarm(Alarm alarm) {
        this.mAlarmsLocalDataSource.saveAlarm(alarm);
        this.mAlarmsRemoteDataSource.saveAlarm(alarm);
        // Only the cache is dropped and the dirty flag is left alone, so the next getAlarms reads
        // the phone first unless a refresh is pending.
        this.mCachedAlarms = null;
    }

    /**
     * Deletes the alarm on the phone and on the server.
     */
    @Override
    public void deleteAlarm(Alarm alarm) {
        // The server is asked first, while the phone still has the alarm's server id.
        this.mAlarmsRemoteDataSource.deleteAlarm(alarm);
        this.mAlarmsLocalDataSource.deleteAlarm(alarm);
        this.mCachedAlarms = null;
    }

    /**
     * The next getAlarms reads the server first.
     */
    public void refreshAlarms() {
        this.mCacheIsDirty = true;
    }

    private void refreshCache(List<Alarm> alarms) {
        this.mCachedAlarms = alarms;
        this.mCacheIsDirty = false;
    }
}
