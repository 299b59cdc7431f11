/*
 * Keeps a device's button mappings in the store that DataManager hands out, and answers each
 * request through the caller's callback at once, on the calling thread. Every method fetches the
 * store anew through getStore rather than holding it. Writes go through saveMapping and removals
 * through deleteMappingsByDeviceId, so replacing a list means clearing by device id first.
 */
package com.portfolio.platform.data.source.local;

import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.portfolio.platform.data.source.MappingsDataSource;
import com.solrerio.DataManager;
import com.solrerio.DeviceMappingStore;

import java.util.List;

/**
 * The button mappings stored on the phone, shared by the devices of one family.
 */
public class MappingsLocalDataSource implements MappingsDataSource {

    private DeviceMappingStore getStore() {
        return DataManager.getInstance().getDeviceProvider();
    }

    @Override
    public void getMappings(String deviceId, LoadMappingsCallback callback) {
        List<Mapping> mappings = getStore().getMappingsByDeviceId(deviceId);
        // A null result and an empty list are treated alike, so a device with no stored mappings
        // reports no data rather than an empty success.
        if (mappings == null || mappings.isEmpty()) {
            callback.onDataNotAvailable();
        } else {
            callback.onMappingsLoaded(mappings);
        }
    }

    /**
     * Replaces the device's stored mappings with the given ones.
     */
    @Override
    public void setMappings(String deviceId, List<Mapping> mappingList, SetMappingsCallback callback) {
        // Clearing first means mappings absent from the new list do not survive; an empty list
        // leaves the device with none and still reports success.
        getStore().deleteMappingsByDeviceId(deviceId);
        for (Mapping mapping : mappingList) {
            // Each mapping passed in is stamped with the device id before it is saved, so the
            // caller's objects are changed too.
            mapping.setDeviceId(deviceId);
            getStore().saveMapping(mapping);
        }
        if (callback != null) {
            callback.onSetMappingsSuccess(mappingList, null);
        }
    }

    @Override
    public void insertMapping(Mapping mapping, SetMappingCallback callback) {
        // Locally an insert and an update take the same path into saveMapping.
        updateMapping(mapping, callback);
    }

    @Override
    public void updateMapping(Mapping mapping, SetMappingCallback callback) {
        getStore().saveMapping(mapping);
        if (callback != null) {
            callback.onSetMappingSuccess(mapping);
        }
    }

    @Override
    public void disableMappings(String deviceId, DeleteAllMappingsCallback callback) {
        // Disabling has no local state of its own; it removes the device's mappings.
        deleteAllMappings(deviceId, callback);
    }

    @Override
    public void deleteAllMappings(String deviceId, DeleteAllMappingsCallback callback) {
        getStore().deleteMappingsByDeviceId(deviceId);
        if (callback != null) {
            callback.onDeleteAllMappingsSuccess();
        }
    }
}
