/*
 * Declares the storage contract for paired devices, SKU records, button mappings, favourite
 * mapping sets and unsupported actions. Most collections are scoped by MFDeviceFamily or looked up
 * by string id, and implementations decide how they persist.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.portfolio.platform.model.DeviceModel;
import com.portfolio.platform.model.SKUModel;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.portfolio.platform.model.link.UnsupportedAction;

import java.util.List;

public interface DeviceMappingStore {
    void addUnsupportedAction(UnsupportedAction unsupportedAction);

    List<DeviceModel> getDevices();

    List<SKUModel> getSkus();

    /**
     * Pairs with saveSkus for replacing the whole SKU list.
     */
    boolean clearSkus();

    void saveSkus(List<SKUModel> list);

    boolean addOrUpdateMappingSet(FavoriteMappingSet favoriteMappingSet);

    void saveDevice(DeviceModel deviceModel);

    /**
     * Pairs with getActiveMappingSet, which reads the active set back for one family.
     */
    void setActiveMappingSet(FavoriteMappingSet mappingSet);

    boolean removeMappingSet(FavoriteMappingSet favoriteMappingSet);

    void saveMapping(Mapping mapping);

    /**
     * Mappings are partitioned by device family; clearMappings works on the same partition.
     */
    List<Mapping> getMappings(MFDeviceFamily deviceFamily);

    void clearMappings(MFDeviceFamily deviceFamily);

    List<FavoriteMappingSet> getFavoriteMappingSets(MFDeviceFamily family);

    boolean deleteDefaultMappingSet(MFDeviceFamily deviceFamily);

    DeviceModel getDeviceById(String deviceId);

    void deleteDeviceById(String deviceId);

    /**
     * Device-scoped counterpart to the family-partitioned getMappings and clearMappings.
     */
    List<Mapping> getMappingsByDeviceId(String deviceId);

    void deleteMappingsByDeviceId(String deviceId);

    boolean deleteMappingSetById(String mappingSetId);

    FavoriteMappingSet getMappingSetById(String setId);

    /**
     * Finds a SKU from a serial-number prefix rather than a full id.
     */
    SKUModel getSkuBySerialNumberPrefix(String serialNumberPrefix);

    UnsupportedAction getUnsupportedActionById(String actionId);

    boolean deleteFeatureMappingSets(MFDeviceFamily family);

    FavoriteMappingSet getActiveMappingSet(MFDeviceFamily family);

    List<FavoriteMappingSet> getMappingSetsForFamily(MFDeviceFamily family);

    /**
     * Narrows getMappingSetsForFamily further by set type.
     */
    List<FavoriteMappingSet> getMappingSetsByType(MFDeviceFamily family, FavoriteMappingSet.MappingSetType mappingSetType);

    FavoriteMappingSet getDefaultMappingSet(MFDeviceFamily family);

    void updateMappingSetById(FavoriteMappingSet favoriteMappingSet);

    /**
     * Sync state is given as a plain int.
     */
    void setDeviceSyncState(String deviceID, int syncState);
}
