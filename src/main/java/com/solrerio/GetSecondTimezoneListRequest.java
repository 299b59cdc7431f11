/*
 * Lists second-timezone entries with a parameterless GET to "/second-timezone/secondtimezone", the
 * same base path that DeleteSecondTimezoneRequest extends with an object id. The class holds no
 * state beyond the context passed to the base class. MFListSecondTimezoneResponse reads the reply.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;
import com.portfolio.platform.response.secondTimezone.MFListSecondTimezoneResponse;

public class GetSecondTimezoneListRequest extends MFBaseRequest {
    public GetSecondTimezoneListRequest(Context context) {
        super(context);
    }

    @Override
    protected Object initJsonData() {
        // No filter or paging is sent, so the hook yields null rather than an empty object.
        return null;
    }

    @Override
    protected HTTPMethod initHttpMethod() {
        return HTTPMethod.GET;
    }

    @Override
    protected MFResponse initResponse() {
        return new MFListSecondTimezoneResponse();
    }

    @Override
    protected MFConfiguration initConfiguration() {
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(this.context);
    }

    @Override
    protected String initApiMethod() {
        return "/second-timezone/secondtimezone";
    }
}
