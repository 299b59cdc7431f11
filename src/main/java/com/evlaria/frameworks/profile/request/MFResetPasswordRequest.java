/*
 * Builds a POST to "/auth/password" whose JSON body holds a token, an email and a new password,
 * and reads the reply into an MFSendRequestPasswordResponse tagged RESET_PASSWORD. The constructor
 * takes the email first and the token second, while the body puts the token first, so callers must
 * keep the constructor's order. Like the session exchange, it uses the basic URL from
 * MFProfileUtils with a fresh MFHeader.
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

import org.json.JSONObject;

public class MFResetPasswordRequest extends MFBaseRequest{

	private String token;
	private String email;
	private String newPass;
	
	public MFResetPasswordRequest(Context context, String emailStr, String tokenStr, String passStr) {
		super(context);
		token = tokenStr;
		email = emailStr;
		newPass = passStr;
	}
	@Override
	protected Object initJsonData() {
	    JSONObject params = null;
	    try {
    	params = new JSONObject();
    	
    	params.put("token", token);
    	params.put("email", email);
    	params.put("password", newPass);
	    }
	    catch (Exception e) {
	    	params = null;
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
		response.setCommand(Command.RESET_PASSWORD);
		return response;
	}

	@Override
	protected MFConfiguration initConfiguration() {
		MFHeader header = new MFHeader();
		return new MFConfiguration(MFProfileUtils.getInstance().getBasicUrl(context), header);
	}
	@Override
	protected String initApiMethod() {
		return "/auth/password";
	}

}
