/*
 * Builds a UserSettings object from the whole response JSON using Gson. A DateTime adapter is
 * registered so date fields convert to Joda DateTime, and the result is exposed through a getter.
 */
package com.portfolio.platform.response.auth;

import com.solrerio.UserSettings;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.portfolio.platform.helper.GsonConvertDateTime;
import com.portfolio.platform.response.goalTracking.MFGetGoalEventRespond;

import org.joda.time.DateTime;
import org.json.JSONObject;

public class MFGetUserSettingsRespond extends MFResponse {

    private static final String TAG = MFGetGoalEventRespond.class.getName();
    private UserSettings userSettings;

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        JSONObject result = jsonObject;
        MFLogger.d(TAG, "Inside " + TAG + ".parse - requestId=" + this.requestId + ", json=" + result);
        try {
                // The JSON object is turned back into a string and fed to Gson, with
                // GsonConvertDateTime handling every DateTime field.
                this.userSettings = (UserSettings) new GsonBuilder().registerTypeAdapter(DateTime.class, new GsonConvertDateTime()).create().fromJson(result.toString(), new TypeToken<UserSettings>() {
                }.getType());
        } catch (Exception e) {
            // Any exception is only logged, so userSettings keeps its earlier value, which is null
            // on a new instance.
            MFLogger.e(TAG, "Error Inside " + TAG + ".parse - User Setting e=" + e.toString());
        }
    }

    public UserSettings getUserSettings() {
        return this.userSettings;
    }
}
