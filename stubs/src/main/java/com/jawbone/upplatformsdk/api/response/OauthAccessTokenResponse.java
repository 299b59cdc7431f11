// Stand-in for the Jawbone UP SDK's token response (not served): the tokens of an authorization.
package com.jawbone.upplatformsdk.api.response;

public class OauthAccessTokenResponse {
    public String access_token;
    public String refresh_token;
}
