/*
 * Builds a DELETE call that removes one second-timezone entry, which is addressed only by the
 * object id in the path. initJsonData supplies null as the body, and MFSecondTimezoneResponse
 * reads the reply. The configuration comes from MFProfileConfigurationUtils for the stored
 * context.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;
import com.portfolio.platform.response.secondTimezone.MFSecondTimezoneResponse;

public class DeleteSecondTimezoneRequest extends MFBaseRequest {
    private String objectId;

    public DeleteSecondTimezoneRequest(Context context, String objectId) {
        super(context);
        this.objectId = objectId;
    }

    @Override
    protected Object initJsonData() {
        return null;
    }

    @Override
    protected HTTPMethod initHttpMethod() {
        return HTTPMethod.DELETE;
    }

    @Override
    protected MFResponse initResponse() {
        return new MFSecondTimezoneResponse();
    }

    @Override
    protected MFConfiguration initConfiguration() {
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(this.context);
    }

    @Override
    protected String initApiMethod() {
        // Uses plain concatenation, so id "7" gives "/second-timezone/secondtimezone/7", and a
        // null id would become the text "null".
        return "/second-timezone/secondtimezone/" + this.objectId;
    }
}
