/*
 * Builds a GET request to "/auth/session" that carries a session token and an installation id in a
 * JSON body, and reads the reply into an MFLoginResponse tagged EXCHANGE_TOKEN. Both values come
 * in through the constructor and are read only when the body is built. Its configuration uses the
 * basic URL from MFProfileUtils and a fresh MFHeader, not the getBearerFossilConfiguration setup
 * that the user requests use.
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

public class MFExchangeParseSessionRequest extends MFBaseRequest{
	
    private String parseToken;
    private String installationId;
    
	public MFExchangeParseSessionRequest(Context context, String token, String installId) {
		super(context);
		parseToken = token;
		installationId = installId;
	}
	@Override
	protected Object initJsonData() {
		// Returns null rather than a partly filled object when building fails. A null token or id
		// leaves its key out, because JSONObject.put removes the mapping for a null value.
		JSONObject params = null;
	    try {
			params = new JSONObject();
	    	params.put("session", parseToken);
	    	params.put("installation", installationId);
	    }
	    catch (JSONException e) {
	    	params = null;
	    }
		return params;
	}

	@Override
	protected HTTPMethod initHttpMethod() {
		return HTTPMethod.GET;
	}

	@Override
	protected MFResponse initResponse() {
		MFLoginResponse response = new MFLoginResponse();
		response.setCommand(Command.EXCHANGE_TOKEN);
		return response;
	}

	@Override
	protected MFConfiguration initConfiguration() {
		MFHeader header = new MFHeader();
		return new MFConfiguration(MFProfileUtils.getInstance().getBasicUrl(context), header);
	}
	@Override
	protected String initApiMethod() {
		return "/auth/session";
	}
}
