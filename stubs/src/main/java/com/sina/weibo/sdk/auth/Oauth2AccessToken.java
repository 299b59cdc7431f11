// Stand-in for the Weibo SDK's Oauth2AccessToken (not served): the token of a sign-in, read from
// its answer's "access_token" and "expires_in" (seconds) values.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {
    private final String token;
    private final long expiresAt;

    private Oauth2AccessToken(String token, long expiresAt) {
        this.token = token;
        this.expiresAt = expiresAt;
    }

    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        if (values == null) {
            return null;
        }
        // Only the token and expiry are read here, while the SDK's token also keeps the uid and
        // refresh_token.
        String expiresIn = values.getString("expires_in");
        long expiresAt = TextUtils.isEmpty(expiresIn) ? 0 : System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
        return new Oauth2AccessToken(values.getString("access_token"), expiresAt);
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token) && expiresAt > System.currentTimeMillis();
    }

    public String getToken() {
        return token;
    }
}
