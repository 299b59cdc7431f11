package com.evlaria.frameworks.network.responses;

import com.evlaria.frameworks.common.model.Profile;

import org.json.JSONObject;

/**
 * The session that a sign-in, sign-up or token exchange returns: accessToken, uid and objectId.
 */
public class MFLoginResponse extends MFResponse {
    private Profile profile;

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        // A missing key gives null rather than the empty string that optString returns by default.
        profile = new Profile(jsonObject.optString("accessToken", null), jsonObject.optString("uid", null),
                jsonObject.optString("objectId", null));
    }

    public Profile getProfile() {
        return profile;
    }
}
