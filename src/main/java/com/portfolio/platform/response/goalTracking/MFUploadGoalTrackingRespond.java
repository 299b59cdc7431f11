/*
 * Parses the reply to a goal upload. It decodes the whole JSON object into MFGoalTrackingResParse,
 * using a Gson that reads DateTime through GsonConvertDateTime, then exposes the goal and its
 * phases through that object's converters.
 */
package com.portfolio.platform.response.goalTracking;

import com.evlaria.frameworks.network.responses.MFResponse;
import com.google.gson.GsonBuilder;
import com.portfolio.platform.helper.GsonConvertDateTime;
import com.solrerio.wearables.fsl.goaltracking.GoalPhase;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;

import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONObject;

/**
 * The goal that the server stored after an insert or update, with its phases.
 */
public class MFUploadGoalTrackingRespond extends MFResponse {
    private MFGoalTrackingResParse goal;

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        // Without the registered adapter, the createdAt and updatedAt DateTime fields would not
        // decode from the server's date form.
        goal = new GsonBuilder().registerTypeAdapter(DateTime.class, new GsonConvertDateTime()).create()
                .fromJson(jsonObject.toString(), MFGoalTrackingResParse.class);
    }

    public GoalTracking getGoalTracking() {
        // Null before parse has run or when decoding produced no object.
        return goal != null ? goal.getGoalTracking() : null;
    }

    public List<GoalPhase> getGoalPhases() {
        // Null before parse; after parse, an empty list when the goal has no phases.
        return goal != null ? goal.getGoalPhases() : null;
    }
}
