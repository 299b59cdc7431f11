/*
 * Decodes a JSON array reply into a list of MFGoalEventParse records, using Gson with the
 * GsonConvertDateTime adapter, and logs both the raw input and the decoded list. Any exception
 * during decoding is caught and logged rather than thrown, so callers of getGoalEventParses must
 * be ready for null.
 */
package com.portfolio.platform.response.goalTracking;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.portfolio.platform.helper.GsonConvertDateTime;

import java.lang.reflect.Type;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONArray;

public class MFGetGoalEventRespond extends MFResponse {
    private static final String TAG = MFGetGoalEventRespond.class.getName();
    private List<MFGoalEventParse> goalEventParses;

    @Override
    public void parse(JSONArray json) {
        super.parse(json);
        // requestId is inherited from MFResponse; the whole raw payload is logged at debug level
        // before decoding starts.
        MFLogger.d(TAG, "Inside " + TAG + ".parse - requestId=" + requestId + ", json=" + json);
        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            Type listType = new TypeToken<List<MFGoalEventParse>>() {
            }.getType();
            goalEventParses = gsonBuilder.registerTypeAdapter(DateTime.class, new GsonConvertDateTime()).create()
                    .fromJson(json.toString(), listType);
            MFLogger.d(TAG, "------------------------------------xxxxx goalTracking events=" + goalEventParses);
        } catch (Exception ex) {
            MFLogger.e(TAG,
                    "Error Inside " + TAG + ".parse - " + "------------------------------------xxxxx goalTracking events e="
                            + ex.toString());
        }
    }

    public List<MFGoalEventParse> getGoalEventParses() {
        return goalEventParses;
    }
}
