/*
 * Turns the server's reply listing a device's featured mapping sets into FavoriteMappingSet
 * objects and keeps the reply's checksum and timestamps. The serial given at construction is
 * turned into a device family. That family and the FEATURE type are passed with each item to
 * MFGetDefaultFavoriteMappingSetResponse.toMappingSet. The getters return null or zero until parse
 * has run.
 */
package com.portfolio.platform.response.link.favorite;

import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.link.FavoriteMappingSet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The featured link functions of a device: {checksum, createdTime, updatedTime, items:[set]}.
 */
public class MFGetFeaturedFavoriteMappingSetResponse extends MFResponse {
    private final String deviceSerial;
    private List<FavoriteMappingSet> listFeaturedFavoriteMappingSet;
    private String checksum;
    private long createdTime;
    private long updatedTime;

    public MFGetFeaturedFavoriteMappingSetResponse(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        // With null as the fallback, a reply without "checksum" leaves the field null rather than
        // an empty string.
        checksum = jsonObject.optString("checksum", null);
        // A missing time comes out as 0.
        createdTime = jsonObject.optLong("createdTime");
        updatedTime = jsonObject.optLong("updatedTime");
        // A new list is made on each parse, so a reply with no "items" array yields an empty list,
        // not null.
        listFeaturedFavoriteMappingSet = new ArrayList<>();
        JSONArray items = jsonObject.optJSONArray("items");
        for (int i = 0; items != null && i < items.length(); i++) {
            listFeaturedFavoriteMappingSet.add(MFGetDefaultFavoriteMappingSetResponse.toMappingSet(items.optJSONObject(i),
                    DeviceHelper.getDeviceFamily(deviceSerial), FavoriteMappingSet.MappingSetType.FEATURE));
        }
    }

    public List<FavoriteMappingSet> getListFeaturedFavoriteMappingSet() {
        return listFeaturedFavoriteMappingSet;
    }

    public String getChecksum() {
        return checksum;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }
}
