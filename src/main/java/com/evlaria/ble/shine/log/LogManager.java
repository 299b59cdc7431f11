package com.evlaria.ble.shine.log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the body with which the SDK uploads one of its log files.
 */
public class LogManager {
    private static LogManager instance;

    /**
     * synchronized so that two threads calling first cannot each create an instance.
     */
    public static synchronized LogManager getInstance() {
        if (instance == null) {
            instance = new LogManager();
        }
        return instance;
    }

    /**
     * A JSON object with the file's name and text; null when there is no text to send.
     */
    public String buildUploadPayload(String fileName, String content) {
        // Null text gives no body at all, rather than one with an empty content field.
        if (content == null) {
            return null;
        }
        try {
            // org.json's put drops a key whose value is null, so a null fileName leaves "fileName"
            // out of the body.
            return new JSONObject().put("fileName", fileName).put("content", content).toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
