/*
 * Shows one web page in a WebView under an action bar title. The static start helpers format a
 * ServerUrls pattern with the serial number and refresh token, then pass the URL and a localized
 * title as the "url" and "title" extras. onCreate reads those extras, sets the title, wipes
 * cookies and only then configures and loads the WebView. The loading indicator is hidden by
 * whichever comes first: progress reaching 100, onPageFinished, or a 3-second timer. A load error
 * replaces this screen with the general network error screen, and subclasses can change the page
 * through getUrl and the client through createWebViewClient.
 */
package com.portfolio.platform.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solrerio.Localization;
import com.solrerio.BaseActivity;
import com.solrerio.ServerUrls;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.skagen.connected.R;

import java.util.Locale;

public class BaseWebViewActivity extends BaseActivity {
    private static final String TAG = BaseWebViewActivity.class.getName();

    private WebView webView;

    private String urlToLoad;
    private String title;

    /**
     * Removes every cookie held by the process-wide CookieManager. From API 22 the removal runs
     * asynchronously with no callback, and flush writes the store to disk. Older versions go
     * through CookieSyncManager, whose sync pushes the cleared cookies to storage.
     */
    public void clearCookies(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }

    /**
     * The extra keys "url" and "title" must match the ones onCreate reads.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void startTermsAndConditions(Context context, String serialNumber, String refreshToken) {
        // Locale.US keeps the formatting independent of the device language. The pattern takes the
        // serial number first and the refresh token second, the same order the three helpers below
        // use.
        String url = String.format(Locale.US, ServerUrls.TERMS_URL_FORMAT, serialNumber, refreshToken);
        start(context, Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.setting_about_term_conditions), url);
    }

    public static void startPrivacyPolicy(Context context, String serialNumber, String refreshToken) {
        String url = String.format(Locale.US, ServerUrls.PRIVACY_URL_FORMAT, serialNumber, refreshToken);
        start(context, Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.setting_about_privacy_policy), url);
    }

    public static void startHelp(Context context, String serialNumber, String refreshToken) {
        String url = String.format(Locale.US, ServerUrls.SUPPORT_URL_FORMAT, serialNumber, refreshToken);
        start(context, Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.setting_support_help), url);
    }

    public static void startRepairCenter(Context context, String serialNumber, String refreshToken) {
        String url = String.format(Locale.US, ServerUrls.SERVICE_CENTERS_URL_FORMAT, serialNumber, refreshToken);
        start(context, Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.setting_support_repair_center), url);
    }

    public static void startFormattedUrl(Context context, String title, String serialNumber, String refreshToken, String formattedUrl, String langLocale) {
        // Unlike the helpers above, this pattern takes the refresh token first, then the caller's
        // path, the serial number and the language locale, so the arguments must stay in that
        // order.
        String url = String.format(Locale.US, ServerUrls.DEVICE_PATH_URL_FORMAT, refreshToken, formattedUrl, serialNumber, langLocale);
        start(context, title, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first, since it assigns webView, which setUpWebView dereferences.
        initViews();

        // Change status bar
        this.setStatusBarColor(getResources().getColor(R.color.color_status_setting));

        urlToLoad = getIntent().getStringExtra("url");
        MFLogger.d(TAG, "Inside " + TAG + ".onCreate");
        // Base getUrl returns urlToLoad itself, so this fallback only yields a different value
        // when a subclass overrides getUrl.
        if (TextUtils.isEmpty(urlToLoad)) {
            urlToLoad = getUrl();
        }

        title = getIntent().getStringExtra("title");
        // A missing title becomes an empty string, so the later toUpperCase and equals calls never
        // see null.
        if (TextUtils.isEmpty(title)) {
            title = "";
        }

        // Actionbar
        setupActionBar(true, getResources().getColor(R.color.actionbar_color_background), getResources().getColor(R.color.actionbar_color_title), R.drawable.ic_back_actionbar);
        FossilBrand currentBrand = PortfolioApp.getInstance().getCurrentBrand();
        // Only SKAGEN and AX show the title in upper case.
        if (currentBrand == FossilBrand.SKAGEN || currentBrand == FossilBrand.AX) {
            getTitleView().setText(title.toUpperCase());
        } else {
            getTitleView().setText(title);
        }

        // Erase cookies
        clearCookies(this);

        setUpWebView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.setStatusBarColor(getResources().getColor(R.color.status_color_activity_webview));
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setUpWebView() {
        // The timer hides the indicator after 3000 ms even if neither progress 100 nor
        // onPageFinished ever arrives.
        showLoading();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 3000);
        WebSettings webSettings = webView.getSettings();
        // Form data and passwords are not stored, and clearCache(true) also deletes cached files
        // on disk.
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        webView.clearCache(true);
        webView.setWebViewClient(createWebViewClient());

        final WebSettings settings = webView.getSettings();
        String replaceBatteryInstructions = Localization.getLocalizedString(this, R.string.replace_battery_instructions);
        // White is used only for the DK brand when the title equals the localized
        // battery-instructions text. The isEmpty check stops an empty string resource from
        // matching the empty default title set in onCreate.
        if (!replaceBatteryInstructions.isEmpty() && replaceBatteryInstructions.equals(title) && PortfolioApp.getInstance().getCurrentBrand() == FossilBrand.DK) {
            webView.setBackgroundColor(Color.WHITE);
        } else {
            webView.setBackgroundColor(Color.TRANSPARENT);
        }
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Local file access stays on, but pages loaded from file URLs may not read other files or
        // reach other origins.
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (progress == 100) {
                    hideLoading();
                }

                // A URL containing "amazon" gets the shop-batteries title, and one containing
                // "low_battery" gets the instructions title. Any other URL leaves the title
                // unchanged. "amazon" is tested first, so a URL holding both gets the shop title.
                // onPageCommitVisible applies the same rule.
                String currentUrl = view.getUrl();
                if (currentUrl != null && currentUrl.contains("amazon")) {
                    getTitleView().setText(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.replace_battery_shop_batteries).toUpperCase());
                } else if (currentUrl != null && currentUrl.contains("low_battery")) {
                    getTitleView().setText(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.replace_battery_instructions).toUpperCase());
                }

            }
        });

        // Load URL
        MFLogger.d(TAG, "Inside " + TAG + ".setUpWebView - Opening url");
        // getUrl is used rather than urlToLoad, so a subclass override wins even when a url extra
        // was passed.
        webView.loadUrl(getUrl());
    }

    /**
     * An override replaces all three callbacks, so it must hide the loading indicator and handle
     * errors itself if it still needs that.
     */
    protected WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoading();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                ErrorOnboardingActivity.startErrorActivity(BaseWebViewActivity.this, ErrorOnboardingActivity.Error.ERROR_GENERAL_NETWORK);
                BaseWebViewActivity.this.finish();
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                if (url.contains("amazon")) {
                    getTitleView().setText(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.replace_battery_shop_batteries).toUpperCase());
                } else if (url.contains("low_battery")) {
                    getTitleView().setText(Localization.getLocalizedString(PortfolioApp.getInstance(), R.string.replace_battery_instructions).toUpperCase());
                }

            }
        };
    }

    protected String getUrl() {
        return urlToLoad;
    }

    private void initViews() {
        setContentView(R.layout.activity_webview);
        webView = (WebView) findViewById(R.id.webView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView history; after following two links it goes back
        // twice before the activity closes. Returning true consumes the key, so the base class
        // never sees it.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                    return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
