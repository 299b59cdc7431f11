/*
 * Parses a default mapping set reply. The caller supplies the device serial at construction
 * because the family stored on the set, and on each of its mappings, comes from
 * DeviceHelper.getDeviceFamily(serial), not from the JSON. toMappingSet is static and takes the
 * family and set type as arguments, so it builds a set from any JSON object of the same shape.
 */
package com.portfolio.platform.response.link.favorite;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.portfolio.platform.response.link.MFMappingResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The default link functions of a device: one mapping set {objectId, title, checksum, mappings}.
 * The other favorite mapping set replies read their sets with toMappingSet.
 */
public class MFGetDefaultFavoriteMappingSetResponse extends MFResponse {
    /**
     * Kept only so that parse can derive the device family.
     */
    private final String deviceSerial;
    private FavoriteMappingSet favoriteMappingSet;

    public MFGetDefaultFavoriteMappingSetResponse(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        favoriteMappingSet = toMappingSet(jsonObject, DeviceHelper.getDeviceFamily(deviceSerial),
                FavoriteMappingSet.MappingSetType.DEFAULT);
    }

    public FavoriteMappingSet getFavoriteMappingSet() {
        return favoriteMappingSet;
    }

    public static FavoriteMappingSet toMappingSet(JSONObject json, MFDeviceFamily deviceFamily,
                                                  FavoriteMappingSet.MappingSetType type) {
        FavoriteMappingSet mappingSet = new FavoriteMappingSet();
        // The null fallback makes a missing key give null rather than an empty string.
        mappingSet.setObjectId(json.optString("objectId", null));
        mappingSet.setName(json.optString("title", null));
        // The title comes in the locale asked for; default and featured sets are shown by it.
        mappingSet.setLocalizedName(mappingSet.getName());
        mappingSet.setChecksum(json.optString("checksum", null));
        mappingSet.setType(type);
        mappingSet.setDeviceFamily(deviceFamily);
        List<Mapping> mappings = new ArrayList<>();
        JSONArray items = json.optJSONArray("mappings");
        // The null check in the loop condition makes a missing mappings key produce an empty list.
        for (int i = 0; items != null && i < items.length(); i++) {
            Mapping mapping = MFMappingResponse.toMapping(items.optJSONObject(i));
            // Each mapping is stamped with the family's string form. deviceFamily must therefore
            // be non-null whenever the set has mappings.
            mapping.setDeviceFamily(deviceFamily.toString());
            mappings.add(mapping);
        }
        // The set always receives a non-null list, which is empty when there were no mappings.
        mappingSet.setMappingList(mappings);
        return mappingSet;
    }
}
