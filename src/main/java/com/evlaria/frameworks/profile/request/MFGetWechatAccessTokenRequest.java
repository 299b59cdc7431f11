/*
 * Builds a GET to the WeChat web api rather than this app's server. WechatUtils supplies the base
 * url and the header is a new MFHeader, so no bearer configuration is used. The appid, secret and
 * code are put into the JSON data together with a fixed grant_type, and the reply is parsed as an
 * MFGetWechatAccessTokenResponse. No command is set on that response here.
 */
package com.evlaria.frameworks.profile.request;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.configuration.MFHeader;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.response.MFGetWechatAccessTokenResponse;
import com.evlaria.frameworks.profile.utils.WechatUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Trades a WeChat authorization code for a WeChat access token at the WeChat web api.
 */
public class MFGetWechatAccessTokenRequest extends MFBaseRequest {
	private String code;
	private String secret;
	private String appId;

	public MFGetWechatAccessTokenRequest(Context context, String code, String secret, String appId) {
		super(context);
		this.code = code;
		this.secret = secret;
		this.appId = appId;
	}

	@Override
	protected Object initJsonData() {
		// On a JSONException the method returns null rather than a partial set of parameters.
		JSONObject params = new JSONObject();
		try {
			params.put("appid", appId);
			params.put("secret", secret);
			params.put("code", code);
			// A fixed value, so the code given is always traded as an authorization code.
			params.put("grant_type", "authorization_code");
		} catch (JSONException e) {
			return null;
		}
		return params;
	}

	@Override
	protected HTTPMethod initHttpMethod() {
		return HTTPMethod.GET;
	}

	@Override
	protected MFResponse initResponse() {
		return new MFGetWechatAccessTokenResponse();
	}

	@Override
	protected MFConfiguration initConfiguration() {
		return new MFConfiguration(WechatUtils.getApiUrl(), new MFHeader());
	}

	@Override
	protected String initApiMethod() {
		return "/sns/oauth2/access_token";
	}
}
