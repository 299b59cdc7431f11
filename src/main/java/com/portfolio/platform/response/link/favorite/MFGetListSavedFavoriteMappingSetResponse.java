/*
 * Turns one page of the user's saved mapping sets into FavoriteMappingSet objects. Each one is
 * built by MFGetDefaultFavoriteMappingSetResponse.toMappingSet with the device family given at
 * construction and the USER_SAVED type. Of the reply's own fields, this class reads only "items".
 */
package com.portfolio.platform.response.link.favorite;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.model.link.FavoriteMappingSet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page of the user's saved mapping sets of a device family: {total, offset, size, items}.
 */
public class MFGetListSavedFavoriteMappingSetResponse extends MFResponse {
    private final MFDeviceFamily deviceFamily;
    private List<FavoriteMappingSet> listFavoriteMappingSet;

    public MFGetListSavedFavoriteMappingSetResponse(MFDeviceFamily deviceFamily) {
        this.deviceFamily = deviceFamily;
    }

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        // This list is replaced on each parse. A reply without "items" gives an empty list, while
        // before parse the getter returns null.
        listFavoriteMappingSet = new ArrayList<>();
        JSONArray items = jsonObject.optJSONArray("items");
        for (int i = 0; items != null && i < items.length(); i++) {
            listFavoriteMappingSet.add(MFGetDefaultFavoriteMappingSetResponse.toMappingSet(items.optJSONObject(i),
                    deviceFamily, FavoriteMappingSet.MappingSetType.USER_SAVED));
        }
    }

    public List<FavoriteMappingSet> getListFavoriteMappingSet() {
        return listFavoriteMappingSet;
    }
}
