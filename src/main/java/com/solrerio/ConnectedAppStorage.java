/*
 * Handles the OAuth link to an external fitness account. It builds the intent that starts
 * JBConnectActivity with an authorization URI, and it stores, reads and clears the resulting
 * access and refresh tokens in DashboardPreferences. Authorization depends only on whether a
 * non-empty access token is stored. So clearTokens, which overwrites both keys with empty strings,
 * also makes isAuthorized return false.
 */
package com.solrerio;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.jawbone.upplatformsdk.api.response.OauthAccessTokenResponse;
import com.jawbone.upplatformsdk.oauth.OauthUtils;
import com.jawbone.upplatformsdk.utils.UpPlatformSdkConstants;
import com.portfolio.platform.activity.JBConnectActivity;

import java.util.ArrayList;

public class ConnectedAppStorage {
    public static Intent getAuthIntent(Context context) {
        // The three requested scopes go into the authorization URI that
        // OauthUtils.setOauthParameters builds, along with the client id and the redirect URI.
        ArrayList<UpPlatformSdkConstants.UpPlatformAuthScope> scopes = new ArrayList();
        scopes.add(UpPlatformSdkConstants.UpPlatformAuthScope.GENERIC_EVENT_WRITE);
        scopes.add(UpPlatformSdkConstants.UpPlatformAuthScope.GENERIC_EVENT_READ);
        scopes.add(UpPlatformSdkConstants.UpPlatformAuthScope.MOVE_WRITE);
        Uri.Builder builder = OauthUtils.setOauthParameters("YOUR_JAWBONE_CLIENT_ID", "exampleapp://jawbone", scopes);
        Intent authIntent = new Intent(context, JBConnectActivity.class);
        // The built Uri reaches JBConnectActivity as the auth_uri extra.
        authIntent.putExtra("auth_uri", builder.build());
        return authIntent;
    }

    public static void saveTokens(Context context, OauthAccessTokenResponse tokens) {
        // Access and refresh tokens use separate preference keys. getAccessToken and
        // getRefreshToken read the same keys and return an empty string when nothing is stored.
        DashboardPreferences.getInstance().setString("u56n_45nt", tokens.access_token);
        DashboardPreferences.getInstance().setString("eh4j_fg34", tokens.refresh_token);
    }

    public static void clearTokens(Context context) {
        DashboardPreferences.getInstance().setString("u56n_45nt", "");
        DashboardPreferences.getInstance().setString("eh4j_fg34", "");
    }

    public static boolean isAuthorized(Context context) {
        return !TextUtils.isEmpty(DashboardPreferences.getInstance().getString("u56n_45nt", ""));
    }

    public static String getAccessToken(Context context) {
        return DashboardPreferences.getInstance().getString("u56n_45nt", "");
    }

    public static String getRefreshToken(Context context) {
        return DashboardPreferences.getInstance().getString("eh4j_fg34", "");
    }
}
