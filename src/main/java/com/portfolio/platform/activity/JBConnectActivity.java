package com.portfolio.platform.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evlaria.frameworks.common.log.MFLogger;

/**
 * Jawbone UP sign-in: shows the authorization page of the "auth_uri" extra
 * (ConnectedAppStorage.getAuthIntent) until it leads to the app's redirect address. That answer
 * ends the screen: RESULT_OK with the "code" extra when the user allowed the access, else
 * RESULT_CANCELED.
 */
public class JBConnectActivity extends BaseWebViewActivity {
    private static final String TAG = JBConnectActivity.class.getSimpleName();
    /** The redirect address that ConnectedAppStorage asks for. */
    private static final String REDIRECT_URI = "exampleapp://jawbone";

    @Override
    protected String getUrl() {
        Uri authUri = getIntent().getParcelableExtra("auth_uri");
        // A missing extra gives an empty URL.
        return authUri != null ? authUri.toString() : "";
    }

    @Override
    protected WebViewClient createWebViewClient() {
        // Only onPageFinished is forwarded to the base class's client; its other callbacks are not
        // used.
        final WebViewClient pageClient = super.createWebViewClient();
        return new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (url != null && url.startsWith(REDIRECT_URI)) {
                    // Loading stops so the redirect address itself is never loaded in the WebView.
                    view.stopLoading();
                    onAuthorizationAnswer(Uri.parse(url));
                } else {
                    super.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                pageClient.onPageFinished(view, url);
            }
        };
    }

    private void onAuthorizationAnswer(Uri answer) {
        String code = answer.getQueryParameter("code");
        // Logs only whether a code came, never the code itself.
        MFLogger.d(TAG, "onAuthorizationAnswer - error=" + answer.getQueryParameter("error") + ", code given=" + !TextUtils.isEmpty(code));
        // An answer without a code, or with an empty one, such as one carrying only error,
        // cancels.
        if (TextUtils.isEmpty(code)) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("code", code));
        }
        finish();
    }
}
