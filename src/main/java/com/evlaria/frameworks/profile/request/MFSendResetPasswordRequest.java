/*
 * Builds a POST whose only JSON key is the e-mail. It is sent to the basic url from MFProfileUtils
 * with a new MFHeader, so no bearer configuration is involved. The reply shares
 * MFSendRequestPasswordResponse with the change-password request and is tagged SEND_RESET_PASSWORD
 * so the two can be told apart.
 */
package com.evlaria.frameworks.profile.request;

import android.content.Context;

import com.evlaria.frameworks.common.enums.Command;
import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.configuration.MFHeader;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.response.MFSendRequestPasswordResponse;
import com.evlaria.frameworks.profile.utils.MFProfileUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server to send a password reset token to the given e-mail; 400 when no account has it.
 */
public class MFSendResetPasswordRequest extends MFBaseRequest {
	private String email;

	public MFSendResetPasswordRequest(Context context, String email) {
		super(context);
		this.email = email;
	}

	@Override
	protected Object initJsonData() {
		JSONObject params = new JSONObject();
		try {
			params.put("email", email);
		} catch (JSONException e) {
			// Returns null rather than a body without the e-mail.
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
		response.setCommand(Command.SEND_RESET_PASSWORD);
		return response;
	}

	@Override
	protected MFConfiguration initConfiguration() {
		// The basic url with a plain header, unlike MFChangePasswordRequest, which uses the bearer
		// configuration.
		return new MFConfiguration(MFProfileUtils.getInstance().getBasicUrl(context), new MFHeader());
	}

	@Override
	protected String initApiMethod() {
		return "/auth/password/request";
	}
}
