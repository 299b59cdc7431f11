/*
 * Builds a request that sends GET to "/user/me" with no body. It uses the configuration from
 * MFProfileConfigurationUtils.getBearerFossilConfiguration and reads the reply into an
 * MFGetCurrentUserResponse.
 */
package com.evlaria.frameworks.profile.request;

import android.content.Context;

import com.evlaria.frameworks.common.enums.Command;
import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.response.MFGetCurrentUserResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;

public class MFGetCurrentUserRequest extends MFBaseRequest{
	
	public MFGetCurrentUserRequest(Context context){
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
		MFGetCurrentUserResponse response = new MFGetCurrentUserResponse();
		// MFDeleteCurrentUser uses the same path and the same response class. This
		// GET_CURRENT_USER command, along with the HTTP method, marks the reply as a fetch rather
		// than a delete.
		response.setCommand(Command.GET_CURRENT_USER);
		return response;
	}

	@Override
	protected MFConfiguration initConfiguration() {
		return MFProfileConfigurationUtils.getBearerFossilConfiguration(context);
	}

	@Override
	protected String initApiMethod() {
		return "/user/me";
	}

}
