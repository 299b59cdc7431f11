/*
 * Removes one alarm of the signed-in user on the server: it sends an HTTP DELETE with no body to
 * the path built from the object id and reads the answer as a plain response.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;

/**
 * Deletes one alarm of the user by its object id.
 */
public class DeleteAlarmRequest extends MFBaseRequest {
    /**
     * The server id of the alarm; it becomes the last segment of the request path.
     */
    private String objectId;

    public DeleteAlarmRequest(Context context, String objectId) {
        super(context);
        this.objectId = objectId;
    }

    @Override
    protected Object initJsonData() {
        // No JSON body is sent; the id in the path is all the server gets.
        return null;
    }

    @Override
    protected HTTPMethod initHttpMethod() {
        return HTTPMethod.DELETE;
    }

    @Override
    protected MFResponse initResponse() {
        return new MFResponse();
    }

    @Override
    protected MFConfiguration initConfiguration() {
        // Authenticates the call with the profile framework's bearer configuration for this
        // context.
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(this.context);
    }

    @Override
    protected String initApiMethod() {
        // For an object id "a1b2" the path is "/alarms/a1b2"; a null id gives "/alarms/null".
        return "/alarms/" + this.objectId;
    }
}
