/*
 * Records a request event with a name, a profile state and an optional JSON value, stamping the
 * wall-clock time when it is built. toJson nests these fields under "requestStarted", next to the
 * event name, with the time given in seconds.
 */
package com.evlaria.ble.obfuscated;

import com.evlaria.ble.shine.ShineProfile;

import org.json.JSONException;
import org.json.JSONObject;

public class StateRequestEvent extends BaseEvent {

    protected String eventName;

    protected long startTime;

    protected ShineProfile.State state;

    protected JSONObject value;

    protected String mName;

    /**
     * Only the first optional JSON value is kept; any extra ones are ignored, and passing none
     * leaves value null.
     */
    public StateRequestEvent(String eventName, ShineProfile.State state, String name, JSONObject... optValue) {
        super(eventName);
        this.eventName = eventName;
        startTime = System.currentTimeMillis();
        this.state = state;
        mName = name;
        if (optValue != null && optValue.length > 0) {
            value = optValue[0];
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject output = new JSONObject();
        try {
            output.put("event", eventName);
            JSONObject startJsonObject = new JSONObject();
            // Converts milliseconds to fractional seconds, e.g. 1500 ms becomes 1.5.
            startJsonObject.put("timestamp", startTime * 1.0 / 1000);
            startJsonObject.put("state", state);
            startJsonObject.put("name", mName);
            // A null value leaves the "value" key out, because JSONObject.put with null removes
            // the key.
            startJsonObject.put("value", value);
            output.put("requestStarted", startJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return output;
    }
}
