/*
 * Converts each object in the reply's "items" array into a SecondTimezone with Gson, matching by
 * field name.
 */
package com.portfolio.platform.response.secondTimezone;

import com.evlaria.frameworks.network.responses.MFResponse;
import com.google.gson.Gson;
import com.portfolio.platform.model.SecondTimezone;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply to the list of second time zones: a page whose "items" are the stored zones.
 */
public class MFListSecondTimezoneResponse extends MFResponse {
    /**
     * Created with the response and only appended to by parse, so the getter never returns null. A
     * reply without "items" leaves it empty.
     */
    private final List<SecondTimezone> secondTimezones = new ArrayList<>();

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        JSONArray items = jsonObject.optJSONArray("items");
        Gson gson = new Gson();
        for (int i = 0; items != null && i < items.length(); i++) {
            // Each element is turned back into text and read on its own by the one Gson instance
            // made above.
            secondTimezones.add(gson.fromJson(items.optJSONObject(i).toString(), SecondTimezone.class));
        }
    }

    public List<SecondTimezone> getSecondTimezones() {
        return secondTimezones;
    }
}
