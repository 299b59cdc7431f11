/*
 * Parses a batch reply array into MappingResult pairs, one per item and in array order. Each
 * nested mapping is read with MFMappingResponse.toMapping.
 */
package com.portfolio.platform.response.link;

import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.network.responses.MFResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The outcome of a list of mappings sent at once: one {isError, mapping} item per mapping.
 */
public class MFInsertMappingListResponse extends MFResponse {
    private ArrayList<MappingResult> mappingList;

    @Override
    public void parse(JSONArray jsonArray) {
        super.parse(jsonArray);
        // A new list on every parse, so a repeated parse replaces the earlier results rather than
        // appending to them.
        mappingList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject item = jsonArray.optJSONObject(i);
            // optBoolean gives false when isError is missing, so such an item counts as a success.
            mappingList.add(new MappingResult(item.optBoolean("isError"),
                    MFMappingResponse.toMapping(item.optJSONObject("mapping"))));
        }
    }

    /**
     * Null until parse has run.
     */
    public List<MappingResult> getMappingList() {
        return mappingList;
    }

    /**
     * An immutable pair of a mapping and whether the server reported an error for it.
     */
    public static class MappingResult {
        private final boolean isError;
        private final Mapping mapping;

        MappingResult(boolean isError, Mapping mapping) {
            this.isError = isError;
            this.mapping = mapping;
        }

        public boolean isError() {
            return isError;
        }

        public Mapping getMapping() {
            return mapping;
        }
    }
}
