/*
 * POSTs one alarm to "/alarms" through the MFBaseRequest hooks: the JSON body, method, response
 * parser, configuration and path each come from an init* override. The body reflects the Alarm as
 * it is when the base class asks for it, and the answer is read into MFAlarmResponse.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;

import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.portfolio.platform.response.alarm.MFAlarmResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores an alarm of the user: {hour, minute, isRepeated, isActive, title, days, uri}.
 */
public class InsertAlarmRequest extends MFBaseRequest {
    private Alarm alarm;

    public InsertAlarmRequest(Context context, Alarm alarm) {
        super(context);
        this.alarm = alarm;
    }

    @Override
    protected Object initJsonData() {
        JSONObject params = new JSONObject();
        try {
            // The alarm's time is split by integer division into hour and minute, so 450 becomes
            // hour 7 and minute 30.
            params.put("hour", this.alarm.getAlarmMinute() / 60);
            params.put("minute", this.alarm.getAlarmMinute() % 60);
            params.put("isRepeated", this.alarm.isRepeat());
            params.put("isActive", this.alarm.isActive());
            params.put("title", this.alarm.getAlarmTitle());
            params.put("uri", this.alarm.getUri());
            JSONArray days = new JSONArray();
            // Null days still sends "days" as an empty array rather than leaving the key out.
            if (this.alarm.getDays() != null) {
                for (int day : this.alarm.getDays()) {
                    days.put(day);
                }
            }
            params.put("days", days);
        } catch (JSONException e) {
            // On any JSON failure no partial body is returned; null is handed to the base class
            // instead.
            return null;
        }
        return params;
    }

    @Override
    protected HTTPMethod initHttpMethod() {
        return HTTPMethod.POST;
    }

    @Override
    protected MFResponse initResponse() {
        return new MFAlarmResponse();
    }

    @Override
    protected MFConfiguration initConfiguration() {
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(this.context);
    }

    @Override
    protected String initApiMethod() {
        return "/alarms";
    }
}
