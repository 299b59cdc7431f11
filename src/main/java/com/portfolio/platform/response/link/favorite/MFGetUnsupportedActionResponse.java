/*
 * Builds one UnsupportedAction from the reply, filled with the serial given at construction, the
 * checksum and the action codes read from "unsupportedActions".
 */
package com.portfolio.platform.response.link.favorite;

import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.model.link.UnsupportedAction;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The actions that a device cannot run: {checksum, unsupportedActions:[action]}.
 */
public class MFGetUnsupportedActionResponse extends MFResponse {
    private final String serial;
    private UnsupportedAction unsupportedAction;

    public MFGetUnsupportedActionResponse(String serial) {
        this.serial = serial;
    }

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        List<Integer> actions = new ArrayList<>();
        JSONArray items = jsonObject.optJSONArray("unsupportedActions");
        for (int i = 0; items != null && i < items.length(); i++) {
            // optInt turns an element that is not a number into 0, so such an entry is kept as
            // action 0 rather than skipped.
            actions.add(items.optInt(i));
        }
        unsupportedAction = new UnsupportedAction();
        unsupportedAction.setDeviceSerial(serial);
        // Unlike the mapping-set replies, a missing checksum becomes an empty string here, not
        // null.
        unsupportedAction.setChecksum(jsonObject.optString("checksum", ""));
        unsupportedAction.setUnsupportedAction(actions);
    }

    public UnsupportedAction getUnsupportedAction() {
        return unsupportedAction;
    }
}
