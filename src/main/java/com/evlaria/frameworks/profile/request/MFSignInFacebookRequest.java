/*
 * Builds a GET on "/oauth/facebook/token" with no body. It uses the configuration from
 * MFProfileConfigurationUtils.getBearerFossilConfiguration and reads the reply into an
 * MFLoginResponse tagged SIGN_IN_FACEBOOK. The constructor takes only a context, so the request
 * adds no values of its own beyond what that configuration supplies.
 */
package com.evlaria.frameworks.profile.request;

import android.content.Context;

import com.evlaria.frameworks.common.enums.Command;
import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFLoginResponse;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;

public class MFSignInFacebookRequest extends MFBaseRequest{
	
	public MFSignInFacebookRequest(Context context){
		super(context);
	}
	
	@Override
	protected Object initJsonData() {
		return null;
	}

	@Override
	protected HTTPMethod initHttpMethod() {
		return HTTPMethod.GET;
	}

	@Override
	protected MFResponse initResponse() {
		MFLoginResponse response = new MFLoginResponse();
		// MFSignInGoogleRequest and MFExchangeParseSessionRequest build the same MFLoginResponse
		// type. This command is what marks the reply as coming from the Facebook sign-in.
		response.setCommand(Command.SIGN_IN_FACEBOOK);
		return response;
	}

	@Override
	protected MFConfiguration initConfiguration() {
		return MFProfileConfigurationUtils.getBearerFossilConfiguration(context);
	}

	@Override
	protected String initApiMethod() {
		return "/oauth/facebook/token";
	}

}
