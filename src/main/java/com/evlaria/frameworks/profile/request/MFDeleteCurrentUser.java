/*
 * Builds a request that sends DELETE to "/user/me" with no body. It uses the configuration from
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

public class MFDeleteCurrentUser extends MFBaseRequest{

	public MFDeleteCurrentUser(Context context) {
		super(context);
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
		MFGetCurrentUserResponse response = new MFGetCurrentUserResponse();
		// MFGetCurrentUserRequest uses the same path and the same response class. This
		// DELETE_CURRENT_USER command, together with the HTTP method, is what separates a delete
		// reply from a fetch reply.
		response.setCommand(Command.DELETE_CURRENT_USER);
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
