/*
 * Adapts a DataPointListener to the DataSourceListener.Stub binder type, handing each incoming
 * onDataPoint call unchanged to the wrapped listener. Forwarders are built only through
 * ForwarderCache. ForwarderCache is a process-wide singleton that maps each listener to one
 * forwarder, so registering the same listener twice yields the same binder object.
 */
package com.solrerio;

import android.os.RemoteException;

import com.google.android.gms.fitness.data.DataPoint;

import java.util.HashMap;
import java.util.Map;

public class DataPointForwarder extends DataSourceListener.Stub {
    private final DataPointListener delegate;

    /** Keeps one forwarder per listener so the same binder is reused for repeated registrations. */
    public static class ForwarderCache {
        private static final ForwarderCache instance;
        private final Map<DataPointListener, DataPointForwarder> forwarders;

        static {
            instance = new ForwarderCache();
        }

        private ForwarderCache() {
            this.forwarders = new HashMap<>();
        }

        public static ForwarderCache getInstance() {
            return instance;
        }

        /**
         * Lookup and insertion happen under one lock on the map, so two threads asking for the
         * same listener at once still get a single forwarder. Keys match by the listener's equals
         * and hashCode.
         */
        public DataPointForwarder getOrCreate(DataPointListener listener) {
            DataPointForwarder dataPointForwarder;
            synchronized (this.forwarders) {
                dataPointForwarder = this.forwarders.get(listener);
                if (dataPointForwarder == null) {
                    dataPointForwarder = new DataPointForwarder(listener);
                    this.forwarders.put(listener, dataPointForwarder);
                }
            }
            return dataPointForwarder;
        }
    }

    private DataPointForwarder(DataPointListener listener) {
        this.delegate = Preconditions.checkNotNull(listener);
    }

    @Override
    public void onDataPoint(DataPoint dataPoint) throws RemoteException {
        this.delegate.onDataPoint(dataPoint);
    }
}
