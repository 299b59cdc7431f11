/*
 * Sends a PUT to /user/me/password with a JSON body holding the old and the new password, and
 * expects only a plain MFResponse back. Each init method below gives one part of that request.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;


import org.json.JSONException;
import org.json.JSONObject;

/**
 * Changes the signed-in user's password; the server refuses a wrong old password.
 */
public class ChangePasswordRequest extends MFBaseRequest {
    /**
     * Both passwords are kept only so that initJsonData can put them into the body.
     */
    private String oldPassword;
    private String newPassword;

    public ChangePasswordRequest(Context context, String oldPassword, String newPassword) {
        super(context);
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    @Override
    protected Object initJsonData() {
        JSONObject params = new JSONObject();
        try {
            params.put("oldPassword", this.oldPassword);
            params.put("newPassword", this.newPassword);
        } catch (JSONException e) {
            // If the JSON cannot be built, the request gets no body at all instead of one with
            // only some of the fields filled.
            return null;
        }
        return params;
    }

    @Override
    protected HTTPMethod initHttpMethod() {
        return HTTPMethod.PUT;
    }

    @Override
    protected MFResponse initResponse() {
        return new MFResponse();
    }

    @Override
    protected MFConfiguration initConfiguration() {
        // The path names no user, so the bearer configuration decides which account's password is
        // changed.
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(this.context);
    }

    @Override
    protected String initApiMethod() {
        return "/user/me/password";
    }
}
