/*
 * Builds a POST of the e-mail and password to the basic url from MFProfileUtils, with a new
 * MFHeader. The reply is an MFLoginResponse tagged LOGIN_EMAIL, whose parse reads accessToken, uid
 * and objectId into a Profile.
 */
package com.evlaria.frameworks.profile.request;

import android.content.Context;

import com.evlaria.frameworks.common.enums.Command;
import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.configuration.MFHeader;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFLoginResponse;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs in with e-mail and password at /auth/login, without bearer; the reply is the session.
 */
public class MFSignInEmailRequest extends MFBaseRequest {
	private String email;
	private String password;

	public MFSignInEmailRequest(Context context, String email, String password) {
		super(context);
		this.email = email;
		this.password = password;
	}

	@Override
	protected Object initJsonData() {
		JSONObject params = new JSONObject();
		try {
			params.put("email", email);
			params.put("password", password);
		} catch (JSONException e) {
			// On a JSONException the method returns null rather than a body that lacks one of the
			// credentials.
			return null;
		}
		return params;
	}

	@Override
	protected HTTPMethod initHttpMethod() {
		return HTTPMethod.POST;
	}

	@Override
	protected MFResponse initResponse() {
		// MFLoginResponse is used so the session keys are read. The command lets a shared result
		// handler tell this reply apart from other requests.
		MFLoginResponse response = new MFLoginResponse();
		response.setCommand(Command.LOGIN_EMAIL);
		return response;
	}

	@Override
	protected MFConfiguration initConfiguration() {
		return new MFConfiguration(MFProfileUtils.getInstance().getBasicUrl(context), new MFHeader());
	}

	@Override
	protected String initApiMethod() {
		return "/auth/login";
	}
}
