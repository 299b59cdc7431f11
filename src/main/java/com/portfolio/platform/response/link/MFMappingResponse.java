package com.portfolio.platform.response.link;

import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.network.responses.MFResponse;

import org.json.JSONObject;

/**
 * One mapping of a watch as the server keeps it: {objectId, gesture, action, extraInfo}.
 */
public class MFMappingResponse extends MFResponse {
    private Mapping mapping;

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        mapping = toMapping(jsonObject);
    }

    public Mapping getMapping() {
        return mapping;
    }

    /**
     * Reads one server mapping; the other mapping replies use it for their items.
     */
    public static Mapping toMapping(JSONObject json) {
        // The list and set replies build their items here too, so a change to these keys changes
        // all of them.
        Mapping mapping = new Mapping();
        // The null fallback leaves a missing objectId or extraInfo as null rather than an empty
        // string.
        mapping.setObjectId(json.optString("objectId", null));
        // A missing gesture or action reads as 0, and Gesture.fromInt decides what 0 becomes.
        mapping.setGesture(Gesture.fromInt(json.optInt("gesture")));
        mapping.setAction(json.optInt("action"));
        mapping.setExtraInfo(json.optString("extraInfo", null));
        return mapping;
    }
}
