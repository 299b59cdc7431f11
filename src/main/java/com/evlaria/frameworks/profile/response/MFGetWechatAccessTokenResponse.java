/*
 * Reads "access_token" from a reply after the common MFResponse parsing. If the field is absent,
 * the token stays null.
 */
package com.evlaria.frameworks.profile.response;

import com.evlaria.frameworks.network.responses.MFResponse;

import org.json.JSONObject;

/**
 * The WeChat access token of a sign-in ("access_token").
 */
public class MFGetWechatAccessTokenResponse extends MFResponse {
    private String accessToken;

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        accessToken = jsonObject.optString("access_token", null);
    }

    public String getAccessToken() {
        return accessToken;
    }
}
