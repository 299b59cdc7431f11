/*
 * Reads the server's copy of one saved mapping set; the whole reply is a single set, not a list.
 * It is converted by MFGetDefaultFavoriteMappingSetResponse.toMappingSet with the device family of
 * the serial given at construction and the USER_SAVED type.
 */
package com.portfolio.platform.response.link.favorite;

import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.link.FavoriteMappingSet;

import org.json.JSONObject;

/**
 * The saved mapping set as the server stored it, with its objectId.
 */
public class MFUpdateSavedFavoriteMappingSetResponse extends MFResponse {
    private final String deviceSerial;
    /**
     * Null until parse has run.
     */
    private FavoriteMappingSet favoriteMappingSet;

    public MFUpdateSavedFavoriteMappingSetResponse(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        favoriteMappingSet = MFGetDefaultFavoriteMappingSetResponse.toMappingSet(jsonObject,
                DeviceHelper.getDeviceFamily(deviceSerial),
                FavoriteMappingSet.MappingSetType.USER_SAVED);
    }

    public FavoriteMappingSet getFavoriteMappingSet() {
        return favoriteMappingSet;
    }
}
