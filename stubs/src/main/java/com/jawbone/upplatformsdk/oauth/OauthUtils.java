// Stand-in for the Jawbone UP SDK's OAuth helper (not served). There is no Jawbone service here,
// so the authorization address it builds is the app's own redirect address carrying the OAuth
// "access_denied" answer: a connection attempt ends as cancelled.
package com.jawbone.upplatformsdk.oauth;

import android.net.Uri;

import com.jawbone.upplatformsdk.utils.UpPlatformSdkConstants;

import java.util.List;

public class OauthUtils {
    public static Uri.Builder setOauthParameters(String clientId, String redirectUri, List<UpPlatformSdkConstants.UpPlatformAuthScope> scopes) {
        StringBuilder scope = new StringBuilder();
        for (UpPlatformSdkConstants.UpPlatformAuthScope s : scopes) {
            scope.append(scope.length() == 0 ? "" : " ").append(s.name().toLowerCase());
        }
        return Uri.parse(redirectUri).buildUpon()
                .appendQueryParameter("client_id", clientId)
                .appendQueryParameter("scope", scope.toString())
                .appendQueryParameter("error", "access_denied");
    }
}
