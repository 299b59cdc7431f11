package com.solrerio;

import android.os.Bundle;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.BaseWebViewActivity;
import com.skagen.connected.R;

import java.util.Locale;

/**
 * The device features page of the web site (for the active watch), under the support title.
 * isStartFromMyDevicesFlow tells whether the screen was opened from the watch or the settings
 * (back icon) or from the dashboard (close icon).
 */
public class BaseSettingActivity extends BaseWebViewActivity {
    protected boolean isStartFromMyDevicesFlow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title extra is put into the intent before super.onCreate, so it is already there
        // throughout the base class's onCreate.
        getIntent().putExtra("title", Localization.getLocalizedString(this, R.string.setting_support_device_features));
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getUrl() {
        // Locale.US only keeps the digits ASCII. The page's language comes from the locale code,
        // not from this Locale.
        return String.format(Locale.US, ServerUrls.DEVICE_PATH_URL_FORMAT, "hybrid", "device_features",
                ApiUrlUtils.getLocaleCode(this), PortfolioApp.getInstance().getActiveDeviceSerial());
    }
}
