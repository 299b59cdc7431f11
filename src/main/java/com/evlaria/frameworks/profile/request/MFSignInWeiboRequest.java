/*
 * Describes a GET sign-in call to /oauth/weibo/token that sends no body and authenticates with a
 * bearer header built from the access token held by MFProfileUtils. The reply is read as an
 * MFLoginResponse tagged SIGN_IN_WEIBO.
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

/**
 * Signs in at /oauth/weibo/token with the Weibo access token stored as the bearer.
 */
public class MFSignInWeiboRequest extends MFBaseRequest {

	public MFSignInWeiboRequest(Context context) {
		super(context);
	}

	@Override
	protected Object initJsonData() {
		// A GET sends no body, so there is nothing to build; the token travels only in the
		// Authorization header.
		return null;
	}

	@Override
	protected HTTPMethod initHttpMethod() {
		return HTTPMethod.GET;
	}

	@Override
	protected MFResponse initResponse() {
		MFLoginResponse response = new MFLoginResponse();
		// Sign-up and the other sign-ins share MFLoginResponse, so the command marks which call
		// this reply answers.
		response.setCommand(Command.SIGN_IN_WEIBO);
		return response;
	}

	@Override
	protected MFConfiguration initConfiguration() {
		// The header is built when this runs, so the access token must already be stored in
		// MFProfileUtils.
		return MFProfileConfigurationUtils.getBearerFossilConfiguration(context);
	}

	@Override
	protected String initApiMethod() {
		return "/oauth/weibo/token";
	}
}
