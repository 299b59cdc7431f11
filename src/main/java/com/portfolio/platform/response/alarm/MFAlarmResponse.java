/*
 * Turns one alarm JSON object into an Alarm model, copying each key only when present. The hour
 * and minute keys are folded into a single minute-of-day value, and the days array becomes an int
 * array.
 */
package com.portfolio.platform.response.alarm;

import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.evlaria.frameworks.network.responses.MFResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MFAlarmResponse extends MFResponse {
    private Alarm alarm;

    public Alarm getAlarm() {
        return alarm;
    }

    @Override
    public void parse(JSONObject jsonObject) {
        JSONObject result = jsonObject;
        // A fresh Alarm is built on every call, so fields missing from the JSON keep whatever
        // defaults Alarm gives them.
        alarm = new Alarm();
        try {
            if (result.has("objectId")) {
                alarm.setObjectId(result.getString("objectId"));
            }
            if (result.has("hour")) {
                int alarmHour = result.getInt("hour");
                // The hour sets the value outright and the minute is then added on top, so hour
                // must be read first; for hour 7 and minute 30 this gives 420, then 450.
                alarm.setAlarmMinute(alarmHour * 60);
            }
            if (result.has("minute")) {
                int alarmMinute = result.getInt("minute");
                alarm.setAlarmMinute(alarm.getAlarmMinute() + alarmMinute);
            }
            if (result.has("isRepeated")) {
                alarm.setRepeat(result.getBoolean("isRepeated"));
            }
            if (result.has("isActive")) {
                alarm.setActive(result.getBoolean("isActive"));
            }
            if (result.has("title")) {
                alarm.setAlarmTitle(result.getString("title"));
            }
            if (result.has("updatedAt")) {
                alarm.setUpdatedAt(result.getString("updatedAt"));
            }
            if (result.has("uri")) {
                alarm.setUri(result.getString("uri"));
            }
            if (result.has("days")) {
                JSONArray jsonArray = result.getJSONArray("days");
                // An empty days array leaves days unset rather than storing a zero-length array.
                int length = (jsonArray != null) ? jsonArray.length() : 0;
                if (length > 0) {
                    int repeatDayArray[] = new int[length];
                    for (int i = 0; i < length; i++)
                        repeatDayArray[i] = jsonArray.optInt(i);
                    alarm.setDays(repeatDayArray);
                }
            }
        } catch (JSONException e) {
            // A JSONException stops parsing at the failing key, and fields set before it stay on
            // the alarm.
            e.printStackTrace();
        }
    }
}
