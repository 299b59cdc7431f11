/*
 * Describes an authenticated GET of the current user's installations for the MFBaseRequest base to
 * run. It sends no JSON body, builds a bearer configuration from this request's context, and reads
 * the reply into an MFInstallationResponse.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;
import com.evlaria.frameworks.profile.utils.MFProfileUtils;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.response.device.MFInstallationResponse;

public class GetInstallationRequest extends MFBaseRequest {
    public GetInstallationRequest(Context context) {
        super(context);
    }

    @Override
    protected Object initJsonData() {
        // A GET carries no payload, so null is given as the JSON data.
        return null;
    }

    @Override
    protected HTTPMethod initHttpMethod() {
        return HTTPMethod.GET;
    }

    @Override
    protected MFResponse initResponse() {
        return new MFInstallationResponse();
    }

    @Override
    protected MFConfiguration initConfiguration() {
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(this.context);
    }

    @Override
    protected String initApiMethod() {
        // The user id is fetched on every call from the profile utilities via the PortfolioApp
        // instance rather than this.context. It passes through ApiUrlUtils.toUrlSegment before
        // filling the path, so the path follows whichever user id is held at that moment.
        return String.format("/user/installations/%s", new Object[]{ApiUrlUtils.toUrlSegment(MFProfileUtils.getInstance().getUserId(PortfolioApp.getInstance()))});
    }
}
