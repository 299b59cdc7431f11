/*
 * Reads the response's "value" string as the latest app version, and getAppVersion stays null when
 * that key is absent. A failure while reading logs the error and overwrites httpReturnCode with
 * 600, and the full JSON is logged afterwards.
 */
package com.evlaria.frameworks.profile.response;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.responses.MFResponse;

import org.json.JSONObject;

public class MFGetLastestAppVersionResponse extends MFResponse {

    String appVersion;

    public String getAppVersion() {
        return appVersion;
    }

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        try {
            if (jsonObject.has("value")) {
                appVersion = jsonObject.getString("value");
            }
        } catch (Exception e) {
            MFLogger.e("MFGetLastestAppVersionResponse", "Error inside MFResponse.parse - e=" + e);
            this.httpReturnCode = 600;
        }
        MFLogger.d("MFGetLastestAppVersionResponse", "Json: " + jsonObject.toString());
    }
}
