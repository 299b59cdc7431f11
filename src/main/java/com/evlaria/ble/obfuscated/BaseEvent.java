/*
 * Builds a JSON object with the event name under the key "event"; subclasses override toJson to
 * add their own fields.
 */
package com.evlaria.ble.obfuscated;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseEvent {
    protected String eventName;

    public BaseEvent(String eventName) {
        this.eventName = eventName;
    }

    public JSONObject toJson() {
        JSONObject output = new JSONObject();
        try {
            output.put("event", eventName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return output;
    }
}
