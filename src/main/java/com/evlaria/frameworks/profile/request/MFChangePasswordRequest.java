/*
 * Builds a POST whose JSON body carries the e-mail and the new password, sent with the bearer
 * configuration from MFProfileConfigurationUtils. The reply is parsed as an
 * MFSendRequestPasswordResponse tagged CHANGE_PASSWORD. The reset request uses the same response
 * class, so the command is what tells the two apart.
 */
package com.evlaria.frameworks.profile.request;

import android.content.Context;

import com.evlaria.frameworks.common.enums.Command;
import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.response.MFSendRequestPasswordResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets a new password for the signed-in account with the given e-mail, with bearer authentication.
 */
public class MFChangePasswordRequest extends MFBaseRequest {
	private String email;
	private String password;

	public MFChangePasswordRequest(Context context, String email, String password) {
		super(context);
		this.email = email;
		this.password = password;
	}

	@Override
	protected Object initJsonData() {
		// On a JSONException the method returns null rather than a partly filled body.
		JSONObject params = new JSONObject();
		try {
			params.put("email", email);
			params.put("password", password);
		} catch (JSONException e) {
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
		MFSendRequestPasswordResponse response = new MFSendRequestPasswordResponse();
		response.setCommand(Command.CHANGE_PASSWORD);
		return response;
	}

	@Override
	protected MFConfiguration initConfiguration() {
		// The bearer configuration ties this request to the signed-in session. The sign-in and
		// reset requests use the basic url with a new MFHeader instead.
		return MFProfileConfigurationUtils.getBearerFossilConfiguration(context);
	}

	@Override
	protected String initApiMethod() {
		return "/auth/password/change";
	}
}
