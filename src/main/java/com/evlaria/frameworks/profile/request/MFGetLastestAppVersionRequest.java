/*
 * Builds a GET request on "/settings/app-android-ver" with no body. It uses the configuration from
 * MFProfileConfigurationUtils.getBearerFossilConfiguration and reads the reply into an
 * MFGetLastestAppVersionResponse.
 */
package com.evlaria.frameworks.profile.request;

import android.content.Context;

import com.evlaria.frameworks.common.enums.Command;
import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.response.MFGetLastestAppVersionResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;

public class MFGetLastestAppVersionRequest extends MFBaseRequest{
	
	public MFGetLastestAppVersionRequest(Context context){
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
		MFGetLastestAppVersionResponse response = new MFGetLastestAppVersionResponse();
		// Every call creates a new response object, so the command is set on it each time before
		// it is returned. GET_LASTEST_APP_VERSION_IN_PLAY_STORE lets the code that handles the
		// reply tell it apart from the other commands.
		response.setCommand(Command.GET_LASTEST_APP_VERSION_IN_PLAY_STORE);
		return response;
	}

	@Override
	protected MFConfiguration initConfiguration() {
		return MFProfileConfigurationUtils.getBearerFossilConfiguration(context);
	}

	@Override
	protected String initApiMethod() {
		return "/settings/app-android-ver";
	}

}
