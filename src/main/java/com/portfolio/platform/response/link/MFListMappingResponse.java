/*
 * Parses an array reply into Mapping objects, one per element and in array order, by delegating
 * each element to MFMappingResponse.toMapping.
 */
package com.portfolio.platform.response.link;

import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.network.responses.MFResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * The mappings of one watch, sent by the server as an array.
 */
public class MFListMappingResponse extends MFResponse {
    private List<Mapping> mappingList;

    @Override
    public void parse(JSONArray jsonArray) {
        super.parse(jsonArray);
        mappingList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            // The array index order is kept, so the list matches the server's order.
            mappingList.add(MFMappingResponse.toMapping(jsonArray.optJSONObject(i)));
        }
    }

    /**
     * Null until parse has run.
     */
    public List<Mapping> getMappingList() {
        return mappingList;
    }
}
